/*
 * Checks the creature's second flag: a stored value of 0 needs it set, any other value needs it
 * clear, and a null creature always fails.
 */
package app.ui;

public final class InvertedCondition extends AbstractByteValue {
    public InvertedCondition(byte id) {
        super((byte) 13, id);
    }

    @Override
    public final boolean isAvailable(Creature context, PokemonData pokemon) {
        if (context == null) return false;
        return (this.value == 0) ? context.isFlagTwo() : !context.isFlagTwo();
    }
}
