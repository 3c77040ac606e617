/*
 * Builds a debuff scene by combining a group with a labeled flash, then appending a closing ring
 * and a fade. The group holds an opening ring, a pulse layer and six sprites of one sprite-sheet
 * frame. The result is themed, attached and layered like the other skill scenes.
 */
package app.ui;

public final class DebuffSkill extends Scene {

    public DebuffSkill(Unit3 attacker) {
        super(attacker);
    }

    @Override
    public final Scene buildScene() {
        // The six sprites share one frame. The fifth argument rises (0, 83.3, 583.3, 666.7, 1050,
        // 1133.3) while the sixth falls (0.625, 0.3125, 0.234375, 0.1171875, 0.078125, 0.0390625).
        // The opening ring runs 0.0 to 0.75 and the closing one the reverse.
        this.root = NodeUtil
	    .combineNodes(ActorBuilder.create().wrap()
			  .add(ring(4, 0, 0.0f, 3.0f / 4.0f,
				    0.1f))
			  .add(this.pulseLayer(0, 0.4f))
			  .build()
			  .wrap()
			  .add(this.sprite((byte) 2,
					   (short) 1461, 1,
					   14, 0.0f, 630.0f /
					   1008.0f, this.spriteSheet))
			  .add(this.sprite((byte) 2, (short) 1461, 2, 14,
					   500.0f / 6.0f, 315.0f /
					   1008.0f, this.spriteSheet))
			  .add(this.sprite((byte) 2, (short) 1461, 2, 14,
					   3500.0f / 6.0f, 0.234375f, this.spriteSheet))
			  .add(this.sprite((byte) 2, (short) 1461, 1, 14,
					   2000.0f / 3.0f, 0.1171875f, this.spriteSheet))
			  .add(this.sprite((byte) 2, (short) 1461, 1, 14,
					   1050.0f, 0.078125f, this.spriteSheet))
			  .add(this.sprite((byte) 2, (short) 1461, 2, 14,
					   3400.0f / 3.0f, 0.0390625f, this.spriteSheet))
			  .named(this.labelFor(460)),
		      flash(-1, 460, 0, 9, 8, 0.5f))
		      .add(ring(4, 0, 3.0f / 4.0f, 0.0f,
				0.1f))
		      .add(this.fade(0.4f))
		      .build()
		      .wrap()
		      .build();
        this.root.setTheme(Director.defaultTheme);
        Director.attach(this.root);
        this.initLayers();

        return this;
    }
}
