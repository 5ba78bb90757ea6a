package com.dordelia.casino.storage;

import android.os.SystemClock;

/**
 * Static accessors over PreferenceStore. Each key's default lives in its getter. Every add method
 * reads with that same default, so the first add on a fresh install starts from that default
 * rather than from zero.
 */
public class GameSettings {

	/**
	 * Captured once, when this class is first loaded. PreferenceStore.init must have run by then;
	 * otherwise this stays null and every accessor below throws NullPointerException.
	 */
	private static final PreferenceStore store = PreferenceStore.getInstance();

	
	/**
	 * Return true if sound is set to ON, otherwise false.
	 */
	public static boolean isSoundOn() {
		return store.getBoolean("sound", true);
	}

	/**
	 * Return true if notification is set to ON, otherwise false.
	 */
	public static boolean isNotificationOn() {
		return store.getBoolean("notification", true);
	}
	
	/**
	 * Return true if double up is set to ON, otherwise false.
	 */
	public static boolean isDoubleUpOn() {
		return store.getBoolean("double_up", true);
	}
	
	
	
	
	/**
	 * Set the start time of started bonus wheel 
	 */
	public static void setBonusWheelStartTime(long value) {
		store.setLong("bonus_wheel_start_time", value);
	}

	/**
	 * Return the start time of started bonus wheel 
	 */
	public static long getBonusWheelStartTime() {
		// With nothing stored, this returns the current time since boot, so an unset start reads
		// as having just begun.
		return store.getLong("bonus_wheel_start_time", SystemClock.elapsedRealtime());
	}

	
	/**
	 * Set the number of bonus wheel spins available for user 
	 */
	public static void setBonusWheelUserSpinCount(long value) {
		store.setLong("bonus_wheel_user_spin_count", value);
	}
	
	/**
	 * Increment the number of bonus wheel spins available for user  
	 */
	public static void addBonusWheelUserSpinCount(long value) {
		// Reads with default 1 to match the getter, so adding 2 on a fresh install stores 3.
		store.setLong("bonus_wheel_user_spin_count", store.getLong("bonus_wheel_user_spin_count", 1) + value);
	}

	/**
	 * Return the number of bonus wheel spins available for user 
	 */
	public static long getBonusWheelUserSpinCount() {
		return store.getLong("bonus_wheel_user_spin_count", 1);
	}
	

	
	/**
	 * Increment the number of bonus wheel spins played so far
	 */
	public static void addBonusWheelPlayedSpinCount(long value) {
		// Counts up from 0. Adding 1 on a fresh install stores 1.
		store.setLong("bonus_wheel_played_spin_count", store.getLong("bonus_wheel_played_spin_count", 0) + value);
	}

	/**
	 * Get the number of bonus wheel spins played so far
	 */
	public static long getBonusWheelPlayedSpinCount() {
		return store.getLong("bonus_wheel_played_spin_count", 0);
	}
	

	
	/**
	 * Set the jackpot bonus spin count
	 */
	public static void setJackpotBonusSpinCount(long value) {
		store.setLong("jackpot_bonus_spin_count", value);
	}
	
	/**
	 * Get the jackpot bonus spin count
	 */
	public static long getJackpotBonusSpinCount() {
		// Defaults to 50 when never set.
		return store.getLong("jackpot_bonus_spin_count", 50);
	}

	
	
	/**
	 * Set the status(ON/OFF) of bonus wheel alarm
	 */
	public static void setBonusWheelAlarmStarted(boolean value) {
		store.setBoolean("bonus_wheel_alarm_started", value);
	}
	
	/**
	 * Return true if bonus wheel alarm is set to ON, otherwise false.
	 */
	public static boolean isBonusWheelAlarmStarted() {
		return store.getBoolean("bonus_wheel_alarm_started", false);
	}
	

	
	/**
	 * Set true if user connected to google play games at least once, otherwise false.
	 */
	public static void setConnectedToGooglePlayGamesAtLeastOnce(boolean value) {
		store.setBoolean("user_connected_to_google_play_games_at_least_once", value);
	}
	
	/**
	 * Return true if user connected to google play games at least once, otherwise false.
	 */
	public static boolean isConnectedToGooglePlayGamesAtLeastOnce() {
		return store.getBoolean("user_connected_to_google_play_games_at_least_once", false);
	}

	
	
	
	/**
	 * Set credit value
	 */
	public static void setCreditValue(long value) {
		store.setLong("credit_value", value);
	}

