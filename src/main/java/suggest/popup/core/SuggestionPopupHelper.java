package suggest.popup.core;

import suggest.popup.core.model.Suggestion;

/**
 * Holds the callback through which the common-words popup hands on the picked word.
 */
public final class SuggestionPopupHelper {

    /**
     * Called once per tap in the popup, before it closes.
     */
    public interface SuggestionPickListener {
        void onPick(Suggestion suggestion);
    }
}
