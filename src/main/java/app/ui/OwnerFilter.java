/*
 * Accepts only a non-null creature whose nature code equals the byte given at construction.
 */
package app.ui;

public final class OwnerFilter extends AbstractByteValue {
    
    public OwnerFilter(byte dale) {
        super((byte) 2, dale);
    }
    
    @Override
    public final boolean isAvailable(Creature tm, PokemonData poolSize) {
        return tm != null && tm.nature.code == this.value;
    }
}
