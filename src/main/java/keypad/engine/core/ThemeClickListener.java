package keypad.engine.core;

import android.view.View;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

/**
 * Top-bar theme icon: moves to the next theme, as key -17 does.
 */
public class ThemeClickListener implements View.OnClickListener {
    public final AbaMainKeyboardView service;

    public ThemeClickListener(AbaMainKeyboardView service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.onKey(-17, null);
    }
}
