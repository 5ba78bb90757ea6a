/*
 * Supplies the selection pager with one page fragment per index. The page count is the one
 * GameSelectionFragment computes from the number of games.
 */
package com.dordelia.casino.landing;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

class GameSelectionPagerAdapter extends FragmentPagerAdapter {

    public GameSelectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return GameSelectionViewPagerFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return GameSelectionFragment.pageCount;
    }
}
