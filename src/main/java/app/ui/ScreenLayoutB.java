/*
 * Scene that builds a fixed actor graph at scale 0.4 with images, frames for slot target 281
 * blended with a further frame using 0.8, and a tint, then adds the root to the director's
 * manager, sets it as the scene and finishes setup.
 */
package app.ui;

public final class ScreenLayoutB extends Scene {
    public ScreenLayoutB(Unit3 unit3) {
        super(unit3);
    }

    @Override
    public final Scene build() {
        this.root = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().begin().scale(0.4f).add(image((byte) 2, (short) 1358, 1, 14, 0.0f, 0.9375f, this.images)).add(image((byte) 2, (short) 1471, 2, 14, 166.66667f, 0.9375f, this.images)).add(sprite(14, 1)).attach(slotTarget(281)).add(frame(-1, 281, 0, 9, 8, 0.5f)).add(frame(-1, 281, 1, 9, 8, 0.5f)), frame(-1, 281, 2, 9, 8, 0.5f), 0.8f), tint(14, 1.0f, 1.0f, 0.0f, FixedPointUtil.colorFromRgb15(32767))).add(sprite(14, 0)).add(overlay(0.4f)).end().begin().end();
        this.root.addTo(Director.manager);
        Director.setScene(this.root);
        finishSetup();
        return this;
    }
}
