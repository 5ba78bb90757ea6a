/*
 * Frees a MediaPlayer once playback finishes; the released player cannot be started again.
 */
package com.dordelia.casino.card;

import android.media.MediaPlayer;

final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    ReleaseOnCompletionListener() {
    }

    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
