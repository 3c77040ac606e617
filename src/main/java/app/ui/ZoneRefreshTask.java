/*
 * Timer task that polls whether the zone map has loaded at the stage's tile; once zoneLoaded is
 * true, it stops checking.
 */
package app.ui;

public final class ZoneRefreshTask extends TimerTask {
	public final ZoneStage scheduler;

	public ZoneRefreshTask(ZoneStage stage) {
		super();
		this.scheduler = stage;
	}

	@Override
	public final void run() {
		ZoneStage stage = this.scheduler;
		if (!stage.zoneLoaded) {
			stage.zoneLoaded = stage.zoneMap.isLoaded(stage.tile.x, stage.tile.y);
		}

	}
}
