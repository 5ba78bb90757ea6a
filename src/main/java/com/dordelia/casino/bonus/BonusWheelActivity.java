/*
 * Hosts the bonus wheel screen and acts as the callback target for its wheel fragment and for both
 * purchase dialogs. Buy taps from Add2ndJackpotDialogFragment arrive in onFinished and start the
 * billing flow for the second jackpot product. A billing error for a bonus product dismisses the
 * dialog that offered it. onContinueRequested leaves the screen, returning either to the slot
 * machine or to game selection depending on an intent flag read in onCreate.
 */
package com.dordelia.casino.bonus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.data.GameDataService;
import com.dordelia.casino.landing.GameSelectionActivity;
import com.dordelia.casino.main.PokerActivity;
import com.dordelia.casino.main.PokerSlotActivity;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.pokerslotmachine.R;

public class BonusWheelActivity extends PokerActivity implements OnFinishedListener, OnSegmentChangedListener, BonusWheelFragmentListener {

	private Add2ndJackpotDialogFragment add2ndJackpotFragment;
	private LinearLayout adLayout;
	/**
	 * Read once in onCreate, and false when the intent carries no such extra.
	 */
	private boolean openedFromSlotMachine;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// apply default screen settings
		CounterUtils.applyActivityDefaults(this);
		
		// custom transition animation
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		
		setContentView(R.layout.activity_bonus_wheel);
		
		openedFromSlotMachine = getIntent().getBooleanExtra("is_bonus_wheel_opened_from_slot_machine_activity", false);

		// layout that holds the ad
		adLayout = (LinearLayout) findViewById(R.id.adlayout);
		
		updateTitle();
	}
	
	@Override
	public void onContinueRequested() {
		if(openedFromSlotMachine) {
			Intent intent = new Intent(getApplicationContext(), PokerSlotActivity.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing PokerSlotActivity to the front and
			// finishes the activities above it instead of creating a new instance. The start is
			// skipped when no activity resolves the intent.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if(intent.resolveActivity(getPackageManager()) != null) 
				startActivity(intent);
		} else {
			// Game selection is started as a new activity, so this screen finishes itself
			// explicitly.
			startActivity(new Intent(getApplicationContext(), GameSelectionActivity.class));
			finish();
		}
	}
	
	@Override
	public void onAddSpinRequested() {
		super.onAddSpinRequested();
	}
	
	@Override
	public void showBillingError(String productId) {
		if(productId.equals(getString(R.string.product_remove_ad_1)) && adLayout != null) {
			adLayout.setVisibility(View.GONE);
		} else if(getBonusProductIds().contains(productId)) {
			// bonusSpinFragment is inherited. Dismissing it closes the spin-pack dialog when
			// purchasing one of its products fails.
			if(bonusSpinFragment != null) bonusSpinFragment.dismiss();
		} else if(productId.equals(getString(R.string.product_bonus_wheel_2nd_jackpot))) {
			if(add2ndJackpotFragment != null) add2ndJackpotFragment.dismiss();
		}
	}

	@Override
	public void showBillingSuccess(String productId) {
		showPurchaseError(productId);
	}
	
	@Override
	public void refreshProducts() {
		loadAd(adLayout);
	}

	@Override
	public void onAddJackpotRequested() {
		// start download of products if not already
		if(!GameSettings.isProductSkuRefreshed()) {
			GameSettings.setProductSkuDownloaderRunning(true);
			GameDataService.startDownload(getBillingHelper());
		}
		
		// show add 2nd jackpot dialog
		if(fragmentManager == null) fragmentManager = getFragmentManager();
        // The lookup by tag keeps a second copy from being shown when the jackpot is requested
        // twice. A copy that is being removed is replaced with a new instance.
        add2ndJackpotFragment = (Add2ndJackpotDialogFragment)(fragmentManager.findFragmentByTag("add_2nd_jackpot_fragment"));
        // add content to dialog fragment and show
        if(null == add2ndJackpotFragment || add2ndJackpotFragment.isRemoving()){    		
        	add2ndJackpotFragment = Add2ndJackpotDialogFragment.newInstance();
        }
        if (!add2ndJackpotFragment.isAdded()) {
        	add2ndJackpotFragment.show(fragmentManager, "add_2nd_jackpot_fragment");
        }
	}
	
	@Override
	public void onJackpotWon() {
		unlockRichieRichAchievement();
	}
	
	@Override
	public void onSpinCompleted() {
		unlockAceSpinnerAchievement();
	}

	@Override
	public boolean isSecondJackpotUnlocked() {
		return hasProduct(getString(R.string.product_bonus_wheel_2nd_jackpot));
	}

	@Override
	public void onSegmentChanged(int value) {
		super.onSegmentChanged(value);
	}

	@Override
	public void onFinished() {
		// Does nothing when no billing helper exists. Otherwise it buys the same product whose
		// ownership isSecondJackpotUnlocked checks.
		if(getBillingHelper() != null) 
			getBillingHelper().purchase(getString(R.string.product_bonus_wheel_2nd_jackpot));
	}
}
