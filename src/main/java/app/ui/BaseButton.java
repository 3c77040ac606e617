/*
 * Tracks pressed, over and checked from its own touch listener and chooses its background from
 * them: down while pressed, otherwise checked when checked, otherwise up. Children added through
 * add are sized to the button, and markDirty sizes them again after a resize. The preferred size
 * is the largest of the background's minimum and the children's sizes. onEvent draws through draw,
 * which paints the background and then lets the base class draw the children.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * A button of the touch layer: pressed while a touch that began on it is held, over while the
 * pointer is on it, and checked or unchecked by each click (a touch that is let go on it). Its
 * children fill it and are drawn over its background.
 */
public class BaseButton extends UiNode {
    public ButtonStyle buttonStyle;
    public boolean checked;
    public boolean pressed;
    public boolean over;
    /**
     * Reused for every touch so the listener allocates nothing.
     */
    private final Vector2 point = new Vector2();

    public BaseButton(final ButtonStyle style) {
        this.buttonStyle = style;
        this.addListener(this::onTouch);
    }

    private boolean onTouch(final Recyclable event) {
        // Events that are not touches, or that carry no shape, are passed on to other listeners.
        if (!(event instanceof ShapeState) || ((ShapeState) event).shape == null) {
            return false;
        }
        final ShapeState touch = (ShapeState) event;
        this.point.x = touch.offsetX;
        this.point.y = touch.offsetY;
        // The touch offsets are turned into this button's coordinates before the hit test.
        final Vector2 local = this.transform(this.point);
        final boolean inside = this.hitTest(local.x, local.y, true) != null;
        switch (touch.shape) {
        case touchDown:
            // A touch down outside the button clears pressed and is not claimed, so another node
            // can take it.
            this.pressed = inside;
            return inside;
        case touchUp:
            // Only a release inside, after a press that began inside, flips checked. Dragging off
            // and letting go leaves checked as it was.
            if (this.pressed && inside) {
                this.checked = !this.checked;
            }
            this.pressed = false;
            // A release is always claimed, whether it lands inside or not.
            return true;
        case enter:
            // Enter and exit only update over and are passed on to other listeners.
            this.over = true;
            return false;
        case exit:
            this.over = false;
            return false;
        default:
            return false;
        }
    }

    public void setStyle(final ButtonStyle style) {
        this.buttonStyle = style;
    }

    public boolean isPressed() {
        return this.pressed;
    }

    public boolean isOver() {
        return this.over;
    }

    public void add(final TouchNode child) {
        this.addProcessor(child);
        // The child takes the button's current size, and later resizes reach it through markDirty.
        child.setSize(this.width, this.height);
    }

    /** The largest preferred size of the background and the children. */
    public float getPreferredWidth() {
        // A background without a minimum size counts as 0. A Measurable child gives its own width,
        // and other children give their current width.
        float width = this.currentBackground() instanceof SizedSprite ? ((SizedSprite) this.currentBackground()).minWidth : 0.0F;
        for (final TouchNode child : this.children) {
            width = Math.max(width, child instanceof Measurable ? ((Measurable) child).getWidth() : child.width);
        }
        return width;
    }

    public float getPreferredHeight() {
        float height = this.currentBackground() instanceof SizedSprite ? ((SizedSprite) this.currentBackground()).minHeight : 0.0F;
        for (final TouchNode child : this.children) {
            height = Math.max(height, child instanceof Measurable ? ((Measurable) child).getHeight() : child.height);
        }
        return height;
    }

    public SpriteRenderer currentBackground() {
        final ButtonStyle style = this.buttonStyle;
        if (style == null) {
            return null;
        }
        // pressed wins over checked, and a state whose image the style lacks falls back to the
        // next one.
        if (this.pressed && style.down != null) {
            return style.down;
        }
        return this.checked && style.checked != null ? style.checked : style.up;
    }

    /** A new size passes on to the children. */
    @Override
    public void markDirty() {
        for (final TouchNode child : this.children) {
            child.setSize(this.width, this.height);
        }
    }

    @Override
    public final void onEvent(final Renderer batch, final float parentAlpha) {
        this.draw(batch, parentAlpha);
    }

    /** Draws the background for the state, then the children over it. */
    public void draw(final Renderer batch, final float parentAlpha) {
        final SpriteRenderer background = this.currentBackground();
        if (background != null) {
            // The alpha is the button's multiplied by the parent's, so a parent at half alpha
            // halves the background's alpha.
            batch.setColor(this.color.r, this.color.g, this.color.b, this.color.a * parentAlpha);
            background.drawSprite(batch, this.x, this.y, this.width, this.height);
        }
        // super.onEvent is called, not this.onEvent, because this class's onEvent leads back into
        // draw.
        super.onEvent(batch, parentAlpha);
    }
}
