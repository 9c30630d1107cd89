package com.dalroto.urduenglishab;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

/**
 * Keyboard settings screen built from the switches in {@code res/xml/ime_preferences.xml}.
 */
public class KeyAbaSettingsActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each switch stores its value in the app's default shared preferences under the key given
        // in the XML.
        addPreferencesFromResource(R.xml.ime_preferences);
    }
}
