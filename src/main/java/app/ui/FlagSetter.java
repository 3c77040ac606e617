package app.ui;

/**
 * Applies a fixed flag to the target unit when that unit is linked.
 */

public final class FlagSetter extends FlaggedEntity implements ActionSender2 {
	public final boolean flag;

	public FlagSetter(boolean flag) {
		this.flag = flag;
	}

	@Override
	public byte getTileType() {
		return 92;
	}

	/**
	 * A null target is ignored. The flag is set only on linked targets, and the other arguments
	 * are unused.
	 */
	@Override
	public void sendAction(Unit3 source, Unit3 target, boolean forward, boolean rev, short score, boolean init, ActionQueue local, EntityFlags flags) {
		if (target == null) {
			return;
		}

		if (target.battleTarget.unit != null) {
			target.setFlag(this.flag);
		}
	}
}
