/*
 * Application subclass run at each process start: it plants the crash-reporting log tree, sets up
 * analytics and Crashlytics, initialises the preference store, resets download flags and schedules
 * bonus alarms. It then copies bitmap sizes and resource dimensions into static fields of
 * CounterUtils and PayTable, and seeds default product JSON. It also keeps a process-wide context
 * and a static activity counter.
 */
package com.dordelia.casino.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.multidex.MultiDexApplication;

import app.log.Timber;

import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.PayTable;
import com.dordelia.casino.notification.BonusAlarmScheduler;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.casino.storage.PreferenceStore;
import com.dordelia.pokerslotmachine.R;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

public class PokerApplication extends MultiDexApplication {
    /**
     * Created on the first onCreate and reused afterward, since initAnalytics builds it only while
     * it is null.
     */
    public static Tracker tracker;
    private static PokerApplication instance;
    /**
     * A short, so more than 32767 unmatched increments wrap it to a negative value.
     */
    private static short sActiveCount = 0;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Planted first, so the Timber calls made later in onCreate already reach the tree.
        plantLogTree();
        // Must be set before PreferenceStore.init, which is passed this field.
        instance = this;
        initAnalytics();
        com.a.a.a_2.a(this);
        Fabric.with(this, new Crashlytics());
        PreferenceStore.init(instance);
        // Each start sets these five flags to false, so they begin in the not-running, not-done
        // state.
        resetSettingFlags();
        scheduleNotifications();
        loadBitmapsAndDimens();
        logScreenMetrics();
        seedProductDefaults();
        loadDialogWidth();
    }

    private void resetSettingFlags() {
        GameSettings.setProductSkuRefreshStatus(false);
        GameSettings.setProductSkuDownloaderRunning(false);
        GameSettings.setLbGameStatisticsDownloaded(false);
        GameSettings.setLbGameStatisticsDownloaderRunning(false);
        GameSettings.setProductPurchaseInventoryVerified(false);
    }

    private void scheduleNotifications() {
        // Schedules only when alarms aren't marked started and notifications are on, so repeated
        // starts don't schedule twice.
        if (!GameSettings.isBonusWheelAlarmStarted() && GameSettings.isNotificationOn()) {
            BonusAlarmScheduler.scheduleBonusAlarms();
        }
    }

    private void initAnalytics() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getResources().getString(R.string.google_analytics_tracking_id));
        }
        tracker.a(true);
    }

    private void plantLogTree() {
        Timber.plant(new CrashReportingTree());
    }

    private void loadBitmapsAndDimens() {
        // One Options object is shared by both decodes below.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap cardShape = BitmapFactory.decodeResource(getResources(), R.drawable.c01c, options);
        // Must be set before cardRowHeight, which uses it.
        CounterUtils.cardMargin = getResources().getDimensionPixelSize(R.dimen.card_margin);
        if (cardShape != null) {
            // Example: a card 100 px tall with a 6 px margin gives a row height of 100 + 6 * 2 =
            // 112.
            CounterUtils.cardRowHeight = cardShape.getHeight() + (CounterUtils.cardMargin * 2);
            CounterUtils.cardWidth = cardShape.getWidth();
            CounterUtils.cardHeight = cardShape.getHeight();
        }
        CounterUtils.payLineMargin = getResources().getDimensionPixelSize(R.dimen.line_draw_right_left_offset);
        // Same fallback as above: a null decode leaves slotWidth and slotHeight unchanged.
        Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_default, options);
        if (frameBitmap != null) {
            CounterUtils.slotWidth = frameBitmap.getWidth();
            CounterUtils.slotHeight = frameBitmap.getHeight();
        }
        PayTable.coinDropDuration = getResources().getInteger(R.integer.coin_falling_animation_duration);
        PayTable.winCollectDuration = getResources().getInteger(R.integer.coin_disappear_animation_duration);
        PayTable.payLineStrokeWidth = getResources().getDimensionPixelSize(R.dimen.line_thickness);
        PayTable.borderLineThickness = getResources().getDimensionPixelSize(R.dimen.rectangle_border_line_thickness);
        PayTable.labelTextSize = getResources().getDimensionPixelSize(R.dimen.line_number_text_size);
        // Label height is taken to be the text size in pixels.
        PayTable.labelTextHeight = PayTable.labelTextSize;
    }

    private void logScreenMetrics() {
        // Stored so other code can read the display size without a context.
        CounterUtils.displayMetrics = getResources().getDisplayMetrics();
        // With only CrashReportingTree planted, these debug-level lines are dropped by its
        // isLoggable.
        Timber.d("Bluecrest: Screen Density:" + CounterUtils.displayMetrics.density, new Object[0]);
        Timber.d("Bluecrest: Screen Width:" + CounterUtils.displayMetrics.widthPixels, new Object[0]);
        Timber.d("Bluecrest: Screen Height:" + CounterUtils.displayMetrics.heightPixels, new Object[0]);
    }

    private void seedProductDefaults() {
        // Each product key gets a default JSON only when its stored value is empty, so saved
        // values are kept; for credit packs the total is base plus the free percentage, e.g.
        // 10,000 plus 50% gives 15,000.
        if (GameSettings.getStoredString(getString(R.string.product_more_credit_1)).equals("")) {
            GameSettings.setStoredString(getString(R.string.product_more_credit_1), "{\"base\":\"10,000\",\"free\":\"50\",\"type\":\"%\", \"total\":\"15,000\", \"title\":\"10,000\", \"priceValue\":\"1.99\", \"priceText\":\"$1.99\", \"currency\":\"USD\", \"productId\":\"credit_001\"}");
        }
        if (GameSettings.getStoredString(getString(R.string.product_more_credit_2)).equals("")) {
            GameSettings.setStoredString(getString(R.string.product_more_credit_2), "{\"base\":\"30,000\",\"free\":\"75\",\"type\":\"%\", \"total\":\"52,500\", \"title\":\"30,000\", \"priceValue\":\"4.99\", \"priceText\":\"$4.99\", \"currency\":\"USD\", \"productId\":\"credit_002\"}");
        }
        if (GameSettings.getStoredString(getString(R.string.product_more_credit_3)).equals("")) {
            GameSettings.setStoredString(getString(R.string.product_more_credit_3), "{\"base\":\"70,000\",\"free\":\"100\",\"type\":\"%\", \"total\":\"140,000\", \"title\":\"70,000\", \"priceValue\":\"9.99\", \"priceText\":\"$9.99\", \"currency\":\"USD\", \"productId\":\"credit_003\"}");
        }
        // Bonus wheel entries use type "c" with total "0", unlike the "%" credit packs above.
        if (GameSettings.getStoredString(getString(R.string.product_bonus_wheel_spin_1)).equals("")) {
            GameSettings.setStoredString(getString(R.string.product_bonus_wheel_spin_1), "{\"base\":\"5\",\"free\":\"1000\",\"type\":\"c\", \"title\":\"5 SPINS\", \"priceValue\":\"2.99\", \"priceText\":\"$2.99\", \"currency\":\"USD\", \"productId\":\"bonus_wheel_001\", \"total\":\"0\"}");
        }
        if (GameSettings.getStoredString(getString(R.string.product_bonus_wheel_spin_2)).equals("")) {
            GameSettings.setStoredString(getString(R.string.product_bonus_wheel_spin_2), "{\"base\":\"10\",\"free\":\"3000\",\"type\":\"c\", \"title\":\"10 SPINS\", \"priceValue\":\"5.99\", \"priceText\":\"$5.99\", \"currency\":\"USD\", \"productId\":\"bonus_wheel_002\", \"total\":\"0\"}");
        }
        if (GameSettings.getStoredString(getString(R.string.product_bonus_wheel_spin_3)).equals("")) {
            GameSettings.setStoredString(getString(R.string.product_bonus_wheel_spin_3), "{\"base\":\"20\",\"free\":\"7000\",\"type\":\"c\", \"title\":\"20 SPINS\", \"priceValue\":\"8.98\", \"priceText\":\"$8.98\", \"currency\":\"USD\", \"productId\":\"bonus_wheel_003\", \"total\":\"0\"}");
        }
        if (GameSettings.getStoredString(getString(R.string.product_bonus_wheel_2nd_jackpot)).equals("")) {
            GameSettings.setStoredString(getString(R.string.product_bonus_wheel_2nd_jackpot), "{\"free\":\"3000\",\"type\":\"c\", \"title\":\"2nd Jackpot Slice\", \"priceValue\":\"4.49\", \"priceText\":\"$4.49\", \"currency\":\"USD\", \"productId\":\"bonus_wheel_second_jackpot_001\", \"base\":\"0\", \"total\":\"0\"}");
        }
    }

    /**
     * True only when every incrementCounter has been matched by a decrementCounter.
     */
    public static boolean isIdle() {
        return sActiveCount == 0;
    }

    public static void incrementCounter() {
        sActiveCount = (short) (sActiveCount + 1);
    }

    public static void decrementCounter() {
        sActiveCount = (short) (sActiveCount - 1);
    }

    private void loadDialogWidth() {
        CounterUtils.dialogWidth = getResources().getDimensionPixelSize(R.dimen.dialog_width);
    }
}
