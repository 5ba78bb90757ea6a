package com.dordelia.casino.main;

/**
 * Callbacks for a slot machine round and for credit, bet and coin updates.
 */
public interface PokerSlotMachineListener {

    void onReset();

    void onDeal();

    void onDraw();

    void setCreditsLong(long newCredit);

    void setBetShort(short newBet);

    void setCoinsInt(int newCoins);

    void setCoinsLong(long newCoins);

    void onHoldChanged(int position);

    void onContinueRequested();

    void onAddSpinRequested();

    void onAddJackpotRequested();

    void onRoundEnd();

    void onSpin();

    void onTake();

}
