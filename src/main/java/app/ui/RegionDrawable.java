package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * Draws one region of a texture into the area it is given, stretched, with padding widths for the
 * widgets that lay it out.
 */
public abstract class RegionDrawable implements DrawableBase {
    public Frame region;
    public float leftWidth;
    public float rightWidth;
    public float topHeight;
    public float bottomHeight;

    public RegionDrawable() {
    }

    public RegionDrawable(final Frame region) {
        this.region = region;
    }

    /** Copies the region and padding of another region drawable. */
    public RegionDrawable(final DrawableBase drawable) {
        if (drawable instanceof RegionDrawable) {
            final RegionDrawable other = (RegionDrawable) drawable;
            this.region = other.region;
            this.leftWidth = other.leftWidth;
            this.rightWidth = other.rightWidth;
            this.topHeight = other.topHeight;
            this.bottomHeight = other.bottomHeight;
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
        b.drawRegion(this.region, x, y, width, height);
    }

    public void drawUnsupported(final Renderer b, final float x, final float y, final float originX, final float originY, final float width, final float height, final float scaleX, final float scaleY, final float rotation) {
        b.drawRegion(this.region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    /** A copy drawn in the tint. */
    public abstract SpriteRenderer tint(Color tint);
}