	/**
	 * Add credit value
	 */
	public static void addCreditValue(long value) {
		// The default of 50000 matches getCreditValue, so a first addCreditValue(-100) stores
		// 49900. Negative values subtract and no floor is applied, so the balance can drop below
		// zero.
		store.setLong("credit_value", store.getLong("credit_value", 50000) + value);
	}

	/**
	 * Return credit value
	 */
	public static long getCreditValue() {
		return store.getLong("credit_value", 50000);
	}

	
	
	
	/**
	 * Set score value
	 */
	public static void setScoreValue(long value) {
		store.setLong("score_value", value);
	}

	/**
	 * Add score value
	 */
	public static void addScoreValue(long value) {
		store.setLong("score_value", store.getLong("score_value", 0) + value);
	}

	/**
	 * Return score value
	 */
	public static long getScoreValue() {
		return store.getLong("score_value", 0);
	}
	
	
	/**
	 * Set spend value
	 */
	public static void setSpendValue(long value) {
		store.setLong("spend_value", value);
	}

	/**
	 * Add spend value
	 */
	public static void addSpendValue(long value) {
		store.setLong("spend_value", store.getLong("spend_value", 0) + value);
	}

	/**
	 * Return spend value
	 */
	public static long getSpendValue() {
		return store.getLong("spend_value", 0);
	}
	
	
	
	/**
	 * Increment the no of slot machine spins user played so far
	 */
	public static void addSlotSpinCount(long value) {
		store.setLong("slot_spin_count", store.getLong("slot_spin_count", 0) + value);
	}

	/**
	 * Set the no of slot machine spins user played so far
	 */
	public static void setSlotSpinCount(long value) {
		store.setLong("slot_spin_count", value);
	}

	/**
	 * Get the no of slot machine spins user played so far
	 */
	public static long getSlotSpinCount() {
		return store.getLong("slot_spin_count", 0);
	}
	
	
	/**
	 * Set the jackpot slot spin count
	 */
	public static void setJackpotSlotSpinCount(long value) {
		store.setLong("jackpot_slot_spin_count", value);
	}
	
