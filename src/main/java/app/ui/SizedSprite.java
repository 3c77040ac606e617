/*
 * A base for drawables that stretch one Frame over whatever rectangle they are given. Both
 * drawSprite methods are final and hand off to drawTiled and drawUnsupported, which subclasses may
 * override to draw differently. The padding and minimum sizes are data for layouts, and the
 * drawing in this class never reads them.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * Draws one region of a texture into the area it is given, stretched, with the padding widths and
 * the smallest size (the region's) for the widgets that lay it out.
 */
public abstract class SizedSprite implements DrawableBase {
    public Frame region;
    /**
     * Padding on the four sides; zero unless set or copied from another sized sprite.
     */
    public float leftWidth;
    public float rightWidth;
    public float topHeight;
    public float bottomHeight;
    /**
     * The region constructor sets these from the region's pixel size.
     */
    public float minWidth;
    public float minHeight;

    /**
     * Leaves region null and every size at zero, so region must be set before drawing.
     */
    public SizedSprite() {
    }

    public SizedSprite(final Frame region) {
        this.region = region;
        this.minWidth = region.regionWidth;
        this.minHeight = region.regionHeight;
    }

    /** Copies the region, padding and size of another sized sprite. */
    public SizedSprite(final DrawableBase drawable) {
        // Any other kind of drawable leaves this sprite with no region and zero sizes.
        if (drawable instanceof SizedSprite) {
            final SizedSprite other = (SizedSprite) drawable;
            this.region = other.region;
            this.leftWidth = other.leftWidth;
            this.rightWidth = other.rightWidth;
            this.topHeight = other.topHeight;
            this.bottomHeight = other.bottomHeight;
            this.minWidth = other.minWidth;
            this.minHeight = other.minHeight;
        }
    }

    @Override
    public final void drawSprite(final Renderer target, final float x, final float y, final float width, final float height) {
        this.drawTiled(target, x, y, width, height);
    }

    @Override
    public final void drawSprite(final Renderer target, final float x, final float y, final float originX, final float originY, final float width, final float height, final float scaleX, final float scaleY, final float rotation) {
        this.drawUnsupported(target, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    public void drawTiled(final Renderer b, final float x, final float y, final float width, final float height) {
        // Stretches the whole region over width and height; this default draws it once and does
        // not repeat it.
        b.drawRegion(this.region, x, y, width, height);
    }

    public void drawUnsupported(final Renderer b, final float x, final float y, final float originX, final float originY, final float width, final float height, final float scaleX, final float scaleY, final float rotation) {
        // Passes origin, scale and rotation straight through to the renderer.
        b.drawRegion(this.region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    /** A copy drawn in the tint. */
    public abstract SpriteRenderer tint(Color tint);
}
