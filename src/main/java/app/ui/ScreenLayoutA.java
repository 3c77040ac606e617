/*
 * Scene that builds one fixed actor graph of fades, sprites, images, a bar, tints, a shadow and a
 * frame for slot target 691, then adds the root to the director's manager, makes it the current
 * scene and finishes setup.
 */
package app.ui;

public final class ScreenLayoutA extends Scene {
    public ScreenLayoutA(Unit3 unit3) {
        super(unit3);
    }

    @Override
    public final Scene build() {
        this.root = NodeUtil.combineNodes(ActorBuilder.create().begin().add(fade(0, 0.4f)).end().begin().add(sprite(14, 1)).add(image((byte) 2, (short) 1450, 1, 14, 0.0f, 0.78125f, this.images)).add(bar(1, 1, 640.0f, 160.0f)).add(image((byte) 2, (short) 1376, 1, 14, 833.3333f, 0.0f, this.images)).add(image((byte) 2, (short) 1718, 2, 14, 833.3333f, 0.9921875f, this.images)).add(tint(14, 1.25f, 0.0f, 0.5f, FixedPointUtil.colorFromRgb15(511))).attach(slotTarget(691)).add(frame(-1, 691, 0, 9, 8, 0.5f)), shadow(14, 2, 6, 0.0f, 0.032f, 0.100097656f, -0.100097656f)).add(tint(14, 1.25f, 0.5f, 0.0f, FixedPointUtil.colorFromRgb15(511))).add(sprite(14, 0)).add(overlay(0.4f)).end().begin().end();
        this.root.addTo(Director.manager);
        Director.setScene(this.root);
        finishSetup();
        return this;
    }
}
