/*
 * buildScene assembles an ActorBuilder of passes and effects and keeps it in chain. It then
 * attaches the builder under Director.root, activates it, and calls finishBuild before returning
 * the scene.
 */
package app.ui;

public final class GalaxyMapScene extends Scene {
    public GalaxyMapScene(Unit3 owner) {
        super(owner);
    }

    @Override
    public final Scene buildScene() {
        // Five nested NodeBlend.blend calls wrap the first segment with pairs of tints in three
        // colours, their last arguments rising 0.12, 0.24, 0.36, 0.48, 0.6. Later segments wait
        // 0.6, set blendMode(16, 1) around model part 3 and a scroll, then wait 0.6 again and set
        // blendMode(16, 0).
        ActorBuilder built = NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ChainHelper.createChain(0.6F).addEffect(scroll(14, 2, 3, 0.016F, 0.096F, 0.30004883F, -0.30004883F)).addPass(model(429)).addEffect(modelPart(-1, 429, 0, 9, 8, 0.4F)).addEffect(modelPart(-1, 429, 1, 9, 8, 0.4F)).addEffect(modelPart(-1, 429, 2, 9, 8, 0.4F)).addEffect(sprite((byte)2, (short)1412, 1, 14, 0.0F, 0.9921875F, atlas)).addEffect(viewport(1, 1, 640.0F, 480.0F)), tint(14, 0.75F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(31)), 0.12F), tint(14, 0.75F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(31)), 0.24F), tint(14, 0.75F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(31744)), 0.36F), tint(14, 0.75F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(31744)), 0.48F), tint(14, 0.75F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(1023)), 0.6F).addEffect(tint(14, 0.75F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(1023))).end().end().end().begin().delay(0.6F).end().begin().addEffect(blendMode(16, 1)).addEffect(modelPart(-1, 429, 3, 11, 8, 0.4F)).addEffect(scroll(16, 2, 1, 0.016F, 0.048F, 0.30004883F, -0.30004883F)).addEffect(sprite((byte)2, (short)1420, 2, 16, 0.0F, 0.8984375F, atlas)).end().begin().delay(0.6F).addEffect(blendMode(16, 0)).end().begin().end();
        chain = built;
        built.attachTo(Director.root);
        Director.activate(chain);
        finishBuild();
        return this;
    }
}
