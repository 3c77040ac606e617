/*
 * Movement rules that let only the unit expected by a shared Mover2 step pass the full checks. A
 * source matches when its x, y and type equal row state.index of state.grid.
 */
package app.ui;

public final class ExactMatchRule extends DefaultRules {
	
	public Mover2 state;
	
	public ExactMatchRule(Mover2 state) {
		this.state = state;
	}

	@Override
	public final boolean canSwap(Unit2 source, Unit2 target, Entity item, byte dir) {
		// Columns 0, 1 and 2 of the current grid row hold the required x, y and type. Any mismatch
		// refuses the swap without consulting the parent rules.
		boolean high = source.getPosX() == state.grid[state.index][0] && source.getPosY() == state.grid[state.index][1]  && source.getType() == state.grid[state.index][2];
		if (high) return super.canSwap(source, target, item, dir);
		return false;
	}
	
	@Override
	public final boolean canAttack(Unit2 source, Entity item, byte dir, byte robbing) {
		// Unlike canSwap, a source that does not match the current row is still allowed whenever
		// its type is nonzero.
		boolean high = source.getPosX() == state.grid[state.index][0] && source.getPosY() == state.grid[state.index][1]  && source.getType() == state.grid[state.index][2];
		if (high) return ((Object) this) instanceof Pickup;
		else return source.getType() != 0;
	}
}
