/*
 * Moves the game pager one page left or right when either arrow button is tapped. ViewPager clamps
 * the target index, so a tap at either end leaves the page unchanged.
 */
package com.dordelia.casino.landing;

import android.view.View;

import com.dordelia.pokerslotmachine.R;

class ArrowClickListener implements View.OnClickListener {
    final GameSelectionFragment fragment;

    ArrowClickListener(GameSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_arrow) {
            fragment.pager.setCurrentItem(
                    fragment.pager.getCurrentItem() - 1, true);
        } else if (view.getId() == R.id.right_arrow) {
            fragment.pager.setCurrentItem(fragment.pager.getCurrentItem() + 1);
        }
    }
}
