/*
 * Hosts the pay table screen. On creation it applies a slide transition, inflates the layout and
 * shows a pay table fragment opened on the game index from the "selected_game" extra, or 0 when
 * the extra is absent. A billing error for the ad-removal product hides the ad banner, and a
 * product refresh loads an ad into it.
 */
package com.dordelia.casino.paytable;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dordelia.casino.main.PokerActivity;
import com.dordelia.pokerslotmachine.R;

public class PayTableActivity extends PokerActivity {

	private LinearLayout adLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		setContentView(R.layout.activity_paytable);
		showPayTable(this.getIntent().getIntExtra("selected_game", 0));
		// The banner is looked up after the fragment is shown, so adLayout stays null until this
		// line runs, which is why showBillingError checks it.
		this.adLayout = (LinearLayout) findViewById(R.id.adlayout);
		updateTitle();
	}

	@Override
	public void showBillingError(String productId) {
		// Hide the ad banner for the ad-removal product.
		if (productId.equals(this.getString(R.string.product_remove_ad_1)) &&
				this.adLayout != null) {
			this.adLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void showBillingSuccess(String productId) {
	}

	@Override
	public void refreshProducts() {
		loadAd(adLayout);
	}

	private void showPayTable(int selectedGame) {
		// fragmentManager is a field of the base class, filled here on first use.
		if (fragmentManager == null) {
			fragmentManager = getFragmentManager();
		}
		PayTableFragment payTableFragment = (PayTableFragment)fragmentManager.
				findFragmentByTag("pay_table_fragment");
		// An existing fragment with the same tag is reused unless it is being removed, in which
		// case a fresh one with the requested game replaces it.
		if (payTableFragment == null || payTableFragment.isRemoving()) {
			payTableFragment = PayTableFragment.newInstance(selectedGame);
		}
		// The replace stays off the back stack, so Back leaves the screen.
		fragmentManager.beginTransaction().replace(R.id.fragment_container,
				payTableFragment, "pay_table_fragment")
				.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, 
						android.R.animator.fade_in, android.R.animator.fade_out)
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.commit();
	}

}
