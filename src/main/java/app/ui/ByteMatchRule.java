/*
 * Accepts a creature only when it is non-null and either its speed is 132 or either egg group code
 * equals the stored byte.
 */
package app.ui;

public final class ByteMatchRule extends AbstractByteValue
{
    public ByteMatchRule(final byte b) {
        super((byte)7, b);
    }
    
    @Override
    public final boolean isAvailable(final Creature creature, final PokemonData pokemonData) {
        // pokemonData is read only when the speed is not 132.
        return creature != null && (creature.speed == 132 || pokemonData.eggGroup1.code == this.value || pokemonData.eggGroup2.code == this.value);
    }
}
