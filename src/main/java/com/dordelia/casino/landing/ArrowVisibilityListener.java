/*
 * Shows or hides the two arrow buttons each time the pager settles on a new page, so an arrow
 * appears only where there is a page in its direction.
 */
package com.dordelia.casino.landing;

import android.support.v4.view.ViewPager;
import android.view.View;

class ArrowVisibilityListener extends ViewPager.SimpleOnPageChangeListener {
    final GameSelectionFragment fragment;

    ArrowVisibilityListener(GameSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            fragment.leftArrow.setVisibility(View.INVISIBLE);
            fragment.rightArrow.setVisibility(View.VISIBLE);
        } else if (position == GameSelectionFragment.pageCount - 1) {
            fragment.leftArrow.setVisibility(View.VISIBLE);
            fragment.rightArrow.setVisibility(View.INVISIBLE);
        } else {
            fragment.leftArrow.setVisibility(View.VISIBLE);
            fragment.rightArrow.setVisibility(View.VISIBLE);
        }
    }
}
