/*
 * Supplies the views a ViewSwitcher rotates between, inflating each from the fragment's activity.
 */
package com.dordelia.casino.main;

import android.view.View;
import android.widget.ViewSwitcher;

import com.dordelia.pokerslotmachine.R;

class SlotViewFactory implements ViewSwitcher.ViewFactory {

	final PokerSlotFragment fragment;

	SlotViewFactory(PokerSlotFragment fragment) {
		this.fragment = fragment;
	}

	// Inflate the view shown by the text switcher
	@Override
	public View makeView() {
		// With a null parent, layout params from the XML root are not applied until the switcher
		// adds the view.
		return fragment.getActivity().getLayoutInflater()
				.inflate(R.layout.textswitcher_text_view, null);
	}

}
