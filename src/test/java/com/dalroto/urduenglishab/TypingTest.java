/*
 * Types through the keyboard and checks the editor text and which page object keyboardView shows.
 * The last test gathers the codes on all fourteen pages, then from each page presses every
 * PAGE_KEYS key on every page it reaches, to prove both letter pages are reachable from each
 * start.
 */
package com.dalroto.urduenglishab;

import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TypingTest extends KeyboardTestBase {
    /**
     * Codes that change the shown page; the walk below follows only these.
     */
    static final List<Integer> PAGE_KEYS = List.of(-1, -2, -11, -12, -14, -15, -100, -200, -113, -800, -111, -112, -402, -301, -1800, -115, -300);

    Keyboard page() {
        return keyboard.keyboardView.getKeyboard();
    }

    Keyboard.Key firstCharacterKey(Keyboard page) {
        for (Keyboard.Key key : page.getKeys()) {
            // A positive primary code types a character, while negative codes are commands.
            if (key.codes[0] > 0) return key;
        }
        throw new AssertionError("no such key");
    }

    @Test
    public void lettersDigitsEnterDeleteEmojiAndPhrasesLandInTheEditor() {
        assertSame(keyboard.urduKeyboard, page());
        type("سلام ");
        press(-15);
        type("hi ");
        press('5', 10, -5);
        // 10 adds a newline and -5 removes it, so once the looper is idled the text ends in "5".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("سلام hi 5", text());

        press(-300);
        int emoji = firstCharacterKey(page()).codes[0];
        press(emoji);
        // Emoji codes are code points, so Character.toChars builds the expected surrogate pair for
        // those above U+FFFF.
        assertEquals("سلام hi 5" + new String(Character.toChars(emoji)), text());

        // Keys on the -402 page carry phrases in key.text; onText inserts each, and a later letter
        // lands after both.
        press(-402);
        List<CharSequence> phrases = new ArrayList<>();
        for (Keyboard.Key key : page().getKeys()) {
            if (key.text != null) phrases.add(key.text);
        }
        String before = text();
        keyboard.onText(phrases.get(0));
        keyboard.onText(phrases.get(1));
        type("ب");
        assertEquals(before + phrases.get(0) + phrases.get(1) + "ب", text());
    }

    @Test
    public void shiftLastsOneLetterAndCapsLockStays() {
        press(-15, -1);
        assertSame(keyboard.englishShiftKeyboard, page());
        type("Hi");
        // -1 shifts for one letter: after "H" the page drops back to lower case.
        assertSame(keyboard.englishKeyboard, page());
        press(-11);
        type("OK");
        // -11 locks caps across both letters until -12 releases it.
        assertSame(keyboard.englishCapsKeyboard, page());
        press(-12);
        assertSame(keyboard.englishKeyboard, page());
        assertEquals("HiOK", text());
    }

    @Test
    public void languageKeysSwitchPagesAndAreRememberedForTheNextStart() {
        press(-15);
        assertSame(keyboard.englishKeyboard, page());
        // -15 saved 1 under INPUT_LANGUAGE, so both a restarted input and a new keyboard open
        // English, and after -14 a new keyboard opens Urdu.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(keyboard).getInt("INPUT_LANGUAGE", -1));
        keyboard.onStartInputView(info, false);
        assertSame(keyboard.englishKeyboard, page());
        keyboard = startKeyboard();
        assertSame(keyboard.englishKeyboard, page());
        press(-14);
        assertSame(keyboard.urduKeyboard, page());
        keyboard = startKeyboard();
        assertSame(keyboard.urduKeyboard, page());
    }

    @Test
    public void everyHandledCodeIsOnAKeyAndEveryPageLeadsBackToTheLetters() {
        List<Keyboard> pages = List.of(keyboard.urduKeyboard, keyboard.urduKeyboard2, keyboard.urduSymbolsKeyboard,
                keyboard.urduSymbolsKeyboard2, keyboard.famousWordsKeyboard, keyboard.famousWordsKeyboard2,
                keyboard.urduSymbolsEnglishKeyboard, keyboard.urduSymbolsEnglishKeyboard2, keyboard.englishKeyboard,
                keyboard.englishShiftKeyboard, keyboard.englishCapsKeyboard, keyboard.smileyKeyboard,
                keyboard.emojiKeyboard, keyboard.famousWordsKeyboardA);
        Set<Integer> codes = new HashSet<>();
        for (Keyboard page : pages) {
            for (Keyboard.Key key : page.getKeys()) codes.add(key.codes[0]);
        }
        // Every page key and the listed commands, including delete -5, newline 10 and space 32,
        // sit on at least one page.
        assertTrue(codes.containsAll(PAGE_KEYS));
        assertTrue(codes.containsAll(List.of(-5, -3, -16, -17, -999, -321, 10, 32)));

        for (Keyboard start : pages) {
            Set<Keyboard> seen = new HashSet<>(List.of(start));
            // Depth-first search over pages, with seen guarding against revisits.
            Deque<Keyboard> todo = new ArrayDeque<>(seen);
            while (!todo.isEmpty()) {
                Keyboard page = todo.pop();
                for (Keyboard.Key key : page.getKeys()) {
                    if (!PAGE_KEYS.contains(key.codes[0])) continue;
                    // Puts the page being expanded back on the view, since the previous press may
                    // have moved it elsewhere.
                    keyboard.keyboardView.setKeyboard(page);
                    keyboard.onKey(key.codes[0], null);
                    if (seen.add(page())) todo.push(page());
                }
            }
            assertTrue(seen.contains(keyboard.urduKeyboard) && seen.contains(keyboard.englishKeyboard));
        }
    }
}
