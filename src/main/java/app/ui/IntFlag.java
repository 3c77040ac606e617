/*
 * An Attribute holding one int, registered once under the "flag" key. copy, hashCode and compareTo
 * all take value into account, so two flags of the same type differ by their value.
 */
package app.ui;

/**
 * A whole-number setting of a material under the "flag" key. A material that has one (the shadow
 * parts of some buildings and items get 6) is drawn after the materials that have none.
 */
public final class IntFlag extends Attribute {
    public static final long TYPE = Attribute.register("flag");
    public int value;

    public IntFlag(long type, int value) {
        super(type);
        this.value = value;
    }

    @Override
    public final Attribute copy() {
        return new IntFlag(this.type, this.value);
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 983 + this.value;
    }

    @Override
    public final int compareTo(Object o) {
        Attribute other = (Attribute) o;
        // Type decides first; for equal types the other attribute must be an IntFlag. Values 6 and
        // 0 give 6, so a flag of 6 sorts after a flag of 0.
        return this.type != other.type ? Long.compare(this.type, other.type) : this.value - ((IntFlag) other).value;
    }
}
