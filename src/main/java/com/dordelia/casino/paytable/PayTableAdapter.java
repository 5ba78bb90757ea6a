package com.dordelia.casino.paytable;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.i;

/**
 * ViewPageAdapter for pay table.
 */
class PayTableAdapter extends i {
	public PayTableAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment a(int position) {
		// Builds a new page fragment for each position, and the position selects the game.
		return PayTableViewPagerFragment.newInstance(position);
	}

	@Override
	public int b() {
		return 16;
	}

}
