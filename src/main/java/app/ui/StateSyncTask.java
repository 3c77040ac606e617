package app.ui;

public final class StateSyncTask extends TimedTask2 {
	public final Entity owner;

	public StateSyncTask(Entity current) {
		super();
		this.owner = current;
	}

	@Override
	public final void run() {
		// The owner jumps, steps on the spot and hides, while its parent only hides.
		this.owner.effects.queueQueued(Direction2.nds_jump_double_32_up, Direction2.nds_onspot_16_left, Direction2.nds_hide);
		this.owner.parent.effects.queueQueued(Direction2.nds_hide);
	}
}
