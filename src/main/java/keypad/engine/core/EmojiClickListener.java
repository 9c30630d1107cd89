package keypad.engine.core;

import android.view.View;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

/**
 * Top-bar emoji icon: shows the emoji page, as key -300 does.
 */
public class EmojiClickListener implements View.OnClickListener {
    public final AbaMainKeyboardView service;

    public EmojiClickListener(AbaMainKeyboardView service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Goes through onKey so the icon and key -300 take the same path.
        service.onKey(-300, null);
    }
}
