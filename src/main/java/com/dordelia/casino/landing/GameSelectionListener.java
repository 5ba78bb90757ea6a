/*
 * Callback through which the selection pages report a tapped game.
 */
package com.dordelia.casino.landing;

import com.dordelia.casino.rules.PokerGame;

public interface GameSelectionListener {
    void onGameSelected(PokerGame game);
}
