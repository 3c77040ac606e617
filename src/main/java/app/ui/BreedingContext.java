/*
 * Describes one texture slot of a material as an Attribute: a texture descriptor plus a rectangle
 * in texture coordinates, which defaults to the whole texture (start 0, size 1). applyFrame sets
 * both from a frame at once, and copy, hashCode and compareTo let materials duplicate, hash and
 * sort these attributes.
 */
package app.ui;

/**
 * A material's texture: which texture, how it is filtered and wrapped, and the part of it that is
 * drawn (offset and size in texture coordinates). Each key stands for one texture slot of a
 * material.
 */
public final class BreedingContext extends Attribute {
    /**
     * Each register call gives the type value for one slot name; all six slots share this class.
     */
    public static final long KEY = Attribute.register("diffuseTexture");
    public static final long CONTEXT_KEY = Attribute.register("specularTexture");
    public static final long ENTRY_KEY = Attribute.register("bumpTexture");
    public static final long ICON = Attribute.register("normalTexture");
    public static final long RESOURCE = Attribute.register("emissiveTexture");
    public static final long REFLECTION = Attribute.register("reflectionTexture");

    public final StateKey descriptor = new StateKey();
    public float uStart;
    public float vStart;
    public float uSize = 1.0F;
    public float vSize = 1.0F;

    public BreedingContext(long type) {
        super(type);
    }

    public BreedingContext(long type, Frame frame) {
        super(type);
        this.applyFrame(frame);
    }

    /**
     * Draws the frame's texture, limited to the frame's part of it.
     */
    public final void applyFrame(Frame frame) {
        this.descriptor.texture = frame.texture;
        this.uStart = frame.u;
        this.vStart = frame.v;
        // The size is the frame's extent, not its end: a frame from u 0.25 to 0.75 gives uStart
        // 0.25 and uSize 0.5.
        this.uSize = frame.u2 - frame.u;
        this.vSize = frame.v2 - frame.v;
    }

    @Override
    public final Attribute copy() {
        // Copies into the new attribute's own final descriptor, so the two never share one.
        BreedingContext copy = new BreedingContext(this.type);
        copy.descriptor.copyFrom(this.descriptor);
        copy.uStart = this.uStart;
        copy.vStart = this.vStart;
        copy.uSize = this.uSize;
        copy.vSize = this.vSize;
        return copy;
    }

    @Override
    public final int hashCode() {
        // Mixes the base hash, the descriptor and the raw bits of all four floats, so a change to
        // the rectangle also changes the hash.
        int hash = super.hashCode() * 991 + this.descriptor.hashCode();
        hash = hash * 991 + Float.floatToRawIntBits(this.uStart);
        hash = hash * 991 + Float.floatToRawIntBits(this.vStart);
        hash = hash * 991 + Float.floatToRawIntBits(this.uSize);
        return hash * 991 + Float.floatToRawIntBits(this.vSize);
    }

    @Override
    public final int compareTo(Object o) {
        Attribute other = (Attribute) o;
        if (this.type != other.type) {
            return this.type < other.type ? -1 : 1;
        }
        // Orders by type, then by descriptor only, so two attributes that differ only in their
        // rectangle compare as 0; the cast relies on an attribute of the same type being a
        // BreedingContext.
        return this.descriptor.compareTo(((BreedingContext) other).descriptor);
    }
}
