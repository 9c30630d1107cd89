package com.dalroto.urduenglishab;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import keypad.engine.core.AbaKeyboard;

/**
 * The keyboard view that every theme layout holds. It only ever shows AbaKeyboard layouts.
 */
public class AbaKeyboardView extends KeyboardView {

    public AbaKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Narrows the type; any other Keyboard set on the view throws ClassCastException here, while
     * null passes the cast.
     */
    @Override
    public AbaKeyboard getKeyboard() {
        return (AbaKeyboard) super.getKeyboard();
    }
}
