/*
 * Adds thin wrappers over libGDX SpriteBatch so callers can draw textures, Frame regions and raw
 * vertex arrays. Every method delegates to one SpriteBatch draw overload, so the usual begin and
 * end calls must surround it. A Frame supplies the texture, the UV corners and the region size,
 * and each wrapper picks which overload those fields feed.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The 2D sprite batch that screens and map pieces draw through: libGDX's SpriteBatch, drawing
 * whole textures, the project's frames and ready-made quads.
 */
public class Renderer extends SpriteBatch implements TextureBatchSink {

    /**
     * Default SpriteBatch: 1000 sprites and the default shader.
     */
    public Renderer() {
    }

    /** A batch of size sprites drawn with the default shader. */
    public Renderer(int size) {
        super(size);
    }

    /** A batch of size sprites drawn with shader, or with the default shader when it is null. */
    public Renderer(int size, com.badlogic.gdx.graphics.glutils.ShaderProgram shader) {
        super(size, shader);
    }

    /** Draws the top left srcWidth by srcHeight pixels of texture into the given rectangle. */
    public final void drawTexture(Texture texture, float x, float y, float width, float height, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
        this.draw(texture, x, y, width, height, 0, 0, srcWidth, srcHeight, flipX, flipY);
    }

    /** Draws frame at its own size with its bottom left corner at x, y. */
    public final void drawImage(Frame frame, float x, float y) {
        this.draw(frame.texture, x, y, frame.regionWidth, frame.regionHeight, frame.u, frame.v, frame.u2, frame.v2);
    }

    /** Draws count floats of quads, five floats a corner as the batch lays them out. */
    @Override
    public final void drawBatch(Texture texture, float[] vertices, int count) {
        // SpriteBatch takes 20 floats per sprite (four corners of x, y, packed colour, u and v),
        // so a count of 40 draws two quads; count should be a multiple of 20.
        this.draw(texture, vertices, 0, count);
    }

    /** Draws frame stretched into the width by height rectangle with its bottom left corner at x, y. */
    public final void drawFrame(Frame frame, float x, float y, float width, float height) {
        this.draw(frame.texture, x, y, width, height, frame.u, frame.v, frame.u2, frame.v2);
    }

    /** Draws frame as the batch draws a region: scaled and turned about the origin, mirrored by a negative width. */
    public final void drawRegion(Frame frame, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        Texture texture = frame.texture;
        // Turns the UVs back into pixel source coordinates. With a texture 256 px wide, u 0.5 and
        // u2 0.25 give srcX round(0.25 * 256) = 64 and flipX true, because the region's UVs run
        // right to left.
        this.draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, Math.round(Math.min(frame.u, frame.u2) * texture.getWidth()),
                Math.round(Math.min(frame.v, frame.v2) * texture.getHeight()), frame.regionWidth, frame.regionHeight, frame.u > frame.u2, frame.v > frame.v2);
    }

    /** Draws texture at its own size with its bottom left corner at x, y. */
    public final void drawTexture(Texture texture, float x, float y) {
        this.draw(texture, x, y);
    }

    /**
     * Alias of drawImage: natural size, no stretching.
     */
    public final void drawFrame(Frame frame, float x, float y) {
        this.drawImage(frame, x, y);
    }

    /**
     * Alias of the stretching drawFrame, not of the rotating drawRegion above.
     */
    public final void drawRegion(Frame frame, float x, float y, float width, float height) {
        this.drawFrame(frame, x, y, width, height);
    }
}
