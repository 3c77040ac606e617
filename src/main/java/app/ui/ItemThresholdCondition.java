/*
 * Holds a stat group, a bound and a comparison chosen by type; isAvailable tests a creature
 * against the bound, and readFrom writes the condition into a buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A bound on one stat of a creature: type 5 and 6 are the lowest and highest individual value
 * (0 to 31), type 17 and 18 the lowest and highest effort value.
 */
public final class ItemThresholdCondition extends ActionEffect {
    public final Group source;
    public final short value;

    public ItemThresholdCondition(byte type, Group source, short value) {
        super(type);
        this.source = source;
        this.value = value;
    }

    @Override
    public final void readFrom(ByteBuffer buffer) {
        // The type and the stat index make the code that the decoder reads as one short.
        buffer.put(this.type);
        // After the type come the stat's index and then the bound as a short.
        buffer.put(this.source.index);
        buffer.putShort(this.value);
    }

    @Override
    public final boolean isAvailable(Creature creature, PokemonData data) {
        // A missing creature fails every bound.
        if (creature == null) {
            return false;
        }
        switch (this.type) {
            // Types 5 and 6 compare getEvOf, types 17 and 18 compare getEvFor; 5 and 17 are lower
            // bounds, 6 and 18 upper bounds, both inclusive, so with value 10 a reading of 10
            // passes either way.
            case 5:
                return creature.getEvOf(this.source) >= this.value;
            case 6:
                return creature.getEvOf(this.source) <= this.value;
            case 17:
                return creature.getEvFor(this.source) >= this.value;
            case 18:
                return creature.getEvFor(this.source) <= this.value;
            default:
                // Any other type sets no bound and passes.
                return true;
        }
    }
}
