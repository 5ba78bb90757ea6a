package com.dordelia.casino.landing;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.i;

class GameSelectionPagerAdapter extends i {

    public GameSelectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Builds a new page fragment for the given position.
     */
    @Override
    public Fragment a(int position) {
        return GameSelectionViewPagerFragment.newInstance(position);
    }

    /**
     * Must equal GameSelectionFragment.pageCount, which ArrowVisibilityListener also uses to find
     * the last page.
     */
    @Override
    public int b() {
        return GameSelectionFragment.pageCount;
    }
}
