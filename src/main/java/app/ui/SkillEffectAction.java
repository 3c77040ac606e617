/*
 * Finds the target slot in the battle and runs the effect through net.perform, passing the
 * defender as both of its first two arguments.
 */
package app.ui;

public final class SkillEffectAction extends LayerEntry
{
    public int targetId;
	public final FlaggedEntity effect;

	public SkillEffectAction(int targetId, FlaggedEntity effect)
	{
		this.targetId = targetId;
		this.effect = effect;
	}

	@Override
    public final void apply(ActionQueue net)
	{
	    // Flagged effects carry their own target
	    if (this.effect.hasFlags((byte) 1))
	    {
	        // This overwrites the field, so the target id from tickCount is kept for later calls.
	        this.targetId = this.effect.tickCount;
	    }

	    // Get target
		Unit3 defender = net.battle.findSlotById(this.targetId);

		// A missing target stops here only for a blocked tile; otherwise perform receives a null
		// defender.
		if (defender == null && this.effect.isBlockedTile())
		{
			net.report("Error 942421. Error finding target for SkillEffect " + this.effect);
			return;
		}

		net.perform(defender, defender, this.effect, false, false, (short) 0, false, null);
	}
}
