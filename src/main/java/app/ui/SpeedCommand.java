/*
 * A queued action that sets a unit's speed within [-160, 160] and then updates the owning queue.
 */
package app.ui;

public final class SpeedCommand extends Action {
	
	public short speed;
	public Unit3 player;
	public ActionQueue owner;
	
	public SpeedCommand(ActionQueue owner,Unit3 player,short requestedSpeed){
		this.owner=owner;
		this.player=player;
		speed=requestedSpeed;
	}
	
	@Override
	public final void execute(){
		// The clamp runs at execute time, so 200 is stored as 160.
		if(speed>160)
			speed=160;
		if(speed< -160)
			speed= -160;
		player.settings.speed=speed;
		owner.update(true);
	}
	
	@Override
	public final boolean isReady(){
		// Ready only while the owner queue runs.
		return owner.isRunning();
	}
	
	@Override
	public final int getType(){
		return 7;
	}
}
