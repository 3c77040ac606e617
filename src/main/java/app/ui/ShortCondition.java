/*
 * A condition of type 20 that holds when the pokemon's EV at the creature's index equals a fixed
 * short; readFrom writes the type byte and then that short.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortCondition extends ActionEffect {
	public final short expected;

	public ShortCondition(short expected) {
		super((byte) 20);
		this.expected = expected;
	}

	@Override
	public final boolean isAvailable(Creature creature, PokemonData pokemon) {
		return pokemon.getEv(creature.evIndex) == this.expected;
	}

	@Override
	public final void readFrom(ByteBuffer buffer) {
		buffer.put(this.type);
		buffer.putShort(this.expected);
	}
}
