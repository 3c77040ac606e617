/*
 * Extends a texture frame with a screen rectangle, alpha, scale and rotation, plain fields that
 * the setters write and draw reads. draw hands them to the renderer and turns the frame's texture
 * coordinates into pixel bounds. Flipping is not kept in a flag: it lives in the order of u
 * against u2 and of v against v2, which setFlip swaps and draw reads back. A shared pool hands out
 * blank particles that also carry a tint and an emitter reference.
 */
package app.ui;

/**
 * A frame placed on screen: its position, its size and its alpha.
 */
public class Particle extends Frame {
    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * alpha and both scales start at 1, so a new particle is opaque and unscaled.
     */
    public float alpha = 1.0F;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    /** Degrees, counterclockwise about the middle. */
    public float rotation;

    /** The whole frame at the origin, at its own size. */
    public Particle(final Frame frame) {
        super(frame);
        // The drawn size starts as the frame's region size.
        this.width = frame.regionWidth;
        this.height = frame.regionHeight;
    }

    /** The whole texture at the origin, at its own size. */
    public Particle(final com.badlogic.gdx.graphics.Texture texture) {
        this(new Frame(texture));
    }

    /** A copy of another particle. */
    public Particle(final Particle particle) {
        // Copies every placement field, not only the frame.
        super(particle);
        this.x = particle.x;
        this.y = particle.y;
        this.width = particle.width;
        this.height = particle.height;
        this.alpha = particle.alpha;
        this.scaleX = particle.scaleX;
        this.scaleY = particle.scaleY;
        this.rotation = particle.rotation;
    }

    public void setAlpha(final float alpha) {
        this.alpha = alpha;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    /** Places the lower left corner. */
    public void setOffset(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public void setScale(final float scale) {
        this.setScale(scale, scale);
    }

    public void setScale(final float scaleX, final float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setRotation(final float degrees) {
        this.rotation = degrees;
    }

    /** Draws the frame scaled and rotated about its middle; a flipped frame is drawn mirrored. */
    public void draw(final Renderer batch) {
        // The source rectangle starts at the smaller of each coordinate pair times the texture
        // size, so a flipped frame still names the same pixels; for example, u 0.75 and u2 0.25 on
        // a 256-wide texture start at pixel 64 and set the x flip.
        batch.draw(this.texture, this.x, this.y, this.width / 2.0F, this.height / 2.0F, this.width, this.height, this.scaleX, this.scaleY,
                this.rotation, Math.round(Math.min(this.u, this.u2) * this.texture.getWidth()), Math.round(Math.min(this.v, this.v2) * this.texture.getHeight()),
                this.regionWidth, this.regionHeight, this.u > this.u2, this.v > this.v2);
    }

    /** Debug marks of a particle layout: tinted rectangles that go back here with their emitter (a LayoutEngine). */
    public static final ObjectPool POOL = new ObjectPool(16, null) {
        @Override
        public Object create() {
            // Each pooled particle wraps a fresh empty frame of its own.
            return new Particle(new Frame());
        }
    };
    public com.badlogic.gdx.graphics.Color tint;
    public Object emitter;

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public void setPosition(final float x, final float y) {
        this.setOffset(x, y);
    }

    /** Mirrors the frame so that it ends up flipped as asked, horizontally by x and vertically by y. */
    public void setFlip(final boolean x, final boolean y) {
        // Swaps only when the current orientation differs from the one asked for, so a repeated
        // call with the same arguments changes nothing; for example, u 0.25, u2 0.75 with x true
        // swaps, because 0.25 > 0.75 is false.
        if ((this.u > this.u2) != x) {
            float u = this.u;
            this.u = this.u2;
            this.u2 = u;
        }
        if ((this.v > this.v2) != y) {
            float v = this.v;
            this.v = this.v2;
            this.v2 = v;
        }
    }

    public void setX(final float x) {
        this.x = x;
    }

    public void setY(final float y) {
        this.y = y;
    }

    /**
     * Moves and resizes, but leaves scale and rotation as they were.
     */
    public void setRect(final float x, final float y, final float width, final float height) {
        this.setOffset(x, y);
        this.width = width;
        this.height = height;
    }

    /**
     * Changes only the drawn size; the source region still comes from the frame.
     */
    public void setSize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }
}
