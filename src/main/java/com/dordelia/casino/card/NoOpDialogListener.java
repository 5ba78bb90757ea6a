/*
 * Dialog click listener whose onClick ignores both the dialog and which button was pressed.
 */
package com.dordelia.casino.card;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    NoOpDialogListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
