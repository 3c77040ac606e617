package app.ui;

/**
 * A frame placed on screen: its position, its size and its alpha.
 */
public class Particle extends Frame {
    public float x;
    public float y;
    public float width;
    public float height;
    public float alpha = 1.0F;

    /** The whole frame at the origin, at its own size. */
    public Particle(final Frame frame) {
        super(frame);
        this.width = frame.regionWidth;
        this.height = frame.regionHeight;
    }

    /** A copy of another particle. */
    public Particle(final Particle particle) {
        super(particle);
        this.x = particle.x;
        this.y = particle.y;
        this.width = particle.width;
        this.height = particle.height;
        this.alpha = particle.alpha;
    }

    public void setAlpha(final float alpha) {
        this.alpha = alpha;
    }
}
