package com.dordelia.casino.main;

/**
 * Callbacks from the slot machine screen: the screens its buttons ask for, and the level, score
 * and royal flushes that go to the games services.
 */
public interface PokerSlotMachineListener {

    void onSettingsRequested();

    void onPayTableRequested();

    void onSecretGiftRequested();

    void onDoubleUpRequested(long win);

    void onRoyalFlushes(short royalFlushes);

    void unlockLevelAchievements(int level);

    void reportScore(long score);

    void submitLevel(int level);

    void onAddCreditRequested();

    void onAddSpinRequested();

    void onHomeRequested();

    void onBonusWheelRequested();

    void onAchievementsRequested();

    void onLeaderboardRequested();

}
