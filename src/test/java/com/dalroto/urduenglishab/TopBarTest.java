/*
 * Taps the keyboard's top-bar icons and theme key and checks what each leaves behind: the saved
 * theme index, the clipboard, the shown page, started activities and toasts. tap clicks a view by
 * id inside the keyboard's root view.
 */
package com.dalroto.urduenglishab;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;

import com.dalroto.urduenglishab.fonts_sec.TextFontsAbaActivity;
import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopBarTest extends KeyboardTestBase {

    void tap(int id) {
        keyboard.rootView.findViewById(id).performClick();
    }

    @Test
    public void themeKeyCyclesThroughTenThemesAndTheNextKeyboardUsesTheSavedOne() {
        for (int i = 1; i <= 10; i++) {
            press(-17);
            // The stored index counts 1 to 9 and wraps to 0 on the tenth press.
            assertEquals(i % 10, PreferenceManager.getDefaultSharedPreferences(keyboard).getInt("backgrounds", -1));
        }
        tap(R.id.esyThemeId);
        press(-17, -17);
        // Restarting input makes the keyboard read the saved theme, which must set both the
        // background and the suggestion text colour.
        keyboard.onStartInputView(info, false);
        assertEquals(0xFF263238, ((ColorDrawable) keyboard.rootView.getBackground()).getColor());
        assertEquals(keyboard.getColor(R.color.th_color3), keyboard.suggestionTextColor);
    }

    @Test
    public void iconsCopyTheTextAndOpenTheirPagesAndScreens() {
        type("hello ");
        tap(R.id.gd_wrds_cpy);
        ClipboardManager clipboard = (ClipboardManager) keyboard.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy icon copies the whole editor text, trailing space included.
        assertEquals("hello ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(R.id.emji_sticks);
        assertSame(keyboard.emojiKeyboard, keyboard.keyboardView.getKeyboard());
        tap(R.id.famus_wrds);
        assertSame(keyboard.famousWordsKeyboardA, keyboard.keyboardView.getKeyboard());

        tap(R.id.ade_settings_click);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KeyAbaSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Starting an activity from the service needs FLAG_ACTIVITY_NEW_TASK, as a service has no
        // task of its own.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        tap(R.id.font_screen);
        Intent fonts = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TextFontsAbaActivity.class.getName(), fonts.getComponent().getClassName());
    }

    @Test
    public void voiceWithoutAVoiceInputMethodSaysItIsNotSupported() {
        tap(R.id.btnVoice);
        // No voice input method exists in the test, so the button falls back to a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("support Voice Typing"));
    }
}
