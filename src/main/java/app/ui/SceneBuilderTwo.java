/*
 * Builds and launches one timed action tree for the scene. Its branches are combined by
 * NodeBlend.blend with float arguments 0.4 and 1.6, one step group follows
 * forActor(findActor(642)), and the tints use colorFromRgb15(12300).
 */
package app.ui;

public final class SceneBuilderTwo extends Scene {
    public SceneBuilderTwo(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildScene() {
        // After a 0.6 delay and visibleAction 14 with 1, the steps after forActor are two
        // play-and-move pairs, an attach referring to 642, a fade from 0 to 0.75 and a tint in on
        // 16. These are blended with a tint in on 14 and then with a shake, and each blend is
        // followed by its own then steps. The tree ends with a tint out on 16 and 14, the reverse
        // fade, visibleAction 16 with 0, a 0.6 delay, and only then visibleAction 14 with 0.
        this.root = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(
                                        ActorBuilder.create().begin()
                                                .then(this.delayAction(0, 0.6F))
                                                .then(this.visibleAction(14, 1))
                                                .forActor(this.findActor(642))
                                                .then(this.playAction((byte) 2, (short) 1497, 1, 14, 0.0F, 0.8984375F, easing))
                                                .then(this.playAction((byte) 2, (short) 1376, 1, 14, 1833.3334F, 0.0F, easing))
                                                .then(this.moveAction(1, 1, 1120.0F, 640.0F))
                                                .then(this.playAction((byte) 2, (short) 1425, 2, 14, 0.0F, 0.703125F, easing))
                                                .then(this.playAction((byte) 2, (short) 1376, 2, 14, 1833.3334F, 0.0F, easing))
                                                .then(this.moveAction(2, 1, 1120.0F, 640.0F))
                                                .then(this.attachAction(-1, 642, 0, 0, 8, 0.0F))
                                                .then(this.fadeAction(4, 6150, 0.0F, 0.75F, 0.05F))
                                                .then(this.tintAction(16, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(12300))),
                                        this.tintAction(14, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(12300)),
                                        0.4F)
                                        .then(this.visibleAction(16, 1)),
                                this.shakeAction(16, 2, 13, 0.032F, 0.016F, 0.30004883F, 0.0F),
                                1.6F)
                                .then(this.tintAction(16, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(12300)))
                                .then(this.tintAction(14, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(12300))),
                        this.fadeAction(4, 6150, 0.75F, 0.0F, 0.05F))
                .then(this.visibleAction(16, 0))
                .delay(0.6F)
                .then(this.visibleAction(14, 0))
                .end()
                .begin()
                .end();
        // Attach, schedule and start run in this order on the finished root, and the scene itself
        // is returned.
        this.root.attachTo(Director.stage);
        Director.schedule(this.root);
        this.start();
        return this;
    }
}
