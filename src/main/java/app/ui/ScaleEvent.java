/*
 * Registers its attribute key once, when the class loads, and hands it to the Attribute
 * constructor. copy, hashCode and compareTo all use both overlay and scale, so a copy compares as
 * 0 with its source.
 */
package app.ui;

/**
 * Blending of a material: an overlay is drawn blended over what lies behind it, with scale as its
 * opacity. Overlays sort after the solid parts.
 */
public final class ScaleEvent extends Attribute {
    public static final long KEY = Attribute.register("blended");
    public boolean overlay = true;
    public float scale;

    public ScaleEvent(float scale) {
        super(KEY);
        this.scale = scale;
    }

    @Override
    public final Attribute copy() {
        ScaleEvent copy = new ScaleEvent(this.scale);
        copy.overlay = this.overlay;
        return copy;
    }

    @Override
    public final int hashCode() {
        // With overlay true and scale 1.0F, and h from super.hashCode(), this gives (h * 947 + 1)
        // * 947 + 0x3F800000, wrapping on int overflow.
        return (super.hashCode() * 947 + (this.overlay ? 1 : 0)) * 947 + Float.floatToRawIntBits(this.scale);
    }

    @Override
    public final int compareTo(Object o) {
        Attribute other = (Attribute) o;
        if (this.type != other.type) {
            return this.type < other.type ? -1 : 1;
        }
        // Reached only when the keys are equal; the cast relies on that key belonging to
        // ScaleEvent alone.
        ScaleEvent blend = (ScaleEvent) other;
        if (this.overlay != blend.overlay) {
            return this.overlay ? 1 : -1;
        }
        return Float.compare(this.scale, blend.scale);
    }
}
