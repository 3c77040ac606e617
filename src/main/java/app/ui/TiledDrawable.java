/*
 * Draws a region repeatedly across a rectangle at the given scale and tint. Full tiles are drawn
 * first, then a narrower right column, then a shorter bottom row. Partial tiles are cut by
 * shrinking texture coordinates rather than stretched. tint makes a tinted copy, and the rotated
 * draw call always throws.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * A {@link DrawableBase} implementation that tiles the image across the given area.
 */
public final class TiledDrawable extends SizedSprite {
    /**
     * Multiplied into the renderer's color for each drawTiled call. White leaves the image
     * unchanged.
     */
    public final Color tintColor = new Color(1f, 1f, 1f, 1f);
    public float scale = 1f;

    /** Creates an uninitialized TiledDrawable. The image must be set before using this drawable. */
    public TiledDrawable() {
        super();
    }

    public TiledDrawable(final Frame region) {
        super(region);
    }

    public TiledDrawable(final DrawableBase drawable) {
        super(drawable);
    }

    @Override
    public void drawTiled(final Renderer b, float x, float y, final float width, final float height) {
        // The saved packed color is restored at the end, so the tint affects only this call.
        final float oldPackedColor = b.getPackedColor();
        b.setColor(b.getColor().mul(tintColor));
        final Frame R = region;
        final float textureW = region.regionWidth * scale;
        final float textureH = region.regionHeight * scale;
        // Full tile counts come from truncation and the remainders size the partial strips.
        // Example: width 100, region width 30 and scale 1 give countX 3 and lastTileWidth 10.
        final int countX = (int) (width / textureW);
        final int countY = (int) (height / textureH);
        final float lastTileWidth = width - textureW * countX;
        final float lastTileHeight = height - textureH * countY;
        final float startX = x;
        final float startY = y;
        // Y at which the partial bottom row is drawn.
        float rowY = y;

        for (int i = 0; i < countX; ++i) {
            float tileY = startY;
            for (int ii = 0; ii < countY; ++ii) {
                b.drawRegion(R, x, tileY, textureW, textureH);
                tileY += textureH;
            }
            x += textureW;
            // After the loop, rowY is y plus countY tile heights, where the partial bottom row
            // begins. It stays at y when countX is 0.
            rowY = tileY;
        }
        final Texture sheet = R.texture;
        final float u1 = R.u;
        final float v1 = R.v;
        if (lastTileWidth > 0) {
            // u2 extends u1 by the partial width as a fraction of the sheet. For example, 10
            // pixels on a 256-wide sheet at scale 1 adds 0.0390625.
            final float u2 = lastTileWidth / (sheet.getWidth() * scale) + u1;
            final float v2 = R.v2;
            for (int ii = 0; ii < countY; ++ii) {
                b.draw(sheet, x, y, lastTileWidth, textureH, u1, v1, u2, v2);
                y += textureH;
            }
            if (lastTileHeight > 0) {
                // The corner piece is cut in both directions and is drawn only when both
                // remainders are positive.
                b.draw(sheet, x, y, lastTileWidth, lastTileHeight, u1, v1, u2, v1 + lastTileHeight / (sheet.getHeight() * scale));
            }
            // y has advanced past the full-height pieces, so the bottom row below starts level
            // with them.
            rowY = y;
        }
        if (lastTileHeight > 0) {
            final float u2 = R.u2;
            final float v2 = v1 + lastTileHeight / (sheet.getHeight() * scale);
            float tileX = startX;
            for (int i = 0; i < countX; ++i) {
                // The bottom row spans only the full columns, because the corner was already drawn
                // in the right-column step.
                b.draw(sheet, tileX, rowY, textureW, lastTileHeight, u1, v1, u2, v2);
                tileX += textureW;
            }
        }
        b.setPackedColor(oldPackedColor);
    }

    @Override
    public void drawUnsupported(
            final Renderer b,
            final float x,
            final float y,
            final float originX,
            final float originY,
            final float width,
            final float height,
            final float scaleX,
            final float scaleY,
            final float rotation) {
        // Rotated or scaled drawing is not offered and always throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public SpriteRenderer tint(final Color tint) {
        // Returns a copy with the new tint and the four padding sizes copied over, leaving this
        // drawable's tint unchanged.
        final TiledDrawable dr = new TiledDrawable(this);
        dr.tintColor.set(tint);
        dr.leftWidth = leftWidth;
        dr.rightWidth = rightWidth;
        dr.topHeight = topHeight;
        dr.bottomHeight = bottomHeight;
        return dr;
    }
}
