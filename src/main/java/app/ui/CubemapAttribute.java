/*
 * Registers its key once at class load; copy, hashCode and compareTo all defer to stateKey, so two
 * attributes with equal keys hash and sort alike.
 */
package app.ui;

/**
 * The environment map of a material under the "environmentCubemap" key: the texture that
 * ResolveTrackerOp binds for the shader, described by stateKey.
 */
public final class CubemapAttribute extends Attribute {
    public static final long STATE_KEY = Attribute.register("environmentCubemap");
    public final StateKey stateKey = new StateKey();

    public CubemapAttribute() {
        super(STATE_KEY);
    }

    @Override
    public final Attribute copy() {
        CubemapAttribute copy = new CubemapAttribute();
        // The copy has its own StateKey, filled by copyFrom.
        copy.stateKey.copyFrom(this.stateKey);
        return copy;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 967 + this.stateKey.hashCode();
    }

    @Override
    public final int compareTo(Object o) {
        Attribute other = (Attribute) o;
        if (this.type != other.type) {
            // Attributes of different types sort by type id first.
            return this.type < other.type ? -1 : 1;
        }
        return this.stateKey.compareTo(((CubemapAttribute) other).stateKey);
    }
}
