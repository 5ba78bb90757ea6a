/*
 * Loads the settings screen's preferences from R.xml.settings into a PreferenceFragment.
 */
package com.dordelia.casino.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.dordelia.pokerslotmachine.R;

/**
 * Shows the sound, notification and double-up switches of R.xml.settings, which GameSettings
 * reads from the same default preferences.
 */
public class SettingsPreferenceFragment extends PreferenceFragment
{
	@Override public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// This must come after super.onCreate, which the fragment needs to have run before it can
		// add preferences.
		addPreferencesFromResource( R.xml.settings );
	}
}
