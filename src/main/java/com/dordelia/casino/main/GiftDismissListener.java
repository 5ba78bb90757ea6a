/*
 * Declares a single no-argument callback, onDialogDismissed, for implementers.
 */
package com.dordelia.casino.main;

public interface GiftDismissListener {

    void onDialogDismissed();

}
