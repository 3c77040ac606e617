/*
 * Scripts a one-off scene: build assembles a timeline of grouped steps with a fluent builder,
 * hands it to the Director singleton and starts the scene.
 */
package app.ui;

public final class GameScene extends Scene {
	public GameScene(Unit3 owner) {
		super(owner);
	}

	public final Scene build() {
		// In call order, the first group fades in, toggles layer 14, plays sounds at set time
		// offsets, moves, preloads 527 and spawns effects from it, then tints and shows object 2.
		// After a 2.44 delay, a second group fades, tints, flashes, spawns more effects, toggles
		// layer 16 and shakes, then swaps visibility back. A last group fades object 2, turns
		// layers 14 and 16 off and fades out.
		timeline = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().parallel().add(fade(0, 0.4F)).add(toggleLayer(14, 1))
		.add(playSound((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, soundEmitter)).add(playSound((byte)2, (short)1505, 1, 14, 2166.6667F, 0.8984375F, soundEmitter)).add(move(1, 0, 0.0F, 2000.0F)).add(playSound((byte)2, (short)1509, 2, 14, 2166.6667F, 0.859375F, soundEmitter)).add(playSound((byte)2, (short)1475, 2, 16, 2333.3333F, 0.9921875F, soundEmitter)).add(playSound((byte)2, (short)1475, 2, 16, 2583.3333F, 0.46875F, soundEmitter)).add(playSound((byte)2, (short)1475, 2, 16, 2833.3333F, 0.234375F, soundEmitter)).then(preload(527)).add(spawnEffect(-1, 527, 0, 9, 8, 0.5F)).add(spawnEffect(-1, 527, 3, 9, 8, 0.5F)).add(spawnEffect(-1, 527, 4, 9, 8, 0.5F)), spawnEffect(-1, 527, 5, 9, 8, 0.5F), 2.2F).add(fade(1, 0.4F)).add(tint(14, 1.25F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(32767))).then(pause(1)).then(setVisible(2, true)), fadeAlpha(4, 0, 0.0F, 0.875F, 0.025F), 2.32F).then(setVisible(0, false)).then(setVisible(1, false)).end().end().sequence().delay(2.44F).parallel().add(fadeAlpha(3, 0, 0.875F, 0.0F, 0.025F)).add(tint(14, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767))).add(flash(2, 0, 4, 0.016F)).add(spawnEffect(-1, 527, 1, 11, 8, 0.5F)).add(spawnEffect(-1, 527, 2, 11, 8, 0.5F)).add(toggleLayer(16, 1)), shake(16, 2, 6, 0.032F, 0.016F, 0.30004883F, 0.0F)).then(setVisible(1, true)).then(setVisible(0, true)).then(setVisible(2, false)).end().parallel().add(fadeAlpha(2, 0, 0.8125F, 0.0F, 0.05F)).add(toggleLayer(14, 0)).add(toggleLayer(16, 0)).add(fadeOut(0.4F)).end().parallel().end();
		// The timeline is attached to Director.instance before Director.play receives it.
		timeline.attach(Director.instance);
		Director.play(timeline);
		this.start();
		// Returning this lets a caller chain on the built scene.
		return this;
	}
}
