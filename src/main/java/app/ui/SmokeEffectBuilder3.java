/*
 * Builds a smoke effect as a node tree and registers it with the Director. buildEffect combines a
 * blended actor tree, using texture 574 and smokeTexture, with a smoke layer and stores the result
 * in root. It then attaches root to the Director output, calls init and returns this for chaining.
 */
package app.ui;

public final class SmokeEffectBuilder3 extends Scene {
    public SmokeEffectBuilder3(Unit3 owner) {
        super(owner);
    }

     @Override
     public final Scene buildEffect() {
         // The opening ramp(4, 10570, 0, 0.8125, 0.1), blend from 0 to 0.375 and overlay 1 are
         // matched at the end by the same calls with their values swapped and overlay 0. The flare
         // on texture 574 slot 2 appears both inside the layer and as NodeBlend.blend's second
         // node, paired with 1.68.
         root = NodeUtil.combineNodes(
            NodeBlend.blend(ActorBuilder.create().layer()
                .add(this.fade(0, 0.4F))
                .end()
                .layer()
                .add(this.ramp(4, 10570, 0.0F, 0.8125F, 0.1F))
                .add(this.sprite((byte) 2, (short)1455, 1, 14, 0.0F, 0.9921875F, this.smokeTexture))
                .add(this.sprite((byte) 2, (short)1427, 2, 14, 0.0F, 0.546875F, this.smokeTexture))
                .add(this.sprite((byte) 2, (short)1427, 2, 14, 500.0F, 0.546875F, this.smokeTexture))
                .setSlot(this.texture(574))
                .add(this.flare(-1, 574, 0, 9, 8, 0.25F))
                .add(this.flare(-1, 574, 1, 9, 8, 0.25F))
                .add(this.flare(-1, 574, 2, 9, 8, 0.25F))
                .add(this.cloud(0.75F))
                .finish()
                .setOpacity(0.48F)
                .layer(),
                    this.flare(-1, 574, 2, 9, 8, 0.25F),
                    1.68F)
                .add(this.sprite((byte) 2, (short)1450, 2, 16, 0.0F, 0.390625F, this.smokeTexture))
                .add(this.circle(2, 1, 560.0F, 400.0F))
                .add(this.sprite((byte) 2, (short)1376, 2, 16, 1000.0F, 0.0F, this.smokeTexture))
                .add(this.blend(16, 0.75F, 0.0F, 0.375F, FixedPointUtil.colorFromRgb15(5125)))
                .add(this.overlay(16, 1)),
                    this.smokeLayer(16, 2, 12, 0.016F, 0.016F, 0.19995117F, 0.0F))
                .add(this.ramp(4, 10570, 0.8125F, 0.0F, 0.1F))
                .add(this.blend(16, 0.75F, 0.375F, 0.0F, FixedPointUtil.colorFromRgb15(5125)))
                .add(this.overlay(16, 0))
                .end()
                .layer()
                .end();
        // root must be complete by this point: it is wired to Director.output and attached, and
        // only then does init run.
        this.root.setOutput(Director.output);
        Director.attach(this.root);
        this.init();
        return this;
    }

}
