/*
 * Base activity for the game screens that connects each screen to Google Play Games, AdMob banners
 * and in-app billing. onCreate builds the games client and billing helper, then starts the product
 * download, one automatic sign-in attempt and a restore of owned products when their GameSettings
 * flags allow it. onConnected opens any pending leaderboard or achievement screen and, when not
 * yet done, downloads the player's stats from the leaderboard. The GameSettings flags are shared
 * by all instances, so each download is marked running before it starts. Purchases go out by pack
 * number through onSlotChanged and onSegmentChanged, and subclasses supply the billing messages
 * and product refresh.
 */
package com.dordelia.casino.main;

import app.log.Timber;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.billing.PurchaseCallback;
import com.dordelia.casino.billing.PurchaseManager;
import com.dordelia.casino.bonus.AddMoreBonusSpinDialogFragment;
import com.dordelia.casino.data.GameDataService;
import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.casino.card.NetworkUtils;
import com.dordelia.util.text.Strings;
import com.dordelia.pokerslotmachine.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.util.Arrays;
import java.util.List;

public abstract class PokerActivity extends AppCompatActivity implements PurchaseCallback,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	
	/**
	 * Request code for the leaderboard and achievement screens; onActivityResult does not match
	 * it, so those results go to the billing branch there.
	 */
	private static final int REQUEST_GAMES_SCREEN = 5001;
	
	private static final int REQUEST_SIGN_IN = 9001;
	
	/**
	 * Compared with the response code, not the request code, in onActivityResult; any result
	 * carrying it disconnects the games client.
	 */
	private static final int RESULT_RECONNECT_REQUIRED = 10001;
	
	/**
	 * Static, so every PokerActivity shares one game type; updateTitle shows its toString.
	 */
	static PokerGame gameType = PokerGame.GAME_96_JACKS_OR_BETTER;
	
	// Callback for achievement updates
	protected ResultCallback achievementCallback = new AchievementCallback(this);
	
	// Client used to sign in to Google Play Games Services
	private GoogleApiClient gamesClient;
	
	// AdMob Ad view
	private AdView adView;
	
	// Resolving Google play sign-in errors
	private boolean resolvingSignIn;
	
	// Pending leaderboard and achievement screens
	private boolean leaderboardPending;
	/**
	 * Set by onLeaderboardRequested or onAchievementsRequested and cleared in onConnected, which
	 * opens the matching screen once the client connects.
	 */
	private boolean achievementsPending;
	
	// Fragment manager
	protected FragmentManager fragmentManager;
	/**
	 * Looked up again by tag in onAddSpinRequested each time, rather than kept across recreation.
	 */
	protected AddMoreBonusSpinDialogFragment bonusSpinFragment;
	
	// In-app billing helper
	private PurchaseManager billingHelper;
	
	// Whether a PokerActivity is resumed (in the foreground)
	private static boolean resumed = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failure here is only logged. gamesClient then stays null and isSignedIn
		// returns false.
		try {
			// Create the Google API Client with access to Games
			gamesClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API)
				.addScope(Games.SCOPE_GAMES)
				.build();
			
			// Volume control is handled by media stream
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Cached for dialogs shown later; onAddSpinRequested and showPurchaseError fetch it again
		// if it is null.
		fragmentManager = getFragmentManager();
		
		billingHelper = new PurchaseManager(this);
		
		// Marking the downloader as running before starting it keeps another PokerActivity's
		// onCreate from starting a second download; once products are marked refreshed, onCreate
		// skips the download.
		if (!GameSettings.isProductSkuDownloaderRunning() && !GameSettings.isProductSkuRefreshed()) {
			GameSettings.setProductSkuDownloaderRunning(true);
			GameDataService.startDownload(getBillingHelper());
		}
		
		// Only one automatic attempt is made: the count must be below 1 and is incremented here.
		// The connected callback resets it to 0. A client that failed to build is not used.
		if (gamesClient != null
			&& !GameSettings.isLbGameStatisticsDownloaded()
			&& !GameSettings.isLbGameStatisticsDownloaderRunning()
			&& GameSettings.getGooglePlayLoginRetryCount() < 1
			&& NetworkUtils.isNetworkAvailable(this)) {
			gamesClient.reconnect();
			GameSettings.incrementGooglePlayLoginRetryCount();
		}
		
		// Owned products are restored on every onCreate until the purchase inventory is marked
		// verified.
		if (!GameSettings.isProductPurchaseInventoryVerified()) {
			billingHelper.restoreOwnedProducts();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Incremented here and decremented in onStop, so the count stays balanced over each start
		// and stop pair.
		PokerApplication.incrementCounter();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		setResumed(true);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
		setResumed(false);
	}

	@Override
	public void onStop() {
		// Only a connected client is disconnected, and this happens before super.onStop runs.
		if (isSignedIn()) {
			gamesClient.disconnect();
		}
		super.onStop();
		PokerApplication.decrementCounter();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
		if (billingHelper != null) {
			billingHelper.release();
		}
	}
	
	// Connection failed to start, resolve if possible
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// While one resolution is in progress, further failures are ignored. The flag takes the
		// result of resolveConnectionFailure and is cleared when the REQUEST_SIGN_IN result
		// reaches onActivityResult.
		if (!resolvingSignIn) {
			resolvingSignIn = BaseGameUtils.resolveConnectionFailure(
					this, 
					gamesClient, 
					connectionResult, 
					REQUEST_SIGN_IN, 
					getString(R.string.signin_other_error));
		}
	}
	
	@Override
	public void onConnected(Bundle connectionHint) {
		
		if (!GameSettings.isConnectedToGooglePlayGamesAtLeastOnce()) {
			GameSettings.setConnectedToGooglePlayGamesAtLeastOnce(true);
		}
		
		// At most one screen opens per connection, because onAchievementsRequested and
		// onLeaderboardRequested each set one pending
		// flag and clear the other.
		if (leaderboardPending) {
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gamesClient),
					REQUEST_GAMES_SCREEN);
			leaderboardPending = false;
		}
		else if (achievementsPending) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(gamesClient),
					REQUEST_GAMES_SCREEN);
			achievementsPending = false;
		}
		
		// The running flag is set before the load so that another connection while the load is
		// outstanding does not start a second one.
		if (!GameSettings.isLbGameStatisticsDownloaded() && !GameSettings.isLbGameStatisticsDownloaderRunning()) {
			// Download game stats
			Timber.d("DordeLia: downloading game stats from leaderboard");
			GameSettings.setLbGameStatisticsDownloaderRunning(true);
			loadLeaderboardStats();
		}
		// Resetting the count lets onCreate make its one automatic sign-in attempt again later.
		GameSettings.setGooglePlayLoginRetryCount(0);
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
		gamesClient.connect();
	}
	
	/**
	 * Reconnects even when already connected, so onConnected runs again and opens the achievements
	 * screen. Without a client the request stays pending.
	 */
	void onAchievementsRequested() {
		achievementsPending = true;
		leaderboardPending = false;
		if (gamesClient != null) {
			gamesClient.reconnect();
		}
	}
	
	void onLeaderboardRequested() {
		leaderboardPending = true;
		achievementsPending = false;
		if (gamesClient != null) {
			gamesClient.reconnect();
		}
	}
	
	/**
	 * Adds a smart banner to the given layout unless ads were removed by purchase. The view is
	 * built on the application context and any exception is only logged; onResume, onPause and
	 * onDestroy forward to it only when adView is set.
	 */
	protected void loadAd(LinearLayout activityView) {
		if (!hasRemovedAds()) {
			try {
				adView = new AdView(getApplicationContext());
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(getResources().getString(R.string.admob_mediation_id));
				activityView.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Checks the billing helper's purchase record for the remove-ad product id; loadAd uses it to
	 * skip the banner.
	 */
	protected boolean hasRemovedAds() {
		return billingHelper.isPurchased(getString(R.string.product_remove_ad_1));
	}
	
	protected boolean hasProduct(String productId) {
		return billingHelper.isPurchased(productId);
	}
	
	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		if (responseCode == RESULT_RECONNECT_REQUIRED) {
			gamesClient.disconnect();
		}
		
		// A sign-in result ends the resolution, then connects on RESULT_OK or shows the cancel or
		// other error message. Every other request code is offered to the billing helper first and
		// reaches super only when billing did not handle it.
		if (requestCode == REQUEST_SIGN_IN) {
			
			super.onActivityResult(requestCode, responseCode, intent);
			resolvingSignIn = false;
			
			if (responseCode == Activity.RESULT_OK) {
				gamesClient.connect();
			} else if (responseCode == Activity.RESULT_CANCELED) {
				// User cancelled login
				BaseGameUtils.showActivityResultError(this, requestCode, responseCode,
						R.string.signin_failure,
						R.string.signin_cancelled);
			} else {
				BaseGameUtils.showActivityResultError(this, requestCode, responseCode,
						R.string.signin_failure, R.string.signin_other_error);
			}
		}
		else if (billingHelper != null
				&& !billingHelper.handleActivityResult(requestCode, responseCode, intent)) {
			super.onActivityResult(requestCode, responseCode, intent);
		}
	}
	
	void unlockLevelAchievements(int level) {
		// Level 2 gives 2 steps and any other level gives 1. The same step count is
		// applied to all eight achievements.
		int steps = 2;
		// When not signed in nothing is sent and the steps are not kept for later.
		if (isSignedIn()) {
			if (level != 2) {
				steps = 1;
			}
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_newbie), steps)
					.setResultCallback(achievementCallback);
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_novice), steps)
					.setResultCallback(achievementCallback);
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_confident), steps)
					.setResultCallback(achievementCallback);
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_talented), steps)
					.setResultCallback(achievementCallback);
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_professional), steps)
					.setResultCallback(achievementCallback);
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_expert), steps)
					.setResultCallback(achievementCallback);
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_master), steps)
					.setResultCallback(achievementCallback);
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_legend), steps)
					.setResultCallback(achievementCallback);
		}
	}
	
	protected void unlockDoubleUpAchievement() {
		if (isSignedIn()) {
			Games.Achievements.unlockImmediate(gamesClient, getString(R.string.achievement_doubleup_hero))
					.setResultCallback(achievementCallback);
		}
	}
	
	/**
	 * The short count widens to the int step count.
	 */
	void unlockRoyalWinnerAchievement(short royalFlushes) {
		if (isSignedIn()) {
			// The royal flush count is used as the step count.
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_royal_winner), royalFlushes)
					.setResultCallback(achievementCallback);
		}
	}
	
	void unlockSecretHunterAchievement() {
		if (isSignedIn()) {
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_secret_hunter), 1)
					.setResultCallback(achievementCallback);
		}
	}
	
	protected void unlockRichieRichAchievement() {
		if (isSignedIn()) {
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_richie_rich), 1)
					.setResultCallback(achievementCallback);
		}
	}
	
	protected void unlockAceSpinnerAchievement() {
		if (isSignedIn()) {
			Games.Achievements.incrementImmediate(gamesClient, getString(R.string.achievement_ace_spinner), 1)
					.setResultCallback(achievementCallback);
		}
	}
	
	/**
	 * The score is tagged with buildStatsString, the same format applyLeaderboardStats splits back
	 * into local stats.
	 */
	void submitScore(long score) {
		if (isSignedIn()) {
			Games.Leaderboards.submitScore(gamesClient, getString(R.string.leaderboard_score), score,
					buildStatsString());
		}
	}
	
	/**
	 * The level is both the submitted score and, as text, its tag.
	 */
	void submitLevel(int level) {
		if (isSignedIn()) {
			Games.Leaderboards.submitScore(gamesClient
					, getString(R.string.leaderboard_level), level, String.valueOf(level));
		}
	}
	
	/**
	 * Connects only when a client exists and is not yet connected, unlike the request methods,
	 * which always reconnect.
	 */
	void connectGamesClient() {
		if (gamesClient != null && !isSignedIn()) {
			gamesClient.connect();
		}
	}
	
	private boolean isSignedIn() {
		return (gamesClient != null) && gamesClient.isConnected();
	}
	
	/**
	 * Maps pack numbers 1 to 3, as sent by the credit dialog's buy buttons, to the three credit
	 * product ids; any other number does nothing. Without network or a billing helper only the
	 * network error message is shown.
	 */
	public void onSlotChanged(int slotNumber) {
		if (billingHelper != null && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			switch (slotNumber) {
			case 1:
		    	billingHelper.purchase(getString(R.string.product_more_credit_1));
		    	break;
		    	
		    case 2:
		    	billingHelper.purchase(getString(R.string.product_more_credit_2));
		    	break;
		    	
		    case 3:
		    	billingHelper.purchase(getString(R.string.product_more_credit_3));
		    	break;
			}
		}
		else {
			NetworkUtils.showMessage(getWindow().getContext(), getString(R.string.network_error_message));
		}
	}
	
	/**
	 * Same shape as onSlotChanged, for the three bonus wheel spin products.
	 */
	public void onSegmentChanged(int segmentNumber) {
		if (billingHelper != null && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			switch (segmentNumber) {
			case 1:
				billingHelper.purchase(getString(R.string.product_bonus_wheel_spin_1));
		    	break;
		    	
		    case 2:
		    	billingHelper.purchase(getString(R.string.product_bonus_wheel_spin_2));
		    	break;
		    	
		    case 3:
		    	billingHelper.purchase(getString(R.string.product_bonus_wheel_spin_3));
		    	break;
			}
		}
		else {
			NetworkUtils.showMessage(getWindow().getContext(), getString(R.string.network_error_message));
		}
	}
	
	public void onAddSpinRequested() {
		
		// Unlike onCreate, this ignores the refreshed flag, so each request downloads the products
		// again unless a download is already running.
		if (!GameSettings.isProductSkuDownloaderRunning()) {
			GameSettings.setProductSkuDownloaderRunning(true);
			GameDataService.startDownload(getBillingHelper());
		}
		
		if (fragmentManager == null) {
			fragmentManager = getFragmentManager();
		}
		bonusSpinFragment = (AddMoreBonusSpinDialogFragment) fragmentManager.findFragmentByTag("more_bonus_spin_fragment");
		// An existing dialog under the tag is reused unless it is missing or being removed, and
		// isAdded keeps it from being shown twice.
		if (bonusSpinFragment == null || bonusSpinFragment.isRemoving()) {
			bonusSpinFragment = AddMoreBonusSpinDialogFragment.newInstance();
		}
		if (!bonusSpinFragment.isAdded()) {
			bonusSpinFragment.show(fragmentManager,"more_bonus_spin_fragment");
		}
	}
	
	protected PurchaseManager getBillingHelper() {
		return billingHelper;
	}
	
	/**
	 * Writes the static flag shared by all PokerActivity instances. When one screen opens another,
	 * the old screen's onPause sets it false before the new screen's onResume sets it true, so it
	 * ends true.
	 */
	private void setResumed(boolean resumed) {
		PokerActivity.resumed = resumed;
	}
	
	/**
	 * True when the last call on any PokerActivity was onPause, for example after the app leaves
	 * the foreground.
	 */
	public static boolean isInBackground() {
		return !resumed;
	}
	
	public void updateTitle() {
		TextView title = (TextView) findViewById(R.id.app_title);
		if (title != null) {
			title.setText(gameType.toString());
		}
	}
	
	@Override
	public void onProductProcessed(String message) {
		showBillingError(message);
	}
	
	@Override
	public void onPurchaseError(String message) {
		showBillingSuccess(message);
	}
	
	@Override
	public void onBillingReady() {
		refreshProducts();
	}

	/**
	 * Joins six local stats with the letter "a" in a fixed order: games, spins, average score,
	 * highest win, level, max streak. Example: 12, 340, 55, 900, 7 and 3 give "12a340a55a900a7a3".
	 */
	protected String buildStatsString() {
		StringBuilder statsBuilder = new StringBuilder(64);
		statsBuilder.append(GameSettings.getGamesCount());
		statsBuilder.append("a");
		statsBuilder.append(GameSettings.getSlotSpinCount());
		statsBuilder.append("a");
		statsBuilder.append(GameSettings.getAverageScore());
		statsBuilder.append("a");
		statsBuilder.append(GameSettings.getHighestWin());
		statsBuilder.append("a");
		statsBuilder.append(GameSettings.getLevelValue());
		statsBuilder.append("a");
		statsBuilder.append(GameSettings.getMaxStreak());
		statsBuilder.trimToSize();
		return statsBuilder.toString();
	}
	
	// Checks for valid leaderboard stats
	protected boolean isValidStats(Leaderboards.LoadPlayerScoreResult gameStats) {
		// Valid only with a result, a status code of 0 and a score present.
		return (gameStats != null
				&& gameStats.getStatus().getStatusCode() == 0
				&& gameStats.getScore() != null);
	}
	
	// Gets game stats from server
	private void loadLeaderboardStats() {
		// The result is handed to a LeaderboardCallback holding this activity; onConnected sets
		// the running flag before this call.
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gamesClient
				, getString(R.string.leaderboard_score)
				, 2, 0)
			.setResultCallback(new LeaderboardCallback(this));
	}
	
	// Used by LeaderboardCallback to apply the downloaded stats
	static void handleLeaderboardStats(PokerActivity activity, String statsString) {
		// Static entry that lets LeaderboardCallback reach the private applyLeaderboardStats.
		activity.applyLeaderboardStats(statsString);
	}
	
	// Update local stats based on leaderboard stats
	private void applyLeaderboardStats(String statsString) {
		Timber.d("DordeLia: processing game stat data received from leaderboard");
		if (statsString != null && !statsString.isEmpty()) {
			// Fields are matched by position to the order of buildStatsString, and a field is
			// applied only when numeric and larger than the local value, so this never lowers a
			// local stat. With local games 20 and field "12", games stays 20; with spins 100 and
			// field "340", spins becomes 340. A string with a single field is ignored, and fields
			// after the sixth fall through the switch.
			String [] stats = statsString.split("a");
			long stat = 0;
			
			if (stats != null && stats.length > 1) {
				for (int s = 0; s < stats.length; s++) {
					if (Strings.isNumeric(stats[s])) {
						stat = Long.valueOf(stats[s]);
						switch(s) {
						case 0:
							if (stat > GameSettings.getGamesCount()) {
								GameSettings.setGamesCount(stat);
							}
							break;
						case 1:
							if (stat > GameSettings.getSlotSpinCount()) {
								GameSettings.setSlotSpinCount(stat);
							}
							break;
						case 2:
							if (stat > GameSettings.getAverageScore()) {
								GameSettings.setAverageScore(stat);
							}
							break;
						case 3:
							if (stat > GameSettings.getHighestWin()) {
								// Highest win and level are stored as int, so their parsed long is
								// cast down.
								GameSettings.setHighestWin((int)stat);
							}
							break;
						case 4:
							if (stat > GameSettings.getLevelValue()) {
								GameSettings.setLevelValue((int)stat);
							}
							break;
						case 5:
							if (stat > GameSettings.getMaxStreak()) {
								GameSettings.setMaxStreak(stat);
							}
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Fixed-size lists from Arrays.asList in pack order 1 to 3, matching the numbers used by
	 * onSegmentChanged and onSlotChanged.
	 */
	protected List getBonusProductIds() {
		return Arrays.asList(getString(R.string.product_bonus_wheel_spin_1),
				getString(R.string.product_bonus_wheel_spin_2),
				getString(R.string.product_bonus_wheel_spin_3));
	}
	
	protected List getCreditProductIds() {
		return Arrays.asList(getString(R.string.product_more_credit_1),
				getString(R.string.product_more_credit_2),
				getString(R.string.product_more_credit_3));
	}
	
	/**
	 * Subclasses show billing messages and reload product data; the PurchaseCallback methods above
	 * delegate to these three.
	 */
	public abstract void showBillingSuccess(String message);
	
	public abstract void showBillingError(String message);
	
	public abstract void refreshProducts();
	
	/**
	 * Uses the "error_fragment" tag shared with the credit dialog's load error: an existing dialog
	 * under that tag is reused, a missing or removing one is replaced by a new purchase error
	 * dialog, and isAdded keeps one instance from being shown twice.
	 */
	protected void showPurchaseError(String message) {
		if (fragmentManager == null) {
			fragmentManager = getFragmentManager();
		}
		ErrorDialogFragment errorFragment = (ErrorDialogFragment) fragmentManager.findFragmentByTag("error_fragment");
		if (errorFragment == null || errorFragment.isRemoving()) {
			errorFragment = ErrorDialogFragment.newInstance(getString(R.string.purchase_error_title), 
					message);
		}
		if (!errorFragment.isAdded()) {
			errorFragment.show(fragmentManager,"error_fragment");
		}
	}
}
