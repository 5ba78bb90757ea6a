package com.dordelia.casino.main;

/**
 * Callback from the slot menu with the chosen slot index.
 */
public interface SlotMenuListener {
	public void onSlotChanged(final int slot);
}
