/*
 * The callbacks the bottom section calls, one method for each of its buttons.
 */
package com.dordelia.casino.view;

/**
 * Receives the bottom section's button taps.
 */
public interface BottomSectionListener {

    void onNoOp();

    void decreaseBetLines();

    void increaseBetLines();

    void decreaseBet();

    void increaseBet();

    void maxBetAndSpin();

    void spin();
}
