package com.dordelia.casino.paytable;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Event listener for the ViewPager change event.
 */
class PagerChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final PayTableFragment layout;
	
	PagerChangeListener(PayTableFragment layout) {
		this.layout = layout;
	}
	
	@Override
	public void onPageSelected(int position) {
		// Hide the arrow pointing past the first or the last page.
		if (position == 0) {
			this.layout.leftArrow.setVisibility(View.GONE);
			this.layout.rightArrow.setVisibility(View.VISIBLE);
		} else if (position == 15) {
			this.layout.leftArrow.setVisibility(View.VISIBLE);
			this.layout.rightArrow.setVisibility(View.GONE);
		} else {
			this.layout.leftArrow.setVisibility(View.VISIBLE);
			this.layout.rightArrow.setVisibility(View.VISIBLE);
		}
	}
}
