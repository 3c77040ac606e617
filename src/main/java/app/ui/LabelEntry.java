/*
 * Label whose handleInput always returns false, so it never consumes key events.
 */
package app.ui;

public final class LabelEntry extends Label {
    public LabelEntry(String text) {
        super(text);
    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        return false;
    }
}
