/*
 * Hosts the poker slot machine screen. It reads the chosen game from the launching intent, places
 * a PokerSlotFragment in the container, and answers that fragment's callbacks. It does this by
 * starting other screens (double up, pay table, bonus wheel, settings, home) or by showing the
 * add-credit and secret gift dialogs. The double-up win returns through onActivityResult under
 * request code 111 and goes back to the fragment. Many callbacks pass straight to PokerActivity
 * for Play Games, billing and ads; gameType and fragmentManager are inherited fields that are set
 * here.
 */
package com.dordelia.casino.main;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dordelia.casino.bonus.BonusWheelActivity;
import com.dordelia.casino.bonus.OnSegmentChangedListener;
import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.data.GameDataService;
import com.dordelia.casino.doubleup.DoubleUpGameActivity;
import com.dordelia.casino.landing.GameSelectionActivity;
import com.dordelia.casino.paytable.PayTableActivity;
import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.settings.SettingsActivity;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

public class PokerSlotActivity extends PokerActivity implements
		OnSegmentChangedListener, SlotMenuListener, PokerSlotMachineListener,
		GiftDismissListener {
	private PokerSlotFragment slotFragment;
	private AddMoreCreditDialogFragment addCreditDialog;

	private LinearLayout adLayout;

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		setContentView(R.layout.activity_pokerslot_layout);

		GameSettings.setNotificationBasedBonusSpin(false);

		this.adLayout = (LinearLayout) findViewById(R.id.adlayout);
		Intent intent = getIntent();
		// A missing extra gives 0, which selects the first PokerGame constant; an index outside
		// the enum leaves gameType at its inherited value.
		int selectedGame = intent.getIntExtra("selected_game", 0);
		if (selectedGame >= 0 && selectedGame < PokerGame.values().length) {
			gameType = PokerGame.values()[selectedGame];
		}

		// gameType must already be set, because a new fragment is built from it.
		addSlotFragment();

		updateTitle();
	}

	@Override
	protected void onStart() {
		super.onStart();
		trySignInOnce();
	}

	private void trySignInOnce() {
		// The attempt is counted before connecting, so a sign-in that never succeeds is tried on
		// the first start only, and a player who has connected before is never auto-connected
		// here.
		if (!GameSettings.isConnectedToGooglePlayGamesAtLeastOnce()
				&& GameSettings.getGooglePlayLoginRetryCount() < 1) {
			GameSettings.incrementGooglePlayLoginRetryCount();
			connectGamesClient();
		}
	}

	// starts the double up game with the win from the slot machine
	@Override
	public void onDoubleUpRequested(long win) {
		Intent intent = new Intent(this, DoubleUpGameActivity.class);
		intent.putExtra("win_from_slot", win);
		// Request code 111 is matched in onActivityResult to collect the double-up outcome.
		startActivityForResult(intent, 111);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {
		case 111:
			// A missing or departing fragment, a result other than OK, or a null intent returns
			// early and leaves the slot's win untouched.
			if (slotFragment == null || slotFragment.isRemoving()
					|| resultCode != RESULT_OK || intent == null) {
				return;
			}
			long doubleUpWin = intent.getLongExtra("double_up_win", 0);
			// Negative results are clamped: -50 sets a win of 0, while 400 sets 400.
			if (doubleUpWin >= 0) {
				slotFragment.setWinAmount(doubleUpWin);
			} else {
				slotFragment.setWinAmount(0);
			}
			break;
		default:
			// ignore
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Checked on every resume rather than only at creation, so the ad strip hides whenever
		// hasRemovedAds becomes true.
		if (hasRemovedAds() && adLayout != null) {
			adLayout.setVisibility(View.GONE);
		}
	}

	private void addSlotFragment() {
		if (fragmentManager == null) {
			fragmentManager = getFragmentManager();
		}
		// A fragment the manager already holds under this tag, such as one restored after
		// recreation, is reused; a new one is built only when none exists or it is being removed.
		slotFragment = (PokerSlotFragment) fragmentManager
				.findFragmentByTag("slot_fragment");

		if (slotFragment == null || slotFragment.isRemoving()) {
			slotFragment = PokerSlotFragment.newInstance(gameType);
		}
		fragmentManager
				.beginTransaction()
				.replace(R.id.fragment_container, slotFragment,
						"slot_fragment")
				.setCustomAnimations(android.R.animator.fade_in,
						android.R.animator.fade_out,
						android.R.animator.fade_in,
						android.R.animator.fade_out)
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.commit();
	}

	@Override
	public void onAddCreditRequested() {
		// The product download starts only while SKUs are not yet refreshed, and the running flag
		// is set before it begins.
		if (!GameSettings.isProductSkuRefreshed()) {
			GameSettings.setProductSkuDownloaderRunning(true);
			GameDataService.startDownload(getBillingHelper());
		}
		if (fragmentManager == null) {
			fragmentManager = getFragmentManager();
		}
		addCreditDialog = (AddMoreCreditDialogFragment) fragmentManager
				.findFragmentByTag("add_more_credit_fragment");
		if (addCreditDialog == null || addCreditDialog.isRemoving()) {
			addCreditDialog = AddMoreCreditDialogFragment.newInstance();
		}
		// The isAdded check keeps repeated taps from showing the same dialog twice.
		if (!addCreditDialog.isAdded()) {
			addCreditDialog.show(fragmentManager, "add_more_credit_fragment");
		}
	}

	@Override
	public void onAddSpinRequested() {
		super.onAddSpinRequested();
	}

	@Override
	public void showBillingError(String itemSku) {
		// itemSku must not be null, since equals is called on it. The remove-ads SKU hides the
		// ads, bonus and credit SKUs close the dialog that offered them, and any other SKU does
		// nothing.
		if (itemSku.equals(getString(R.string.product_remove_ad_1))
				&& this.adLayout != null) {
			this.adLayout.setVisibility(View.GONE);
		} else if (getBonusProductIds().contains(itemSku)) {
			if (bonusSpinFragment != null) {
				bonusSpinFragment.dismiss();
			}
		} else if (getCreditProductIds().contains(itemSku)) {
			if (addCreditDialog != null) {
				addCreditDialog.dismiss();
			}
		}
	}

	@Override
	public void showBillingSuccess(String purchaseItem) {
		showPurchaseError(purchaseItem);
	}

	@Override
	public void refreshProducts() {
		loadAd(this.adLayout);
	}

	@Override
	public void onHomeRequested() {
		Intent intent = new Intent(this, GameSelectionActivity.class);
		// CLEAR_TOP with SINGLE_TOP returns to an existing selection screen and finishes the
		// activities above it, instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onBonusWheelRequested() {
		Intent intent = new Intent(this, BonusWheelActivity.class);
		intent.putExtra("is_bonus_wheel_opened_from_slot_machine_activity", true);
		startActivity(intent);
	}

	@Override
	public void onSettingsRequested() {
		Intent settingsIntent = new Intent(this, SettingsActivity.class);
		startActivity(settingsIntent);
	}

	@Override
	public void onPayTableRequested() {
		Intent payTableIntent = new Intent(this, PayTableActivity.class);
		// The ordinal matches the selected_game index that onCreate reads.
		payTableIntent.putExtra("selected_game", gameType.ordinal());
		startActivity(payTableIntent);
	}

	@Override
	public void onLeaderboardRequested() {
		super.onLeaderboardRequested();
	}

	@Override
	public void onAchievementsRequested() {
		super.onAchievementsRequested();
	}

	@Override
	public void onSecretGiftRequested() {
		if (fragmentManager == null) {
			fragmentManager = getFragmentManager();
		}
		SecretGiftDialogFragment secretGiftDialog = (SecretGiftDialogFragment) fragmentManager
				.findFragmentByTag("secret_gift_fragment");
		if (secretGiftDialog == null || secretGiftDialog.isRemoving()) {
			secretGiftDialog = SecretGiftDialogFragment.newInstance();
		}
		// The same reuse-or-create and isAdded guard as the add-credit dialog prevents showing it
		// twice.
		if (!secretGiftDialog.isAdded()) {
			secretGiftDialog.show(fragmentManager, "secret_gift_fragment");
		}
	}

	@Override
	public void onDialogDismissed() {
		// Called by the secret gift dialog after it has stored the new credit, score and gift
		// level, so the fragment redraws from those settings and stops the level pulse.
		unlockSecretHunterAchievement();

		if (slotFragment != null) {
			slotFragment.refreshDisplay();
			slotFragment.setSecretGiftLevelText(GameSettings.getSecretGiftLevelValue());
			CounterUtils.stopAnimation(slotFragment.secretGiftLevelText);
		}
	}

	@Override
	public void unlockLevelAchievements(int level) {
		super.unlockLevelAchievements(level);
	}

	@Override
	public void reportScore(long score) {
		submitScore(score);
	}

	@Override
	public void submitLevel(int level) {
		super.submitLevel(level);
	}

	@Override
	public void onSlotChanged(int slot) {
		super.onSlotChanged(slot);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRoyalFlushes(short royalFlushes) {
		unlockRoyalWinnerAchievement(royalFlushes);
	}
}
