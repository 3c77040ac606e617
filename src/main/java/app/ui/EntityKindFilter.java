package app.ui;

/**
 * Matches when the data's nature kind equals this value.
 */
public final class EntityKindFilter extends AbstractByteValue {

	public EntityKindFilter(byte value) {
		super((byte) 11, value);
	}

	@Override
	public final boolean isAvailable(Creature creature, PokemonData data) {
		// The creature is ignored; only the data's nature kind is compared.
		return data.natureInfo.code == this.value;
	}
}
