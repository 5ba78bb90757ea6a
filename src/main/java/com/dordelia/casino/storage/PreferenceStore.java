/*
 * Wraps the app's default SharedPreferences in one lazily created instance, which GameSettings
 * reads and writes through typed getters and setters. init must run before getInstance is used.
 * GameSettings captures getInstance() in a static field when that class loads, so loading it
 * before init leaves the field null.
 */
package com.dordelia.casino.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dordelia.pokerslotmachine.R;

public class PreferenceStore {

	private static PreferenceStore instance;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	private PreferenceStore() { }
	
	public static synchronized void init(Context context) {
		
	     // Load default values from xml
	     PreferenceManager.setDefaultValues(context, R.xml.settings, false);
	     
	     // Later init calls keep the first instance and its preferences.
	     if (instance == null) {
	    	 instance = new PreferenceStore();
	    	 instance.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	     }
	}
	
	public static PreferenceStore getInstance() {
		return instance;
	}
	
    public void setInt(String key, int value) {
    	// Each write makes a fresh editor and calls apply(), which updates memory at once and
    	// writes to disk asynchronously. A get right after a set therefore sees the new value.
    	editor = prefs.edit();
    	editor.putInt(key, value);
    	editor.apply();
    }
    
    public int getInt(String key, int defaultValue) {
    	return prefs.getInt(key, defaultValue);
    }
	
    public void setBoolean(String key, boolean value) {
    	editor = prefs.edit();
    	editor.putBoolean(key, value);
    	editor.apply();
    }
    
    public boolean getBoolean(String key, boolean defaultValue) {
    	return prefs.getBoolean(key, defaultValue);
    }
    
    public void setString(String key, String value) {
    	editor = prefs.edit();
    	editor.putString(key, value);
    	editor.apply();
    }
    
    public String getString(String key) {
    	// A missing key reads as an empty string, never null.
    	return prefs.getString(key, "");
    }
    
    public void setLong(String key, long value) {
    	editor = prefs.edit();
    	editor.putLong(key, value);
    	editor.apply();
    }
    
    public long getLong(String key, long defaultValue) {
    	return prefs.getLong(key, defaultValue);
    }
}
