/*
 * Famous-words icon on the keyboard's top bar; each tap calls the showFamousWordsKeyboard method
 * of the service the listener was built with.
 */
package keypad.engine.core;

import android.view.View;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

/**
 * Top-bar famous-words icon: shows the famous-words page.
 */
public class FamousWordsClickListener implements View.OnClickListener {
    public final AbaMainKeyboardView service;

    public FamousWordsClickListener(AbaMainKeyboardView service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.showFamousWordsKeyboard();
    }
}
