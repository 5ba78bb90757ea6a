/*
 * Callback interface with a single completion notice that takes no arguments.
 */
package com.dordelia.casino.bonus;

public interface OnFinishedListener {
	void onFinished();
}
