/*
 * Sets the button's text; the second constructor also sets its preferred width and height.
 */
package app.ui;

/**
 * A button with a text, optionally at a preferred size.
 */
public class TextButton extends Button {
    public TextButton(String text) {
        super(text);
    }

    public TextButton(String text, int width, int height) {
        super(text);
        this.setPreferredSize(width, height);
    }
}
