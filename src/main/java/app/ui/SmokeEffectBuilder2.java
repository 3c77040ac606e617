/*
 * Assembles a node tree of effect builders, installs it as the Director's root on the shared stage
 * and finishes the scene. A 0.4 pulse runs beside a ring, palette and dust steps. Cue 251 then
 * precedes the flashes, ember and light, and a closing part repeats the ring and haze with their
 * start and end values swapped.
 */
package app.ui;

public final class SmokeEffectBuilder2 extends Scene {
	public SmokeEffectBuilder2(Unit3 config) {
		super(config);
	}

	@Override
	public final Scene build() {
		ActorBuilder seq = ActorBuilder.create();
		ActorBuilder branch = seq.branch();
		ActorBuilder pulseSeq = branch.add(pulse(1, 0.4F));
		ActorBuilder ring = ring(4, 0, 0.0F, 0.875F, 0.1F);
		ActorBuilder combined = NodeUtil.combineNodes(pulseSeq, ring);
		combined = combined.append(palette(0, false));
		combined = combined.append(palette(1, true));
		combined = combined.add(dust((byte) 2, (short) 1522, 1, 16, 0.0F, 0.9375F, texture));
		combined = combined.add(dust((byte) 2, (short) 1458, 2, 16, 1000.0F, 0.9375F, texture));
		ActorBuilder blocking = cue(251);
		combined = combined.append(blocking);
		combined = combined.add(flash(-1, 251, 0, 11, 8, 0.5F));

		ActorBuilder flash2 = flash(-1, 251, 2, 11, 8, 0.5F);
		// The two extra flashes are blended in at offsets of 0.08 and 0.16 rather than added
		// directly.
		combined = NodeBlend.blend(combined, flash2, 0.08F);

		ActorBuilder flash3 = flash(-1, 251, 0, 11, 8, 0.5F);
		float delay = 0.16F;
		combined = NodeBlend.blend(combined, flash3, delay);

		combined = combined.add(flash(-1, 251, 0, 11, 8, 0.5F));
		combined = combined.add(flash(-1, 251, 1, 11, 8, 0.5F));
		combined = combined.add(haze(16, 1.0F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(1023)));
		combined = combined.add(ripple(16, 1));
		combined = combined.add(ember(16, 2, 6, 0.016F, 0.032F, 0.19995117F, 0.0F));
		combined = NodeUtil.combineNodes(combined, light(16, 2, 6, 0.016F, 0.032F, 0.050048828F, -0.050048828F));

		combined = combined.append(palette(0, true));
		combined = combined.append(palette(1, true));
		combined = combined.add(coronal(0.4F));
		// Mirrors the earlier ring call with 0.0 and 0.875 swapped, and the haze below swaps 0.0
		// and 0.75 the same way.
		combined = combined.add(ring(4, 0, 0.875F, 0.0F, 0.1F));
		combined = combined.add(haze(16, 1.0F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(1023)));
		combined = combined.add(ripple(16, 0));

		this.root = combined.merge().branch().merge();
		this.root.setStage(Director.stage);
		Director.setRoot(this.root);
		this.finish();
		return this;
	}
}
