/*
 * Applies a scripted status or stat change to unit b, choosing the behaviour by mode. Modes 0 to 2
 * set b's status from effectFlags and then queue a PacketSender with the same flags; mode 0
 * reports each status that changed, mode 1 reports statuses now set, naming an item in two of
 * them, and mode 2 stays silent. Mode 3 writes effectFlags into the hpEv stat of the battle target
 * found by num.
 */
package app.ui;

public final class ScriptedPacket extends FlaggedEntity implements ActionSender2 {

	public final byte mode;
	public final byte effectFlags;
	public final short slotID;
	public final int num;

	public ScriptedPacket(byte mode, byte effectFlags, short slotID, int num) {
		this.mode = mode;
		this.effectFlags = effectFlags;
		this.slotID = slotID;
		this.num = num;
	}

	@Override
	public final byte getTileType() {
		return 2;
	}

	@Override
	public final void sendAction(Unit3 a, Unit3 b, boolean allyColoured, boolean c, short xp, boolean foo, ActionQueue queue, EntityFlags entityFlags) {
		if (this.mode == 0) {
			// The six flags are captured before setStatus so each can be compared with its value
			// afterwards.
			boolean w = b.isAsleep();
			boolean t = b.isPoisoned();
			boolean x = b.isBurned();
			boolean u = b.isParalyzed();
			boolean y = b.isFrozen();
			boolean v = b.isBadlyPoisoned();
			b.setStatus(this.effectFlags);

			// A message appears only on change: a flag set before has now been cleared, which
			// picks the first id; otherwise it was newly set, picking the second. Asleep before
			// and not after picks 312.
			if (w != b.isAsleep()) queue.showMessage(w ? Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(312, b), new String[]{b.getName()}) : Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(306, b), new String[]{b.getName()}));
			if (t != b.isPoisoned()) queue.showMessage(t ? Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(246, b), new String[]{b.getName()}) : Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(234, b), new String[]{b.getName()}));
			if (x != b.isBurned()) queue.showMessage(x ? Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(264, b), new String[]{b.getName()}) : Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(255, b), new String[]{b.getName()}));
			if (u != b.isParalyzed()) queue.showMessage(u ? Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(294, b), new String[]{b.getName()}) : Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(288, b), new String[]{b.getName()}));
			if (y != b.isFrozen()) queue.showMessage(y ? Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(279, b), new String[]{b.getName()}) : Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(273, b), new String[]{b.getName()}));
			// Clearing bad poison reuses 246, the same id used when plain poison is cleared.
			if (v != b.isBadlyPoisoned()) queue.showMessage(v ? Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(246, b), new String[]{b.getName()}) : Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(237, b), new String[]{b.getName()}));

			queue.actions.add(new PacketSender(queue, b, this.effectFlags));
		} else if (this.mode == 1) {
			b.setStatus(this.effectFlags);
			// s is the localized name of the item registered under slotID, passed as the second
			// argument to the burn and bad poison texts.
			String s = Strings4.localize(ItemRegistry.instance.getOrCreate(this.slotID).nameId);
			// Bad poison takes precedence over plain poison, so at most one poison message
			// appears; the later checks are independent.
			if (b.isBadlyPoisoned()) {
				queue.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(240, b), new String[]{b.getName(), s}));
			} else if (b.isPoisoned()) {
				queue.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(234, b), new String[]{b.getName()}));
			}
			if (b.isBurned()) {
				queue.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(258, b), new String[]{b.getName(), s}));
			}
			if (b.isFrozen()) {
				queue.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(273, b), new String[]{b.getName()}));
			}
			if (b.isAsleep()) {
				queue.showMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(306, b), new String[]{b.getName()}));
			}
			queue.actions.add(new PacketSender(queue, b, this.effectFlags));
		} else if (this.mode == 2) {
			b.setStatus(this.effectFlags);
			queue.actions.add(new PacketSender(queue, b, this.effectFlags));
		} else if (this.mode == 3) {
			// A num of 0, or no target found for it, leaves everything unchanged.
			if (this.num == 0) {
				return;
			}

			BattleTarget e = queue.battle.findSelectedBy(this.num);
			if (e == null) {
				return;
			}

			// Here effectFlags serves as the hpEv value instead of status flags, then the target
			// is refreshed.
			e.state.stats.hpEv = this.effectFlags;
			e.refresh();
		}
	}

}
