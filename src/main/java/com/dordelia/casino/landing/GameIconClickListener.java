/*
 * Forwards a tap on a game icon to the hosting activity, using the PokerGame stored as the icon's
 * tag.
 */
package com.dordelia.casino.landing;

import android.view.View;

import com.dordelia.casino.rules.PokerGame;

class GameIconClickListener implements View.OnClickListener {
    final GameSelectionViewPagerFragment fragment;

    GameIconClickListener(GameSelectionViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PokerGame game = (PokerGame) view.getTag();
        // Views without a tag are ignored.
        if (game != null) {
            fragment.listener.onGameSelected(game);
        }
    }
}
