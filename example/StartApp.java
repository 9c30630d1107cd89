/*
 * Runs the app under Robolectric without a device and prints what each step shows. It first builds
 * the start screen, prints its two labels, sets some other keyboard as the system default and taps
 * the start label, then prints which activity that tap opens. Next it binds the keyboard service
 * to an EditText in a plain host activity, following the order the system uses. It presses a run
 * of key codes, reporting the cursor back after each one, and finally picks the first word
 * suggested for the typed prefix.
 */
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.Selection;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.dalroto.urduenglishab.AbaMainKeyboardView;
import com.dalroto.urduenglishab.StartActivity;
import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app's start screen and binds the keyboard service to
 * an editor the way the system does, in Robolectric, its host here.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("Start screen: \"" + ((TextView) start.findViewById(R.id.textView3)).getText()
                + "\" / \"" + ((TextView) start.findViewById(R.id.textPrivacy)).getText() + "\"");
        // Makes a keyboard from another package the default before the tap, so the printed target
        // is the screen the start label opens when this app's keyboard is not the default.
        Settings.Secure.putString(start.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.other/.OtherKeyboard");
        start.findViewById(R.id.textView3).performClick();
        // Robolectric records the start request instead of launching the activity, so the intent
        // is read back from the shadow.
        Intent next = shadowOf(start).getNextStartedActivity();
        System.out.println("Tapping start with another default keyboard opens " + next.getComponent().getClassName());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditText editor = new EditText(host);
        host.setContentView(editor);
        EditorInfo info = new EditorInfo();
        AbaMainKeyboardView keyboard = Robolectric.buildService(AbaMainKeyboardView.class).create().get();
        // The service's input-method interface is what the system drives, and startInput hands it
        // the editor's connection, which the service's later editing calls then use.
        InputMethod inputMethod = (InputMethod) keyboard.onCreateInputMethodInterface();
        inputMethod.startInput(editor.onCreateInputConnection(info), info);
        // These two calls come after startInput, as when the system shows the keyboard, so the
        // views are built with an editor already attached.
        keyboard.onInitializeInterface();
        keyboard.onStartInputView(info, false);
        // The first four codes are letters, then come 32 for a space and key -15, and then "hel",
        // whose last three letters drive the suggestion list printed below.
        for (int code : new int[] {'\u0633', '\u0644', '\u0627', '\u0645', 32, -15, 'h', 'e', 'l'}) {
            keyboard.onKey(code, null);
            // The system reports every cursor move back to the keyboard.
            int cursor = Selection.getSelectionEnd(editor.getText());
            // Old and new selection are both passed as the single cursor position, and the
            // composing span comes from the editor, so the service sees the same state a real
            // editor would report.
            keyboard.onUpdateSelection(cursor, cursor, cursor, cursor,
                    BaseInputConnection.getComposingSpanStart(editor.getText()), BaseInputConnection.getComposingSpanEnd(editor.getText()));
            System.out.println("key " + code + " -> editor: \"" + editor.getText() + "\"");
        }
        System.out.println("Suggestions for \"hel\": " + keyboard.suggestions);
        // Choosing index 0 takes the first entry of the printed suggestions list.
        keyboard.pickSuggestion(0);
        System.out.println("Picked the first suggestion -> editor: \"" + editor.getText() + "\"");
    }
}
