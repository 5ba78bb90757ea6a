package com.dordelia.casino.bonus;

/**
 * Must be implemented by the host activity. onAttach enforces this.
 */
public interface BonusWheelFragmentListener {
	void onContinueRequested();
	void onAddSpinRequested();
	void onAddJackpotRequested();
	void onJackpotWon();
	void onSpinCompleted();
	
	/**
	 * Returns true if second jackpot has been unlocked, otherwise false.
	 */
	boolean isSecondJackpotUnlocked();
}
