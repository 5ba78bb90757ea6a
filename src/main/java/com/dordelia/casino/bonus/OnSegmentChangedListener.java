package com.dordelia.casino.bonus;

/**
 * Receives a segment index. In this package, indexes run from 0 to 23.
 */
public interface OnSegmentChangedListener {
	void onSegmentChanged(int newSegmentIndex);
}
