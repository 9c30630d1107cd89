/*
 * Copy icon on the keyboard's top bar. A tap asks the current input connection for the editor's
 * extracted text and, if there is any, puts it on the clipboard as plain text.
 */
package keypad.engine.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

/**
 * Top-bar copy icon: puts the editor's whole text on the clipboard.
 */
public class CopyWordsClickListener implements View.OnClickListener {
    public final AbaMainKeyboardView service;

    public CopyWordsClickListener(AbaMainKeyboardView service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Flags of 0 ask for a one-time snapshot; the result is null when the editor cannot supply
        // its text.
        ExtractedText extracted = service.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
        if (extracted == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the clipboard's previous content is replaced.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", extracted.text));
    }
}
