/*
 * Builds a fixed scene of four sprites from the unit's sprite sheet under one label, attaches it,
 * and ignores input while it is shown.
 */
package app.ui;

public final class BatSpawnSkill extends Scene {

    public BatSpawnSkill(Unit3 attacker) {
        super(attacker);
    }

    @Override
    public final Scene buildScene() {
        // The root must be assigned before the theme, attach and initLayers calls below use it;
        // 2016/1008 is exactly 2.0.
        this.root = ActorBuilder.create()
				 .wrap()
				 .add(this.sprite((byte) 2, (short) 1702,
						  2, 14, 0.0f, 0.75f,
						  spriteSheet))
				 .add(this.sprite((byte) 2, (short) 1680,
						  1, 14, 0.0f, 2016.0f / 1008.0f,
						  spriteSheet))
				 .add(this.sprite((byte) 2, (short) 1650,
						  1, 14, 1500.0f, 0.0f,
						  this.spriteSheet))
				 .add(this.sprite((byte) 2, (short) 1650, 2, 14,
						  1500.0f, 0.0f, this.spriteSheet))
				 .named(this.label("spawn_bats"))
				 .build();
        this.root.setTheme(Director.defaultTheme);
        Director.attach(this.root);
        this.initLayers();

        return this;
    }

    @Override
    public final boolean allowsInput(final boolean ui) {
        // Input is refused whatever the argument.
        return false;
    }
}
