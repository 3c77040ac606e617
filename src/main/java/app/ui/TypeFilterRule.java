/*
 * Defines action effect 21, available when the target's base form passes either gender check or
 * has species id 29 or 314.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TypeFilterRule extends ActionEffect {

	public TypeFilterRule() {
		super((byte) 21);
	}

	@Override
	public final boolean isAvailable(Creature user, PokemonData target) {
		target = target.getBaseForm();
		return target.canHaveGender((byte) 0) || target.canHaveGender((byte) -1) 
		|| target.speciesId == 29 || target.speciesId == 314;
	}

	@Override
	public final void readFrom(ByteBuffer buff) {
		// Writes this effect's type byte into the buffer.
		buff.put(this.type);
	}
}
