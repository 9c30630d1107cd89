/*
 * Keyboard setup screen with two buttons. One sends the input-method settings intent through
 * StartActivity.startActivityLogged, and the other opens the system's input-method picker dialog.
 * The activity keeps no state, so each tap works independently.
 */
package com.dalroto.urduenglishab;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

/**
 * Keyboard setup screen: one button opens the input-method settings, the other the input-method
 * picker.
 */
public class DashBrdActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_brd);

        findViewById(R.id.btnEnableKeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is handed to StartActivity's helper rather than to this activity's
                // own startActivity.
                StartActivity.startActivityLogged(DashBrdActivity.this, new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
            }
        });
        // The picker is a system dialog over this screen, so the activity stays in place.
        findViewById(R.id.btnChooseKeyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
            }
        });
    }
}
