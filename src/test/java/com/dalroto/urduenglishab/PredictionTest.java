/*
 * Checks word prediction on the English page through the editor text, its composing span and the
 * suggestion strip: typing composes the current word and fills the strip, deleting searches again,
 * a separator commits, and the common-words popup inserts its pick.
 */
package com.dalroto.urduenglishab;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PredictionTest extends KeyboardTestBase {

    @Before
    public void english() {
        // Key -15 shows the English letters, so the English words below are what the strip offers.
        press(-15);
    }

    @Test
    public void typedWordIsComposedAndTheStripListsDictionaryWordsWithItsCapitals() {
        type("Th");
        assertEquals("Th", text());
        assertEquals(0, BaseInputConnection.getComposingSpanStart(editor.getText()));
        assertEquals("The", keyboard.suggestions.get(0));
        for (String word : keyboard.suggestions) assertTrue(word, word.startsWith("Th"));
        assertEquals(View.VISIBLE, keyboard.suggestionList.getVisibility());
        assertEquals(View.INVISIBLE, keyboard.topButtonsLayout.getVisibility());

        // Nothing lays the strip out in a test, so it is measured and laid out by hand to get
        // children to click.
        keyboard.suggestionList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        keyboard.suggestionList.layout(0, 0, 1080, 150);
        String second = keyboard.suggestions.get(1);
        keyboard.suggestionList.getChildAt(1).performClick();
        // Picking a suggestion replaces the composing "Th" and adds a space.
        assertEquals(second + " ", text());
    }

    @Test
    public void deleteTrimsTheWordAndSearchesAgain() {
        type("ok hel");
        assertEquals(List.of("help", "hello"), keyboard.suggestions);
        press(-5);
        assertEquals("ok he", text());
        // Shortening to "he" widens the search to more words, still including "hello".
        assertTrue(keyboard.suggestions.size() > 2 && keyboard.suggestions.contains("hello"));
        press(-5, -5);
        assertEquals("ok ", text());
        press(-5);
        // The fourth delete removes the committed space once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok", text());
    }

    @Test
    public void separatorCommitsTheTypedWordOrTheTopSuggestionWithAutoComplete() {
        // Without auto-complete a separator commits what was typed, so "hel" stays though "help"
        // is offered.
        type("hel xyz.");
        assertEquals("hel xyz.", text());
        type(" hel;");
        assertEquals("hel xyz. hel;", text());
        // keys that come before the editor reports its cursor back
        for (char key : " ab.c".toCharArray()) keyboard.onKey(key, null);
        type(".");
        assertEquals("hel xyz. hel; ab.c.", text());
        PreferenceManager.getDefaultSharedPreferences(keyboard).edit().putBoolean("prefAutoComplate", true).commit();
        // With auto-complete on, a separator commits the top suggestion, turning "hel" into
        // "help".
        type(" hel xyz.");
        assertEquals("hel xyz. hel; ab.c. help xyz.", text());
    }

    @Test
    public void commonWordsPopupCommitsThePickedWordAfterTheComposingText() {
        type("a");
        press(-999);
        assertTrue(keyboard.candidatePopup.isShowing());
        ((GridView) keyboard.candidatePopup.getContentView()).performItemClick(null, 0, 0);
        assertEquals("athe", text());
        assertFalse(keyboard.candidatePopup.isShowing());
        keyboard.onKey('b', null);
        assertEquals("atheb", text());
    }
}
