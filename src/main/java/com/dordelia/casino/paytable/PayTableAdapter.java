/*
 * Supplies the pay table pager with 16 pages, page n being a PayTableViewPagerFragment created for
 * page number n; PagerChangeListener treats page 15 as the last.
 */
package com.dordelia.casino.paytable;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

/**
 * ViewPageAdapter for pay table.
 */
class PayTableAdapter extends FragmentPagerAdapter {
	public PayTableAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return PayTableViewPagerFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return 16;
	}

}
