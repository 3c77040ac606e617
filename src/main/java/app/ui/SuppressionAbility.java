/*
 * A scene that can never be removed. build queues effect 1998 twice, with 100 and then 400 as the
 * fifth argument, and plays the ability_suppression animation. It then attaches the sequence to
 * the stage, schedules it with the director and starts it.
 */
package app.ui;

public final class SuppressionAbility extends Scene {
	@Override
	public final boolean canBeRemoved(final boolean enforce){
		return false;
	}

	@Override
	public final Scene build(){
		this.sequence = ActorBuilder.create().begin().add(effect((byte)2, (short)1998, 1, 14, 100.0F, 1.0F, owner)).add(effect((byte)2, (short)1998, 1, 14, 400.0F, 1.0F, owner)).play(animation("ability_suppression")).end();
		this.sequence.attachTo(Director.stage);
		Director.schedule(this.sequence);
		this.start();
		return this;
	}

	public SuppressionAbility(final Unit3 unit){
		super(unit);
	}
}
