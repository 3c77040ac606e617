package app.ui;

public class PartyJoinTask extends Action {
	
	public Scene action = null;
	public Unit3 context;
	public BattleUnitPanel session;
	public short slot;
	public int threshold;
	public boolean pendingSetup, delayed, autoJoin;
	public boolean started = false, joined = false;
	
	public PartyJoinTask(Unit3 context, BattleUnitPanel session) {
		this(context, session, null, false, false);
	}
	
	public PartyJoinTask(Unit3 context, BattleUnitPanel session, Scene action) {
		this(context, session, action, false, false);
	}
	
	public PartyJoinTask(Unit3 context, BattleUnitPanel session, boolean delayed, boolean autoJoin) {
		this(context, session, null, delayed, autoJoin);
	}
	
	public PartyJoinTask(Unit3 context, BattleUnitPanel session, Scene action, boolean delayed, boolean autoJoin) {
		threshold = session.getBarValue();
		slot = context.getHpPercent();
		// True when slot is at most the bar value; start then tries auto-join instead of building
		// a scene, and the unit is drawn anew once after joining.
		pendingSetup = slot <= threshold;
		this.session = session;
		this.context = context;
		this.delayed = delayed;
		this.autoJoin = autoJoin;
		this.action = action;
	}
	
	/**
	 * Used only by the delayed path; repeats the tail of start() without building or installing a
	 * scene.
	 */
	private void joinParty() {
		session.setUnit(context, true, slot);
		if(GameClient.gameHandle != null) {
			Team partyTeam = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY);
			Team activeTeam = GameClient.gameHandle.activeTeam;
			// Skips the party team when it is the active team, so it is not marked twice.
			if(partyTeam != null && partyTeam != activeTeam) partyTeam.markDirty();
			activeTeam.markDirty();
		}
		joined = true;
		if(pendingSetup) {
			context.refresh();
			pendingSetup = false;
		}
		if(autoJoin) tryAutoJoin();
	}
	
	@Override
	public final boolean isDone() {
		// the health bar counts as settled when it reached its target or no longer animates
		return joined
				&& (session.healthBar.displayValue == session.healthBar.value || session.healthBar.stopped)
				&& (action == null || action.isLoaded());
	}

	@Override
	public final void start() {
		// Runs at most once; later calls return at once.
		if(started) return;
		started = true;
		if(delayed) {
			// Delayed path: joinParty runs on the renderer after 250 ms, and isReady stays false
			// until then.
			TaskScheduler.instance.scheduleDelayed(() -> ClientContext.renderer.post(PartyJoinTask.this::joinParty), 250L);
			return;
		}
		if(pendingSetup) {
			tryAutoJoin();
		} else {
			if(action == null) {
				action = new Scene(context).build();
			} else {
				action.build();
			}
		}
		// A built or supplied scene replaces the view's current scene.
		if(action != null) GameClient.clientHolder.display.currentScene = action;
		session.setUnit(context, true, slot);
		if(GameClient.gameHandle != null) {
			Team partyTeam = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY);
			Team activeTeam = GameClient.gameHandle.activeTeam;
			if(partyTeam != null && partyTeam != activeTeam) partyTeam.markDirty();
			activeTeam.markDirty();
		}
		joined = true;
		if(pendingSetup) {
			context.refresh();
			pendingSetup = false;
		}
	}

	@Override
	public final int getPriority() {
		return 4;
	}
	
	public final void tryAutoJoin() {
		BattleState peer;
		// Advances only if the world is open, the sides match and the health percent lies in 1 to 25.
		if((peer = GameClient.world).closed || slot <= 0 || slot > (int) (100 * 0.25) || context.side != peer.getSideId()) return;
		ClientContext.renderer.post(() -> GameClient.world.advance());
	}
}
