/*
 * Hosts the game selection screen and starts the slot activity when a game is chosen. It also ties
 * background music to the resume and pause cycle, and hides or loads the ad area according to
 * purchase state.
 */
package com.dordelia.casino.landing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.casino.main.PokerActivity;
import com.dordelia.casino.main.PokerSlotActivity;
import com.dordelia.casino.rules.PokerGame;
import com.dordelia.pokerslotmachine.R;

public class GameSelectionActivity extends PokerActivity implements
        GameSelectionListener {
    private LinearLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        setContentView(R.layout.activity_game_selection);
        adLayout = (LinearLayout) findViewById(R.id.adlayout);
    }

    @Override
    public void onGameSelected(PokerGame selectedGame) {
        Intent intent = new Intent(GameSelectionActivity.this,
                PokerSlotActivity.class);
        // The game travels as its enum ordinal, so the receiving side must map it back through the
        // same PokerGame order.
        intent.putExtra("selected_game", selectedGame.ordinal());
        // Starts the activity only if the system can resolve the intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Music starts on every resume and is stopped again in onPause.
        SoundPlayer.playBackgroundMusic(getApplicationContext());

        if (hasRemovedAds() && adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SoundPlayer.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showBillingError(String productId) {
        // A billing error for the remove-ads product also hides the ad area.
        if (productId.equals(getString(R.string.product_remove_ad_1)) && adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBillingSuccess(String productId) {
    }

    @Override
    public void refreshProducts() {
        loadAd(adLayout);
    }
}
