package com.dordelia.casino.bonus;

/**
 * Receives the bonus spin pack chosen in the add-spin dialog, 1 to 3.
 */
public interface OnSegmentChangedListener {
	void onSegmentChanged(int newSegmentIndex);
}
