/*
 * Image-only button whose single child ImageWidget shows the drawable that fits the button's
 * current state. The constructors all funnel into the style constructor: the SpriteRenderer
 * variants wrap their drawables in a new ImageButtonStyle, and the ConfigSink variants look one
 * up. setStyle keeps a typed copy of the style. refreshImage runs on every draw and picks the
 * drawable from pressed, hovered and checked state.
 */
package app.ui;

public final class ImageButtonWidget extends BaseButton {
    public ImageButtonStyle style;
    /**
     * Final and created once in the constructor; it is null for any call that happens before that
     * assignment.
     */
    public final ImageWidget skin;

    public ImageButtonWidget(final ConfigSink ie) {
        this(ie.get(ImageButtonStyle.class));
    }

    public ImageButtonWidget(final ConfigSink ie, final String s) {
        this(ie.getNamed(ImageButtonStyle.class, s));
    }

    public ImageButtonWidget(final SpriteRenderer drawable) {
        // The one drawable becomes imageUp, and the other image slots stay null, so every state
        // falls back to it.
        this(new ImageButtonStyle(null, null, null, drawable, null, null));
    }

    public ImageButtonWidget(final SpriteRenderer imageUp, final SpriteRenderer imageDown) {
        this(new ImageButtonStyle(null, null, null, imageUp, imageDown, null));
    }

    public ImageButtonWidget(final SpriteRenderer imageUp, final SpriteRenderer imageDown, final SpriteRenderer imageChecked) {
        this(new ImageButtonStyle(null, null, null, imageUp, imageDown, imageChecked));
    }

    public ImageButtonWidget(final ImageButtonStyle style) {
        super(style);
        // The widget is created and added before setStyle, so the style's image has a child to go
        // into, and before setSize, so the preferred size can include it.
        this.skin = createDefaultLabel();
        this.add(this.skin);
        this.setStyle(style);
        this.setSize(this.getPreferredWidth(), this.getPreferredHeight());
    }

    public static ImageWidget createDefaultLabel() {
        return new ImageWidget(null, Scaling.fit);
    }

    @Override
    public final void setStyle(final ButtonStyle buttonStyle) {
        // A null style also fails this instanceof test and throws.
        if (!(buttonStyle instanceof ImageButtonStyle)) {
            throw new IllegalArgumentException("style must be an ImageButtonStyle.");
        }
        this.style = (ImageButtonStyle)buttonStyle;
        super.setStyle(buttonStyle);
        // skin is still null in any call that reaches here before the constructor assigns it, so
        // the refresh waits for the constructor's own setStyle call.
        if (this.skin != null) {
            this.refreshImage();
        }
    }

    public final void refreshImage() {
        final ImageWidget skin = this.skin;
        final ImageButtonStyle style = this.style;
        SpriteRenderer spriteRenderer;
        // The branches are checked in priority order and the first one that applies wins. Example:
        // a checked, hovered button with no imageCheckedOver falls to imageChecked if it is set;
        // if imageChecked is also null, it falls to the later hovered branch and shows imageOver.
        if (this.isPressed() && this.checked && style.imageCheckedDown != null) {
            spriteRenderer = style.imageCheckedDown;
        }
        else if (this.isPressed() && style.imageDown != null) {
            spriteRenderer = style.imageDown;
        }
        else if (this.isOver() && this.checked && style.imageCheckedOver != null) {
            spriteRenderer = style.imageCheckedOver;
        }
        else if (this.isOver() && !this.checked && style.imageOver != null) {
            spriteRenderer = style.imageOver;
        }
        else if (this.checked && style.imageChecked != null) {
            spriteRenderer = style.imageChecked;
        }
        else if (this.isOver() && style.imageOver != null) {
            spriteRenderer = style.imageOver;
        }
        else {
            spriteRenderer = style.imageUp;
        }
        skin.setDrawable(spriteRenderer);
    }

    @Override
    public final void draw(final Renderer spriteBatch, final float n) {
        // Choosing the drawable on every frame lets changes in pressed, hover or checked state
        // show up without any extra calls.
        this.refreshImage();
        super.draw(spriteBatch, n);
    }

    @Override
    public final String toString() {
        String className = this.getClass().getName();
        // 46 is the character '.', so "app.ui.ImageButtonWidget" is cut down to
        // "ImageButtonWidget"; a name with no dot is kept whole.
        final int lastIndex = className.lastIndexOf(46);
        if (lastIndex != -1) {
            className = className.substring(lastIndex + 1);
        }
        final String prefix = className.indexOf(36) != -1 ? "ImageButton " : "";
        return prefix + className + ": " + this.skin.drawable;
    }
}
