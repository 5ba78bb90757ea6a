package com.dordelia.casino.main;

/**
 * Callback from the add-credit dialog with the chosen credit pack, 1 to 3.
 */
public interface SlotMenuListener {
	public void onSlotChanged(final int slot);
}
