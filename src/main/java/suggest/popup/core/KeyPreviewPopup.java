/*
 * Popup over the keyboard view showing the service's static commonWords list in a four-column
 * grid. The caller sets pickListener before showing it; a tap looks up that word by position,
 * hands it over wrapped in a Suggestion, and closes the popup.
 */
package suggest.popup.core;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dalroto.urduenglishab.AbaMainKeyboardView;
import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

import suggest.popup.core.model.Suggestion;

/**
 * Popup over the keyboard view that lists the service's common words. A tap hands the word to
 * pickListener and closes the popup.
 */
public class KeyPreviewPopup extends PopupWindow {
    public View anchorView;
    public SuggestionPopupHelper.SuggestionPickListener pickListener;
    public PopupDismissListener dismissListener;
    public PopupShowListener showListener;

    public interface PopupDismissListener {
    }

    public interface PopupShowListener {
    }

    public KeyPreviewPopup(View anchorView, AbaMainKeyboardView service) {
        // The input method service serves as the popup's context.
        super(service);
        this.anchorView = anchorView;
        GridView grid = new GridView(service);
        grid.setNumColumns(4);
        // Each word is placed in the words TextView of suggestion_words_row.
        grid.setAdapter(new ArrayAdapter<>(service, R.layout.suggestion_words_row, R.id.words, AbaMainKeyboardView.commonWords));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The word is read again from commonWords by grid position, so that list must not
                // change while the popup is open.
                pickListener.onPick(new Suggestion(AbaMainKeyboardView.commonWords.get(position)));
                dismiss();
            }
        });
        setContentView(grid);
        setBackgroundDrawable(new ColorDrawable(0xFFECEFF1));
    }
}
