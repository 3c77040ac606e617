/*
 * Builds and shows a lantern effect scene. The base chain holds a pulse, a glow, four emitters and
 * sprites 398 and 399 with four flickers. It is blended with a fifth flicker at 0.2, then with an
 * aura at 0.72, and combined with a second aura. A final glow and a 0.4 delay follow.
 */
package app.ui;

public final class LanternSpawnState extends Scene {

    public LanternSpawnState(Unit3 player) {
        super(player);
    }

    @Override
    public final Scene buildScene() {
        // The fourth flicker for sprite 399 is passed to blend instead of being added to the
        // chain, so it takes part only through the blend's third argument.
        ActorBuilder root = NodeUtil.combineNodes(
            NodeBlend.blend(
                NodeBlend.blend(
                    ActorBuilder.create().start()
                        .add(pulseOnceIndefinite(1, 0.4f))
                        .add(glow(14, 1))
                        .add(emitter((byte) 2, (short) 1436, 1, 16, 250.0f, 0.9375f, this.lanternTexture))
                        .add(emitter((byte) 2, (short) 1420, 2, 16, 250.0f, 0.9375f, this.lanternTexture))
                        .add(emitter((byte) 2, (short) 1436, 1, 16, 583.3333f, 0.9375f, this.lanternTexture))
                        .add(emitter((byte) 2, (short) 1420, 2, 16, 583.3333f, 0.9375f, this.lanternTexture))
                        .with(sprite(398))
                        .with(sprite(399))
                        .add(flicker(-1, 398, 0, 11, 8, 0.5f))
                        .add(flicker(-1, 398, 1, 11, 8, 0.5f))
                        .add(flicker(-1, 399, 0, 11, 8, 0.5f)),
                    flicker(-1, 399, 1, 11, 8, 0.5f),
                    0.2f),
                aura(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f),
                0.72f),
            aura(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f))
            .add(glow(14, 0))
            .add(delay(0.4f))
            .finish()
            .start()
            .finish();
        // The root is stored before it is attached and shown, and onEnter runs only after the
        // scene is on the stage.
        this.root = root;
        root.attach(Director.stage);
        Director.show(this.root);
        this.onEnter();
        return this;
    }
}
