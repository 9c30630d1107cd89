package com.dalroto.urduenglishab.fonts;

import android.app.Activity;
import android.view.View;

/**
 * Closes the given activity when its back arrow is tapped.
 */
public class BackClickListener implements View.OnClickListener {
    public Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishes only the given activity, which returns to the screen beneath it.
        activity.finish();
    }
}
