/*
 * Timer task that queues three MapAction steps ending in nds_hide on the owner's effects, and
 * nds_hide alone on the parent's effects.
 */
package app.ui;

public final class StateSyncTask extends TimerTask {
	public final Entity owner;

	public StateSyncTask(Entity current) {
		super();
		this.owner = current;
	}

	@Override
	public final void run() {
		this.owner.effects.queueQueued(MapAction.nds_jump_double_32_up, MapAction.nds_onspot_16_left, MapAction.nds_hide);
		this.owner.parent.effects.queueQueued(MapAction.nds_hide);
	}
}
