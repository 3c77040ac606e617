/*
 * Builds a one-off layered scene sequence and hands it to Director. build nests layer fades,
 * visibility changes, scaling, sprite playback, shake, wobble and a flash inside two
 * NodeBlend.blend calls, followed by a fade and a restore of the layers. The root gets the default
 * music blend, is played, and finish is called before build returns this scene.
 */
package app.ui;

/**
 * Builds a layered visual sequence and starts it through Director.
 */
public final class SkyEffect extends Scene {

    public SkyEffect(Unit3 screen) {
        super(screen);
    }

    @Override
    public final Scene build() {
        // The inner blend pairs the layer and sprite sequence with a shake, third argument 0.72;
        // the outer blend pairs that result, plus wobble and flash, with a fade of layer 3 at 1.2.
        // The closing steps show layers 0 and 1 again, hide layer 2 and call toggleLayer(14, 0),
        // undoing the opening toggleLayer(14, 1) and layer changes.
        root = NodeBlend.blend(
                        NodeBlend.blend(
                                        NodeUtil.combineNodes(
                                                        ActorBuilder.create().start()
                                                                .add(pause(1, 0.4F))
                                                                .add(toggleLayer(14, 1)),
                                                        fadeLayer(2, 0, 0.0F, 1.0F, 0.025F))
                                                .add(fadeLayer(3, 0, 1.0F, 0.0F, 0.05F))
                                                .append(showLayer(13))
                                                .add(scaleLayer(4, 0, 22, 1.28F))
                                                .append(setLayerVisible(2, true))
                                                .append(setLayerVisible(1, false))
                                                .append(setLayerVisible(0, false))
                                                .add(playSprite((byte) 2, (short) 1450, 2, 16, 0.0F, 0.625F, spriteSheet))
                                                .add(playSprite((byte) 2, (short) 1461, 1, 16, 666.6667F, 0.859375F, spriteSheet))
                                                .add(playSprite((byte) 2, (short) 1524, 2, 16, 666.6667F, 0.78125F, spriteSheet)),
                                        shake(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F),
                                        0.72F)
                                .add(wobble(16, 2, 1, 0.016F, 0.064F, 0.19995117F, 0.19995117F))
                                .add(flash(16, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767))),
                        fadeLayer(3, 0, 0.0F, 1.0F, 0.025F),
                        1.2F)
                .add(fadeLayer(2, 0, 1.0F, 0.0F, 0.025F))
                .append(setLayerVisible(1, true))
                .append(setLayerVisible(0, true))
                .append(setLayerVisible(2, false))
                .add(toggleLayer(14, 0))
                .add(delay(0.4F))
                .end()
                .end()
                .end()
                .start()
                .end();
        root.setBlend(Director.defaultMusic);
        Director.play(root);
        finish();
        return this;
    }

}
