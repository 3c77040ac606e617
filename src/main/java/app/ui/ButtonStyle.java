/*
 * A plain holder of three sprite renderers; the no-argument constructor leaves all three null, and
 * nothing here picks between them.
 */
package app.ui;

/**
 * How a button's background looks: up, while pressed (down) and when checked. Any may be null.
 */
public class ButtonStyle {
    public SpriteRenderer up;
    public SpriteRenderer down;
    public SpriteRenderer checked;

    public ButtonStyle() {
    }

    public ButtonStyle(final SpriteRenderer up, final SpriteRenderer down, final SpriteRenderer checked) {
        this.up = up;
        this.down = down;
        this.checked = checked;
    }
}
