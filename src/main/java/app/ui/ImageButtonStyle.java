/*
 * Adds six image slots to ButtonStyle's backgrounds, one for each button state.
 */
package app.ui;

/**
 * A button style with an image over the background for each state of the button.
 */
public class ImageButtonStyle extends ButtonStyle {
    public SpriteRenderer imageUp;
    public SpriteRenderer imageDown;
    public SpriteRenderer imageOver;
    public SpriteRenderer imageChecked;
    public SpriteRenderer imageCheckedOver;
    public SpriteRenderer imageCheckedDown;

    public ImageButtonStyle() {
    }

    /**
     * The three backgrounds go on to ButtonStyle; only the up, down and checked images are set,
     * and over, checked-over and checked-down stay null.
     */
    public ImageButtonStyle(final SpriteRenderer up, final SpriteRenderer down, final SpriteRenderer checked,
            final SpriteRenderer imageUp, final SpriteRenderer imageDown, final SpriteRenderer imageChecked) {
        super(up, down, checked);
        this.imageUp = imageUp;
        this.imageDown = imageDown;
        this.imageChecked = imageChecked;
    }
}
