/*
 * Holds one colour attribute: a type id from Attribute.register, a libGDX Color it owns, and an
 * intensity starting at 1. Constructors copy the given colour into the owned Color, so later
 * changes to the caller's Color don't reach it. copy, hashCode and compareTo all read type, packed
 * colour and intensity, so equal values hash and sort alike.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * A colour setting of a material or an environment, with an intensity. Its type says which colour
 * it is; callers name the same type in several ways, so several constants hold each type.
 */
public final class ColorTint extends Attribute {
    /**
     * Each alias below copies an id already registered, so it equals that type exactly.
     */
    public static final long DIFFUSE = Attribute.register("diffuseColor");
    public static final long diffuseType = DIFFUSE, COLOR_TYPE = DIFFUSE, TYPE = DIFFUSE, KEY = DIFFUSE, INTENSITY_ID = DIFFUSE;
    public static final long SPECULAR = Attribute.register("specularColor");
    public static final long AMBIENT = Attribute.register("ambientColor");
    public static final long EMISSIVE = Attribute.register("emissiveColor");
    public static final long emissiveType = EMISSIVE, glowType = EMISSIVE;
    public static final long haloType = Attribute.register("reflectionColor");
    public static final long overlayType = haloType;
    public static final long DEFAULT = Attribute.register("ambientLightColor");
    public static final long WHITE = DEFAULT, TINT_KEY = DEFAULT;
    public static final long FOG = Attribute.register("fog");
    public static final long FOG_TYPE = FOG, key = FOG;

    public final Color color = new Color();
    public float intensity = 1.0F;

    public ColorTint(long type) {
        super(type);
    }

    public ColorTint(long type, Color color) {
        super(type);
        // A null colour keeps libGDX's default Color of all channels zero.
        if (color != null) {
            this.color.set(color);
        }
    }

    /**
     * libGDX reads the int as RGBA8888, so 0xFF0000FF is opaque red.
     */
    public ColorTint(long type, int rgba8888) {
        super(type);
        this.color.set(rgba8888);
    }

    public ColorTint(long type, float r, float g, float b, float a) {
        super(type);
        this.color.set(r, g, b, a);
    }

    /** The diffuse colour of a material. */
    public static ColorTint fromColor(Color color) {
        return new ColorTint(DIFFUSE, color);
    }

    @Override
    public final Attribute copy() {
        // Intensity isn't a constructor argument, so it is copied after construction.
        ColorTint copy = new ColorTint(this.type, this.color);
        copy.intensity = this.intensity;
        return copy;
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 953 + this.color.toIntBits()) * 953 + Float.floatToRawIntBits(this.intensity);
    }

    @Override
    public final int compareTo(Object o) {
        Attribute other = (Attribute) o;
        if (this.type != other.type) {
            return this.type < other.type ? -1 : 1;
        }
        ColorTint tint = (ColorTint) other;
        if (this.color.toIntBits() != tint.color.toIntBits()) {
            return Integer.compare(this.color.toIntBits(), tint.color.toIntBits());
        }
        return Float.compare(this.intensity, tint.intensity);
    }
}
