package com.dordelia.casino.landing;

import android.support.v4.view.ei;
import android.view.View;

class ArrowVisibilityListener extends ei {
    final GameSelectionFragment fragment;

    ArrowVisibilityListener(GameSelectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the left arrow on the first page and the right arrow on the last. With a single page,
     * position 0 takes the first branch, so the right arrow stays visible.
     */
    @Override
    public void b(int position) {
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
