/*
 * Checks that completions supplied by an auto-complete editor reach the candidates bar. A tap in a
 * slot must commit that completion, and swipeRight must commit another. The editor subclass
 * appends each committed completion, so the editor's text shows which completion the keyboard sent
 * and in what order.
 */
package com.dalroto.urduenglishab;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Landscape configuration, so the service can enter fullscreen mode.
 */
@Config(qualifiers = "land")
public class CompletionsTest extends KeyboardTestBase {

    @Test
    public void editorCompletionsShowInTheCandidatesViewAndATapOrSwipeCommitsOne() throws Exception {
        Activity host = (Activity) editor.getContext();
        // Replaces the base class's editor with one that appends each committed completion's text.
        editor = new EditText(host) {
            @Override
            public void onCommitCompletion(CompletionInfo completion) {
                append(completion.getText());
            }
        };
        // The auto-complete flag marks the editor as supplying its own completions.
        editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        host.setContentView(editor);
        editor.requestFocus();
        keyboard = startKeyboard();
        InputMethod inputMethod = (InputMethod) keyboard.onCreateInputMethodInterface();
        // The system shows the keyboard on request and, in landscape, makes it fullscreen.
        Field showInputRequested = InputMethodService.class.getDeclaredField("mShowInputRequested");
        showInputRequested.setAccessible(true);
        // Sets the service's private flag as if the system had requested the keyboard, so that
        // updateFullscreenMode can switch to fullscreen.
        showInputRequested.set(keyboard, true);
        keyboard.updateFullscreenMode();
        // Restarting input after the mode change passes the new editor's connection to the
        // service.
        inputMethod.restartInput(editor.onCreateInputConnection(info), info);

        keyboard.onDisplayCompletions(new CompletionInfo[] {new CompletionInfo(0, 0, "apple"), new CompletionInfo(1, 1, "apricot")});
        View bar = keyboard.candidatesBar;
        assertEquals(List.of("apple", "apricot"), keyboard.candidatesBar.suggestions);
        // At 1000 px wide, the two words get 500 px slots each, so x = 750 falls in slot 1, which
        // is "apricot".
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 750, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 750, 10, 0));
        assertEquals("apricot", text());
        // The swipe then appends "apple", the first completion, giving "apricotapple".
        keyboard.swipeRight();
        assertEquals("apricotapple", text());
    }
}
