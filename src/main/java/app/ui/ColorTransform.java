/*
 * Holds a colour multiplier tied to a shared BatchState; a child level copies its parent's
 * channels and shares its state, and pushColor hands the product to the state's SpriteBatch.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The tint a widget tree draws with: r, g, b and a multiply every color pushed into the tree's
 * batch. tinted is a child level that a paint fills from this one.
 */
public final class ColorTransform {
    public final BatchState state;
    public float r = 1.0F, g = 1.0F, b = 1.0F, a = 1.0F;
    public ColorTransform tinted;
    /** The level this one was derived from; null for the tree's own tint. */
    public final ColorTransform parent;

    public ColorTransform(BatchState state) {
        this.state = state;
        this.parent = null;
    }

    /**
     * Channels are copied once, so later changes to the parent don't reach this level.
     */
    public ColorTransform(ColorTransform parent) {
        this.state = parent.state;
        this.parent = parent;
        this.r = parent.r;
        this.g = parent.g;
        this.b = parent.b;
        this.a = parent.a;
    }

    /** Makes color, times this tint, the color the batch draws with next. */
    public void pushColor(ColorValue color) {
        SpriteBatch batch = this.state.spriteBatch;
        // Without a batch nothing is set. Example: r 0.5 and red 255 give 0.5.
        if (batch != null) {
            batch.setColor(this.r * color.red(), this.g * color.green(), this.b * color.blue(), this.a * color.alpha());
        }
    }
}
