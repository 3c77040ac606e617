/*
 * Base of typed settings whose type bits come from a global alias registry. Subclasses supply copy
 * and compareTo, while equals and hashCode key on the type bit.
 */
package app.ui;

import java.util.ArrayList;

/**
 * One setting of a material or environment. Its type is a single bit, handed out once per alias by
 * register, so a set of attributes can be told by the OR of their types.
 */
public abstract class Attribute implements Comparable {
    public static final ArrayList<String> aliases = new ArrayList<>();

    public final long type;

    public Attribute(long type) {
        this.type = type;
    }

    /**
     * Returns the bit of the alias, giving a new alias the next free bit; a 65th alias throws.
     */
    public static synchronized long register(String alias) {
        // A known alias keeps its bit: the first alias gets 1, the third gets 4, and registering
        // the first again still gives 1.
        int index = aliases.indexOf(alias);
        if (index < 0) {
            // A long has 64 bits, so indexes 0 to 63 are all there is.
            if (aliases.size() >= 64) {
                throw new GameRuntimeException("Cannot register " + alias + ", maximum registered attribute count reached.");
            }
            aliases.add(alias);
            index = aliases.size() - 1;
        }
        return 1L << index;
    }

    public abstract Attribute copy();

    @Override
    public int hashCode() {
        // Trailing zeros recover the alias index, so equal types hash alike: bit 4 gives 7489 * 2.
        return 7489 * Long.numberOfTrailingZeros(this.type);
    }

    @Override
    public boolean equals(Object other) {
        // A matching type alone isn't enough; compareTo must also return 0, so subclasses decide
        // when values are equal.
        return other instanceof Attribute && ((Attribute) other).type == this.type && this.compareTo(other) == 0;
    }
}
