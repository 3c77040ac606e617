/*
 * A scene that can never be removed. build combines builder steps: animation 248 plays and a 0.6
 * delay follows. Effect 1550 and an emitter run alongside two fades with argument 14, one from 0
 * to 0.625 and one from 0.625 back to 0, and a further 0.6 delay comes after. The combined
 * sequence is then attached to the stage, scheduled with the director and started.
 */
package app.ui;

public final class ShieldAbility extends Scene {
	@Override
	public final boolean canBeRemoved(final boolean enforce){
		return false;
	}

	@Override
	public final Scene build(){
		this.sequence = NodeUtil.combineNodes(ActorBuilder.create().begin().play(animationById(248)).delay(0.6F).end().begin().add(effect((byte)2, (short)1550, 1, 14, 166.66667F, 0.9921875F, owner)).add(emitter(-1, 248, 1, 9, 8, 0.4F)), fade(14, 0.5F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(0))).add(fade(14, 0.5F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(0))).end().begin().delay(0.6F).end().begin().end();
		this.sequence.attachTo(Director.stage);
		Director.schedule(this.sequence);
		this.start();
		return this;
	}

	public ShieldAbility(final Unit3 unit){
		super(unit);
	}
}
