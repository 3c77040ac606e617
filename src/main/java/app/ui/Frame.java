/*
 * Texture region kept as normalized corners (u, v) to (u2, v2) plus its pixel size. The pixel
 * constructors go through setRegion(int...), which calls the float overload and then overwrites
 * the size with exact absolute values. The copy constructor uses the float path only. The texture
 * must be set before any setRegion, since both scale by its size.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * A rectangle of a texture: its texture coordinates and its size in pixels.
 */
public class Frame {
    public Texture texture;
    public float u;
    public float v;
    public float u2;
    public float v2;
    public int regionWidth;
    public int regionHeight;
    /** An atlas frame's width before and after its empty border was packed away; equal when nothing was. */
    public int originalWidth;
    public int packedWidth;

    public Frame() {
    }

    /** The whole texture. */
    public Frame(final Texture texture) {
        // The texture must be non-null; its own width and height size the region.
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    /** The top left width by height pixels of the texture. */
    public Frame(final Texture texture, final int width, final int height) {
        this(texture, 0, 0, width, height);
    }

    public Frame(final Texture texture, final int x, final int y, final int width, final int height) {
        this.texture = texture;
        this.setRegion(x, y, width, height);
    }

    /** A copy of another frame. */
    public Frame(final Frame frame) {
        this.texture = frame.texture;
        // Coordinates are copied as they are, so a flipped source stays flipped; the size is
        // recomputed from the span, e.g. a span of 0.25 on a 256-wide texture gives 64.
        this.setRegion(frame.u, frame.v, frame.u2, frame.v2);
    }

    public final Texture getTexture() {
        return this.texture;
    }

    public final void setRegion(final int x, final int y, final int width, final int height) {
        // Pixel to texture space: on a 256-wide texture, x 64 and width 32 give u 0.25 and u2
        // 0.375.
        float invWidth = 1.0F / this.texture.getWidth();
        float invHeight = 1.0F / this.texture.getHeight();
        this.setRegion(x * invWidth, y * invHeight, (x + width) * invWidth, (y + height) * invHeight);
        // Replaces the rounded size the float overload just set; a negative width gives mirrored
        // coordinates but a positive size.
        this.regionWidth = Math.abs(width);
        this.regionHeight = Math.abs(height);
    }

    public final void setRegion(final float u, final float v, final float u2, final float v2) {
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
        // The span times the texture size is rounded, so small float error in u or v does not
        // shrink the size by a pixel.
        this.regionWidth = Math.round(Math.abs(u2 - u) * this.texture.getWidth());
        this.regionHeight = Math.round(Math.abs(v2 - v) * this.texture.getHeight());
    }

    /** Mirrors the frame horizontally, vertically or both. */
    public final void flip(final boolean x, final boolean y) {
        // Only the coordinate ends swap; regionWidth and regionHeight are left untouched.
        if (x) {
            float swap = this.u;
            this.u = this.u2;
            this.u2 = swap;
        }
        if (y) {
            float swap = this.v;
            this.v = this.v2;
            this.v2 = swap;
        }
    }
}
