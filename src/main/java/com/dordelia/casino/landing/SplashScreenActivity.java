package com.dordelia.casino.landing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dordelia.casino.bonus.BonusWheelActivity;
import com.dordelia.casino.storage.GameSettings;

/**
 * SplashScreenActivity to forward the user to BonusWheelActivity if a bonus
 * wheel spin count is stored, otherwise to GameSelectionActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any stored spin count above zero sends the user to the bonus wheel first.
        if (GameSettings.getBonusWheelUserSpinCount() > 0L) {
            startActivity(new Intent(getApplicationContext(), BonusWheelActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), GameSelectionActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }
}