	/**
	 * Get the jackpot slot spin count
	 */
	public static long getJackpotSlotSpinCount() {
		// Defaults to 500 when never set.
		return store.getLong("jackpot_slot_spin_count", 500);
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * Set level value
	 */
	public static void setLevelValue(int value) {
		store.setInt("level_value", value);
	}

	/**
	 * Add level value
	 */
	public static void addLevelValue(int value) {
		// The default of 1 matches the getter, so addLevelValue(1) on a fresh install stores 2.
		store.setInt("level_value", store.getInt("level_value", 1) + value);
	}

	/**
	 * Return level value
	 */
	public static int getLevelValue() {
		return store.getInt("level_value", 1);
	}
	
	
	
	
	/**
	 * Set secret gift level value
	 */
	public static void setSecretGiftLevelValue(int value) {
		store.setInt("secret_gift_level_value", value);
	}
	
	/**
	 * Return secret gift level value
	 */
	public static int getSecretGiftLevelValue() {
		// Defaults to 3 when never set.
		return store.getInt("secret_gift_level_value", 3);
	}

	
	
	
	/**
	 * Set highest win
	 */
	public static void setHighestWin(long value) {
		store.setLong("highest_win", value);
	}

	/**
	 * Return highest win
	 */
	public static long getHighestWin() {
		return store.getLong("highest_win", 0);
	}

	
	
	
	
	/**
	 * Set bet value
	 */
	public static void setBetValue(int value) {
		store.setInt("bet_value", value);
	}

	/**
	 * Return bet value
	 */
	public static int getBetValue() {
		// Defaults to 50 when never set.
		return store.getInt("bet_value", 50);
	}
	
	
	
	
	/**
	 * Set bet line(pay line)
	 */
	public static void setBetLine(int value) {
		store.setInt("bet_line", value);
	}

	/**
	 * Return bet line(pay line)
	 */
	public static int getBetLine() {
		// Defaults to 15 when never set.
		return store.getInt("bet_line", 15);
	}
	
	
	
	/**
	 * Set string value for the given key
	 */
	public static void setStoredString(String key, String value) {
		store.setString(key, value);
	}

	/**
	 * Return stored string value for the given key
	 */
	public static String getStoredString(String key) {
		// Returns "" rather than null when the key is absent.
		return store.getString(key);
	}

	
	
	/**
	 * @param status - the refresh status
	 */
	public static void setProductSkuRefreshStatus(boolean status) {
		store.setBoolean("product_sku_refresh_status", status);
	}
	
	/**
	 * @return refresh status of product sku
	 */
	public static boolean isProductSkuRefreshed() {
		// Starts as false, so products are fetched on the first request. The dialogs set it back
		// to false when stored product data fails to parse.
		return store.getBoolean("product_sku_refresh_status", false);
	}
	

	
	
	
	/**
	 * @param status - true if product sku downloader is running, otherwise false
	 */
	public static void setProductSkuDownloaderRunning(boolean status) {
		store.setBoolean("product_sku_downloader_running_status", status);
	}
	
	/**
	 * @return true if product sku downloader is running, otherwise false
	 */
	public static boolean isProductSkuDownloaderRunning() {
		return store.getBoolean("product_sku_downloader_running_status", false);
	}
	

	
	
	/**
	 * @param status - set true if bonus spin is notification based, otherwise false
	 */
	public static void setNotificationBasedBonusSpin(boolean status) {
		store.setBoolean("notification_based_bonus_spin", status);
	}
	
	/**
	 * @return true if bonus spin is notification based, otherwise false
	 */
	public static boolean isNotificationBasedBonusSpin() {
		return store.getBoolean("notification_based_bonus_spin", false);
	}
	
	
	/**
	 * @param key - increment value for this key
	 */
	public static void incrementCounter(final String key) {
		// Works with any key, and a missing key counts from 0, so the first call stores 1. If the
		// key already holds a non-long value, getLong throws ClassCastException.
		store.setLong(key, store.getLong(key, 0) + 1);
	}
	
	public static long getCounter(final String key) {
		return store.getLong(key, 0);
	}

	
	
	
	/**
	 * @param status - true if lb game statistics downloader is running, otherwise false
	 */
	public static void setLbGameStatisticsDownloaderRunning(boolean status) {
		store.setBoolean("lb_game_statistics_downloader_running_status", status);
	}
	
	/**
	 * @return true if lb game statistics downloader is running, otherwise false
	 */
	public static boolean isLbGameStatisticsDownloaderRunning() {
		return store.getBoolean("lb_game_statistics_downloader_running_status", false);
	}
	

	
	/**
	 * @return true once the lb game statistics have been downloaded, otherwise false
	 */
	public static boolean isLbGameStatisticsDownloaded() {
		// Defaults to true, unlike the running flag above, which defaults to false.
		return store.getBoolean("lb_game_statistics_download_status", true);
	}
	
	/**
	 * set whether the lb game statistics have been downloaded
	 */
	public static void setLbGameStatisticsDownloaded(boolean status) {
		store.setBoolean("lb_game_statistics_download_status", status);
	}
	

	
	

	/**
	 * Set number of retry for google play login
	 */
	public static void setGooglePlayLoginRetryCount(int value) {
		store.setInt("google_play_login_retry_count", value);
	}
	

	/**
	 * increment retry count for google play login
	 */
	public static void incrementGooglePlayLoginRetryCount() {
		// The first increment on a fresh install stores 1.
		store.setInt("google_play_login_retry_count", store.getInt("google_play_login_retry_count", 0) + 1);
	}

	/**
	 * get retry count for google play login
	 */
	public static int getGooglePlayLoginRetryCount() {
		return store.getInt("google_play_login_retry_count", 0);
	}
	

	
	/**
	 * Set product purchase/inventory verification status
	 */
	public static void setProductPurchaseInventoryVerified(boolean status) {
		store.setBoolean("product_purchase_inventory_verify_status", status);
	}

	
	/**
	 * return true if product purchase/inventory is verified, otherwise false
	 */
	public static boolean isProductPurchaseInventoryVerified() {
		return store.getBoolean("product_purchase_inventory_verify_status", false);
	}
	
	
	/**
	 * Set games count
	 */
	public static void setGamesCount(long value) {
		store.setLong("games_count", value);
	}

	/**
	 * Return games count
	 */
	public static long getGamesCount() {
		return store.getLong("games_count", 0);
	}

	/**
	 * Set average score
	 */
	public static void setAverageScore(long value) {
		store.setLong("average_score", value);
	}

	/**
	 * Return average score
	 */
	public static long getAverageScore() {
		return store.getLong("average_score", 0);
	}

	/**
	 * Set max streak
	 */
	public static void setMaxStreak(long value) {
		store.setLong("max_streak", value);
	}

	/**
	 * Return max streak
	 */
	public static long getMaxStreak() {
		return store.getLong("max_streak", 0);
	}
}
