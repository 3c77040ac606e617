/*
 * Caches one lookup's completions together with the text length they were found for, so a longer
 * text can reuse them through filterPrefix instead of asking the handler again.
 */
package app.ui;

/**
 * The completions an ItemHandler found for the text typed into a TextInput (AutoCompleteWindow);
 * position is the length of the text they were found for.
 */
public abstract class Element {
    /**
     * For the typed text "ab", position is 2.
     */
    public final int position;

    public Element(int position) {
        this.position = position;
    }

    /**
     * The completions that still fit the longer text prefix, or null when the handler must be
     * asked again.
     */
    public abstract Element filterPrefix(String prefix);
}
