package com.dordelia.casino.card;

import android.content.Context;
import android.media.MediaPlayer;

import app.log.Timber;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

public class SoundPlayer {
    private static MediaPlayer mediaPlayer;
    private static MediaPlayer musicPlayer;

    /**
     * Maps progress to a clip: 0.5 gives coins_1halfsec; 0.91 or more, even above 1, gives
     * coins_2halfsec.
     */
    public static int coinSoundResource(float progress) {
        if (progress < 0.31f) {
            return R.raw.coins_1sec;
        } else if (progress < 0.61f) {
            return R.raw.coins_1halfsec;
        } else if (progress < 0.91f) {
            return R.raw.coins_2sec;
        } else {
            return R.raw.coins_2halfsec;
        }
    }

    /**
     * Each call overwrites the shared clip player, so stop() reaches only the most recently
     * created clip. The background music has a player of its own.
     */
    public static void play(Context context, int soundResId) {
        try {
            if (GameSettings.isSoundOn()) {
                mediaPlayer = MediaPlayer.create(context, soundResId);

                // MediaPlayer.create returns null when the resource cannot be prepared.
                if (mediaPlayer != null) {
                    mediaPlayer.start();

                    // Destroy the MediaPlayer immediately as soon as sound play is completed
                    mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener());
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so callers never see an exception from playback.
            Timber.e("dordelia: exception while playing music" + e.getStackTrace());
        }
    }

    /**
     * Acts only while sound is on; stops and releases the background music and the clip stored
     * last. Each is forgotten once released, so a second call finds nothing to stop.
     */
    public static void stop() {
        try {
            if (GameSettings.isSoundOn()) {
                if (musicPlayer != null) {
                    musicPlayer.stop();
                    musicPlayer.release();
                    musicPlayer = null;
                }
                if (mediaPlayer != null) {
                    MediaPlayer clip = mediaPlayer;
                    mediaPlayer = null;
                    clip.stop();
                    clip.release();
                    Timber.d("dordelia: forcefully stopped playing music");
                }
            }
        } catch (Exception e) {
            Timber.e("dordelia: exception while stopping music" + e.getStackTrace());
        }
    }

    public static void playButtonClick(Context context) {
        play(context, R.raw.button_click);
    }

    public static void playLineButtonClick(Context context) {
        play(context, R.raw.line_button_click);
    }

    public static void playBet(Context context) {
        play(context, R.raw.bet);
    }

    public static void playBuyButtonClick(Context context) {
        play(context, R.raw.buy_button_click);
    }

    public static void playAchievementUnlocked(Context context) {
        play(context, R.raw.achievement_unlocked);
    }

    public static void playSecretGiftWin(Context context) {
        play(context, R.raw.secret_gift_win);
    }

    public static void playBonusWheelSpin(Context context) {
        play(context, R.raw.bonus_wheel_spin);
    }

    public static void playBonusWheelJackpotWin(Context context) {
        play(context, R.raw.bonus_wheel_jackpot_win);
    }

    public static void playDoubleUpWin(Context context) {
        play(context, R.raw.double_up_win);
    }

    /**
     * Looping player with no completion listener, so it stays alive until stop() releases it. A
     * second call while it is kept makes no other.
     */
    public static void playBackgroundMusic(Context context) {
        try {
            if (GameSettings.isSoundOn()) {
                if (musicPlayer == null) {
                    musicPlayer = MediaPlayer.create(context, R.raw.bg);
                }

                if (musicPlayer != null && !musicPlayer.isPlaying()) {
                    Timber.d("dordelia: started playing bg music");
                    musicPlayer.start();

                    musicPlayer.setLooping(true);
                }
            }
        } catch (Exception e) {
            Timber.e("dordelia: exception while playing bg music" + e.getStackTrace());
        }
    }
}
