package app.ui;

public final class TrapSkill extends Scene {

    public TrapSkill(Unit3 attacker) {
        super(attacker);
    }

    @Override
    public final Scene buildScene() {
        // A group is blended with a sixth flash (index 5) at 0.2. The group holds a pulse layer, a
        // labeled row layer, three sprites split by a 0 to 800 timer, and flashes at indexes 0, 2,
        // 4, 1, 3. The blend then gets row 16 on, is combined with an emitter, and gets rows 14
        // and 16 off plus a fade, so each row is switched on before off. 945/1008 is 0.9375 and
        // 3500/3 is about 1166.7.
        this.root = NodeUtil
	    .combineNodes(NodeBlend.blend(ActorBuilder.create().wrap()
					.add(pulseLayer(1,
							0.4f))
					.add(this.rowLayer(14, 1))
					.named(this.labelFor(194))
					.add(sprite((byte) 2,
						    (short) 1445,
						    1,
						    16,
						    0.0f, 0.8984375f,
						    this.spriteSheet))
					.add(sprite((byte) 2,
						    (short) 1376,
						    1,
						    16,
						    3500.0f / 3.0f, 0.0f,
						    this.spriteSheet))
					.add(this.timer(1, 0, 0.0f, 800.0f))
					.add(sprite((byte) 2,
						    (short) 1704,
						    1,
						    16,
						    3500.0f / 3.0f, 945.0f / 1008.0f,
						    this.spriteSheet))
					.add(flash(-1, 194, 0, 11, 8, 0.5f))
					.add(flash(-1, 194, 2, 11, 8, 0.5f))
					.add(flash(-1, 194, 4, 11, 8, 0.5f))
					.add(flash(-1, 194, 1, 11, 8, 0.5f))
					.add(flash(-1, 194, 3, 11, 8, 0.5f)),
				    flash(-1, 194, 5, 11, 8, 0.5f),
				    0.2f)
					.add(this.rowLayer(16,
							   1)),
		    emitter(16, 2, 12, 0.032f, 0.016f, 0.30004883f, 0.0f))
	    .add(rowLayer(14, 0))
	    .add(rowLayer(16, 0))
					.add(fade(0.4f))
	    .build()
	    .wrap()
	    .build();
        this.root.setTheme(Director.defaultTheme);
        Director.attach(this.root);
        this.initLayers();

        return this;
    }
}
