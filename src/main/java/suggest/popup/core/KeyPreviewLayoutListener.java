package suggest.popup.core;

import android.view.ViewTreeObserver;

/**
 * Keeps an open popup sized to its keyboard view whenever that view lays out again.
 */
public class KeyPreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyPreviewPopup popup;

    public KeyPreviewLayoutListener(KeyPreviewPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        // Resizes only while the popup is showing, to the anchor's new width and height.
        if (popup.isShowing()) {
            popup.update(popup.anchorView.getWidth(), popup.anchorView.getHeight());
        }
    }
}
