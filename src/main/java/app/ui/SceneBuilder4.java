/*
 * Builds a scene from a timed chain of action groups: a short wait, then sprites, a shake, an
 * effect, fades and an overlay, then a delay. The chain is attached to the stage and scheduled
 * before the scene starts.
 */
package app.ui;

public final class SceneBuilder4 extends Scene {
    public SceneBuilder4(Unit3 Windows) {
        super(Windows);
    }

    @Override
    public final Scene build() {
        // Groups run in the order they are added, and an empty group closes the chain.
        ActorBuilder popup2 = NodeUtil.combineNodes(ActorBuilder.create().beginGroup().add(waitAction(0, 0.4F)).endGroup().beginGroup().add(spriteAction((byte) 2, (short) 1964, 1, 14, 0.0F, 0.9375F, target)).add(spriteAction((byte) 2, (short) 1780, 2, 14, 0.0F, 0.546875F, target)).add(shakeAction(14, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F)).attach(effectAction(469)).add(fadeAction(14, 1.0F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(32767))), overlayAction(-1, 469, 0, 9, 8, 0.5F)).add(fadeAction(14, 1.0F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767))).add(delayAction(0.4F)).endGroup().beginGroup().endGroup();
        root = popup2;
        // The combined builder becomes root, and build returns this scene after start.
        popup2.attachTo(Director.stage);
        Director.schedule(root);
        this.start();
        return this;
    }
}
