/*
 * Draws a sub-rectangle of a texture with a tint. TileCoord's layer, row, column and rotation hold
 * srcX, srcY, width and height, and every draw saves the renderer's packed colour, applies the
 * tint and restores the colour.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * A width by height region of a texture, from srcX, srcY, drawn through the renderer and tinted
 * with color. As a TileCoord its column and rotation are the width and height.
 */
public final class SpriteImage extends TileCoord implements ViewportSurface {
    public final Renderer renderer;
    public final Texture texture;
    public final int textureWidth;
    public final int textureHeight;
    public final ColorValue color;

    public SpriteImage(Renderer renderer, Texture texture, int srcX, int srcY, int width, int height, int textureWidth, int textureHeight, ColorValue color) {
        super(srcX, srcY, width, height);
        this.renderer = renderer;
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.color = color;
    }

    @Override
    public int getWidth() {
        return this.column;
    }

    @Override
    public int getHeight() {
        return this.rotation;
    }

    @Override
    public void drawAt(PausableTimer timer, int x, int y) {
        // The region is drawn at its own width and height, through drawRegion.
        this.drawRegion(timer, x, y, this.column, this.rotation);
    }

    /** Stretches the region into the rectangle; the batch's colour is put back afterwards. */
    @Override
    public void drawRegion(Readable source, int x, int y, int width, int height) {
        float previous = this.renderer.getPackedColor();
        this.renderer.setColor(this.color.red(), this.color.green(), this.color.blue(), this.color.alpha());
        // The source rectangle is layer, row, column and rotation, stretched to width by height
        // and never flipped.
        this.renderer.draw(this.texture, x, y, width, height, this.layer, this.row, this.column, this.rotation, false, false);
        this.renderer.setPackedColor(previous);
    }

    @Override
    public ViewportSurface withStyle(ColorValue color) {
        // The new image has the same texture and region, with its tint multiplied by color, so
        // repeated styles compound.
        return new SpriteImage(this.renderer, this.texture, this.layer, this.row, this.column, this.rotation, this.textureWidth, this.textureHeight, this.color.multiply(color));
    }

    @Override
    public Frame getSurface() {
        // The surface covers the same region as the image, without the tint.
        return new Frame(this.texture, this.layer, this.row, this.column, this.rotation);
    }
}
