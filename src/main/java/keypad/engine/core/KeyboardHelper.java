package keypad.engine.core;

import android.content.Context;
import android.inputmethodservice.InputMethodService;

/**
 * Holds the input method service and its context for the keyboard's helpers.
 */
public class KeyboardHelper {
    public final InputMethodService service;
    public final Context context;

    /**
     * Both are kept as given; nothing here checks or copies them.
     */
    public KeyboardHelper(InputMethodService service, Context context) {
        this.service = service;
        this.context = context;
    }
}
