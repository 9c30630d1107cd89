package suggest.popup.core.model;

/**
 * One word offered by the common-words popup.
 */
public class Suggestion {
    public final String word;

    /**
     * The word is kept as given; null is not rejected here.
     */
    public Suggestion(String word) {
        this.word = word;
    }
}
