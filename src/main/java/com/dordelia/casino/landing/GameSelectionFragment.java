/*
 * Builds the paged game picker. It inflates the layout, wires one shared listener to both arrows,
 * attaches a page adapter and registers the listener that updates arrow visibility on each page
 * change.
 */
package com.dordelia.casino.landing;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dordelia.casino.rules.PokerGame;
import com.dordelia.pokerslotmachine.R;

public class GameSelectionFragment extends Fragment {

    private static final int GAME_COUNT = PokerGame.values().length;
    /**
     * This is the ceiling of the game count divided by six, since each page holds six icons. With
     * 16 games, 16 % 6 = 4, so 16 / 6 + 1 = 3 pages; 12 games give exactly 2.
     */
    static final int pageCount = GAME_COUNT % 6 > 0 ? GAME_COUNT / 6 + 1 : GAME_COUNT / 6;

    private final View.OnClickListener arrowClickListener = new ArrowClickListener(this);

    /**
     * These fields are package-visible so the arrow listeners can drive the pager and the arrow
     * buttons.
     */
    ViewPager pager;
    ImageButton leftArrow;
    ImageButton rightArrow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_selection, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View v) {
        pager = (ViewPager) v.findViewById(R.id.pager);
        leftArrow = (ImageButton) v.findViewById(R.id.left_arrow);
        leftArrow.setOnClickListener(arrowClickListener);
        rightArrow = (ImageButton) v.findViewById(R.id.right_arrow);
        rightArrow.setOnClickListener(arrowClickListener);
        GameSelectionPagerAdapter pagerAdapter = new GameSelectionPagerAdapter(
                getFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ArrowVisibilityListener(this));
    }
}
