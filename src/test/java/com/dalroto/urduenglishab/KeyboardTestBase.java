package com.dalroto.urduenglishab;

import android.app.Activity;
import android.text.Selection;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Binds the keyboard service to an EditText the way the system does, and presses its keys.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KeyboardTestBase {
    protected EditText editor;
    protected EditorInfo info;
    protected AbaMainKeyboardView keyboard;

    @Before
    public void bindKeyboard() {
        // The host gets window focus, as a visible screen has, before the editor takes focus.
        Activity host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        editor = new EditText(host);
        host.setContentView(editor);
        editor.requestFocus();
        keyboard = startKeyboard();
    }

    /** Creates a new keyboard service and starts it on the editor, as when the keyboard opens. */
    protected AbaMainKeyboardView startKeyboard() {
        // The field is replaced, so tests see the EditorInfo that the latest startInput filled in.
        info = new EditorInfo();
        AbaMainKeyboardView service = Robolectric.buildService(AbaMainKeyboardView.class).create().get();
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(editor.onCreateInputConnection(info), info);
        // Same order as the system: input connection first, then the interface, then the input
        // view.
        service.onInitializeInterface();
        service.onStartInputView(info, false);
        return service;
    }

    /** Presses each key, then reports the editor's cursor back as the system does after an edit. */
    protected void press(int... codes) {
        for (int code : codes) {
            keyboard.onKey(code, null);
            // The composing span start and end are -1 when nothing is composing.
            int cursor = Selection.getSelectionEnd(editor.getText());
            // Old and new selection are both the current cursor, since earlier positions are not
            // tracked.
            keyboard.onUpdateSelection(cursor, cursor, cursor, cursor,
                    BaseInputConnection.getComposingSpanStart(editor.getText()),
                    BaseInputConnection.getComposingSpanEnd(editor.getText()));
        }
    }

    protected void type(String text) {
        // chars() yields UTF-16 units, so a character outside the BMP goes in as two key presses.
        press(text.chars().toArray());
    }

    protected String text() {
        return editor.getText().toString();
    }
}
