/*
 * Filter of kind 12 keyed by a flag: ANY passes creatures with a type or the shiny flag, NONE
 * passes only those with neither, and other flags test hasType.
 */
package app.ui;

public final class TargetFilter extends AbstractByteValue {
	public final Flag target;

	public TargetFilter(Flag spiritType) {
		super((byte) 12, spiritType.getCode());
		this.target = spiritType;
	}

	@Override
	public final boolean isAvailable(Creature creature, PokemonData data) {
		if (this.target == Flag.ANY) {
			byte count = (byte) (creature.types.length + (creature.isShinyFlag() ? 1 : 0));
			if (count <= 0) {
				return false;
			}
			return true;
		}
		if (this.target != Flag.NONE) {
			return creature.hasType(this.target);
		}
		byte count = (byte) (creature.types.length + (creature.isShinyFlag() ? 1 : 0));
		if (count != 0) {
			return false;
		}
		return true;
	}

	@Override
	public final boolean isEnabled() {
		// Enabled exactly when the target flag is not selectable.
		return !(this.target.isSelectable());
	}
}
