/*
 * Dialog button listener that cancels the dialog whichever button id is clicked.
 */
package com.dordelia.casino.main;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final PokerSlotFragment fragment;

	DialogCancelListener(PokerSlotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
    }
}
