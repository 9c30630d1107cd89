/*
 * Drives the app's screens in Robolectric: the start screen routes by which keyboard is default
 * and which is enabled, the dashboard opens system settings, the main screen swaps fragments, and
 * the settings list's prediction switch changes a keyboard that is already running.
 */
package com.dalroto.urduenglishab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends KeyboardTestBase {
    /**
     * With IME they form the "package/class" id that Settings stores for the default input method;
     * PKG matches the package of the imported R.
     */
    static final String PKG = "com.thai.englishlanguageke.thaies.keyboardkeypad", IME = AbaMainKeyboardView.class.getName();

    /** Taps the start text with the given default keyboard and enabled keyboard; returns the started intent. */
    Intent tapStart(String defaultIme, String enabledPkg, String enabledCls, boolean leaves) {
        // A fresh activity each call, so isFinishing reflects only this tap.
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, defaultIme);
        // Only the one given keyboard is enabled for this tap.
        shadowOf(a.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                List.of(new InputMethodInfo(enabledPkg, enabledCls, "kb", null)));
        a.findViewById(R.id.textView3).performClick();
        assertEquals(leaves, a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void startScreenRoutesByDefaultAndEnabledKeyboard() {
        String me = PKG + "/" + IME, other = "com.example.other/.OtherKeyboard";
        // Default and enabled goes to MainActivity_02, enabled but not default to the dashboard,
        // and not enabled starts nothing and keeps the screen open.
        assertEquals(MainActivity_02.class.getName(), tapStart(me, PKG, IME, true).getComponent().getClassName());
        assertEquals(DashBrdActivity.class.getName(), tapStart(other, PKG, IME, true).getComponent().getClassName());
        assertNull(tapStart(me, "com.example.other", "com.example.other.OtherKeyboard", false));

        // Exactly one link, and LinkMovementMethod, without which a tap on the link would do
        // nothing.
        TextView privacy = Robolectric.buildActivity(StartActivity.class).setup().get().findViewById(R.id.textPrivacy);
        Spanned text = (Spanned) privacy.getText();
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
        assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void dashboardOpensInputMethodSettings() {
        Activity a = Robolectric.buildActivity(DashBrdActivity.class).setup().get();
        a.findViewById(R.id.btnEnableKeyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.btnChooseKeyboard).performClick(); // picker: nothing observable in Robolectric
    }

    @Test
    public void mainScreenSwitchesFragments() {
        Activity a = Robolectric.buildActivity(MainActivity_02.class).setup().get();
        assertEquals("This is home fragment", ((TextView) a.findViewById(R.id.text_home)).getText().toString());
        // Button and fragment text pairs, ending back on home to show returning works.
        int[][] steps = {{R.id.btnGallery, R.id.text_gallery}, {R.id.btnSend, R.id.text_send}, {R.id.btnHome, R.id.text_home}};
        String[] texts = {"This is gallery fragment", "This is send fragment", "This is home fragment"};
        for (int i = 0; i < 3; i++) {
            a.findViewById(steps[i][0]).performClick();
            // Fragment transactions run on the main looper, so it is idled before looking up the
            // new view.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(texts[i], ((TextView) a.findViewById(steps[i][1])).getText().toString());
        }
    }

    @Test
    public void predictionSwitchTakesEffectInRunningKeyboard() {
        // On the English page with prediction on, "he" is composed from offset 0.
        press(-15);
        type("he");
        assertEquals(0, BaseInputConnection.getComposingSpanStart(editor.getText()));
        type(" ");
        KeyAbaSettingsActivity s = Robolectric.buildActivity(KeyAbaSettingsActivity.class).setup().get();
        ListView list = s.getListView();
        // Clicking the row toggles the preference, here turning prediction off.
        list.performItemClick(list.getChildAt(4), 4, 4); // the "prefPrediction" row
        type("he");
        assertEquals("he he", text());
        // Nothing is composed any more, so the running keyboard saw the change without restarting.
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(editor.getText()));
    }
}
