/*
 * Builds a spark effect node tree on texture 692 and the smoke texture, hands it to the Director
 * and initializes it. As in the smoke builder, buildEffect sets root, sets its output, attaches
 * it, calls init and returns this.
 */
package app.ui;

public final class SparkEffectBuilder2 extends Scene {
    public SparkEffectBuilder2(Unit3 owner) {
        super(owner);
    }

    @Override
    public final app.ui.Scene buildEffect() {
        // ramp(2, 0, 0, 0.5, 0.075) and overlay(16, 1) open the tree, and ramp(2, 0, 0.5, 0,
        // 0.075) and overlay(16, 0) close it. Flare slot 2 is passed to combineNodes as a separate
        // second node.
        this.root = NodeUtil.combineNodes(
        ActorBuilder.create()
            .layer()
                .add(this.ramp(2,0,0.0F,0.5F,0.075F))
                .add(this.fade(1, 0.4F))
                .setSlot(this.texture(692))
                .add(this.flare(-1, 692, 3, 11, 8, 0.5F))
                .add(this.flare(-1, 692, 4, 11, 8, 0.5F))
                .add(this.sprite((byte)2,(short)1759,3,16,166.66667F,0.3125F,this.smokeTexture))
                .add(this.sprite((byte)2,(short)1522,1,16,1000.0F,0.390625F,this.smokeTexture))
                .add(this.sprite((byte)2,(short)1491,2,16,666.6667F,0.9921875F,this.smokeTexture))
                .add(this.overlay(16,1))
                .add(this.line(16,2,1,0.0F,0.032F,0.100097656F,-0.100097656F))
                .add(this.flare(-1, 692, 0, 11, 8, 0.5F))
                .add(this.flare(-1, 692, 1, 11, 8, 0.5F)),
                    this.flare(-1, 692, 2, 11, 8, 0.5F)
            )
                .add(this.overlay(16,0))
                .add(this.ramp(2,0,0.5F,0.0F,0.075F))
                .add(this.cloud(0.4F))
            .end()
            .layer()
            .end();
        // Output and attachment are set before init, in the same order as the smoke builder.
        this.root.setOutput(Director.output);
        Director.attach(this.root);
        this.init();
        return this;
    }
}
