/*
 * Scene whose `buildScene` assembles one scripted sequence, binds it to the shared stage, starts
 * it through `Director`, and then calls `onBuilt`.
 */
package app.ui;

public final class ScreenBuilder extends Scene {
    public ScreenBuilder(Unit3 var1) {
        super(var1);
    }

    @Override
    public final Scene buildScene() {
        // Groups run one after another between `begin` and `end`. The chain up to `stateAction(16,
        // 1)` is joined with the `motion` node by `NodeUtil.combineNodes`, and the later steps are
        // added to the combined result. Flag 18 is set at the start and cleared at the end, and
        // the last group is empty.
        script = NodeUtil.combineNodes(ActorBuilder.create().begin()
                .addTrigger(flagAction(18, true))
                .add(fadeAction(1, 0.4F))
                .end().begin()
                .add(spriteAction((byte) 2, (short) 1425, 1, 16, 0.0F, 0.9375F, spriteSheet))
                .add(spriteAction((byte) 2, (short) 1376, 1, 16, 500.0F, 0.0F, spriteSheet))
                .add(cameraAction(1, 0, 0.0F, 480.0F))
                .add(cameraAction(1, 1, 320.0F, 160.0F))
                .add(spriteAction((byte) 2, (short) 1424, 1, 16, 500.0F, 0.9375F, spriteSheet))
                .add(spriteAction((byte) 2, (short) 1420, 2, 16, 500.0F, 0.859375F, spriteSheet))
                .addTrigger(spawnAction(585))
                .add(frameAction(-1, 585, 0, 11, 8, 0.5F))
                .add(frameAction(-1, 585, 1, 11, 8, 0.5F))
                .add(frameAction(-1, 585, 2, 11, 8, 0.5F))
                .add(frameAction(-1, 585, 3, 11, 8, 0.5F))
                .add(stateAction(16, 1)), motion(16, 2, 1, 0.016F, 0.064F, 0.30004883F, -0.30004883F))
                .add(stateAction(16, 0))
                .add(pauseAction(0.4F))
                .addTrigger(flagAction(18, false))
                .end().begin().end();
        // The script is bound to the stage before it runs, so its actions have a target.
        script.bind(Director.stage);
        Director.run(script);
        onBuilt();
        return this;
    }
}
