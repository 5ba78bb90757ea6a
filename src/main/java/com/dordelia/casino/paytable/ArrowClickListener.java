/*
 * Handles taps on the pay table's two arrow buttons. It plays the click sound, then moves the
 * owning fragment's pager one page back or forward depending on which arrow's id matched.
 */
package com.dordelia.casino.paytable;

import android.view.View;

import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.pokerslotmachine.R;

/**
 * Event listener for Left Right arrows of the view pager.
 */
class ArrowClickListener implements View.OnClickListener {
	final PayTableFragment payTable;
	
	ArrowClickListener(PayTableFragment payTable) {
		this.payTable = payTable;
	}
	
	@Override
	public void onClick(View v) {
		// Any view gets the sound, even one that matches neither arrow id.
		SoundPlayer.playButtonClick(this.payTable.getActivity());
		if (v.getId() == R.id.left_arrow) {
			this.payTable.pager.setCurrentItem((
					this.payTable.pager.getCurrentItem() - 1));
		} else if (v.getId() == R.id.right_arrow) {
			this.payTable.pager.setCurrentItem((
					this.payTable.pager.getCurrentItem() + 1));
		}
	}

}
