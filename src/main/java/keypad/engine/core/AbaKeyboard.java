package keypad.engine.core;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard page loaded from one of the XML layouts in res/xml.
 */
public class AbaKeyboard extends Keyboard {

    /**
     * Parses the XML layout in the constructor; the resource must be a keyboard layout.
     */
    public AbaKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
