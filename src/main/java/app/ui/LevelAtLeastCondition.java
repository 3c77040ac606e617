/*
 * Availability check that is true only for a non-null creature whose statusFlags is at least the
 * stored level byte.
 */
package app.ui;

public final class LevelAtLeastCondition extends AbstractByteValue
{

    public LevelAtLeastCondition(byte level)
    {
        super((byte) 3, level);
    }

    @Override
    public final boolean isAvailable(Creature creature, PokemonData pokemon)
    {
        return creature != null && creature.statusFlags >= value;
    }

}
