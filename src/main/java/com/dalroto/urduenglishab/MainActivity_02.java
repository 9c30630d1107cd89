/*
 * Hosts one fragment container and swaps its content when one of three buttons is tapped. Each tap
 * builds a new fragment instance and replaces whatever the container holds, so no fragment state
 * survives a switch.
 */
package com.dalroto.urduenglishab;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalroto.urduenglishab.ui.gallery.GalleryFragment;
import com.dalroto.urduenglishab.ui.home.HomeFragment;
import com.dalroto.urduenglishab.ui.send.SendFragment;
import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

/**
 * Main screen: a fragment container with buttons that switch between the home, gallery and send
 * fragments.
 */
public class MainActivity_02 extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_02);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // already in the container, and adding a home fragment here would throw that one away.
        if (savedInstanceState == null) show(new HomeFragment());

        findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new HomeFragment());
            }
        });
        findViewById(R.id.btnGallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new GalleryFragment());
            }
        });
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new SendFragment());
            }
        });
    }

    public void show(Fragment fragment) {
        // Replace removes the current fragment, and the transaction is not added to the back
        // stack, so Back leaves the activity instead of going to the previous fragment. commit
        // runs the change later, on the main thread, not before it returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
