/*
 * buildScene builds the space map scene chain and stores it in chain. It then attaches and
 * activates it through Director and calls finishBuild.
 */
package app.ui;

public final class SpaceMapScene extends Scene {
    public SpaceMapScene(Unit3 owner) {
        super(owner);
    }

    @Override
    public final Scene buildScene() {
        // The middle segment wraps model 266 parts 0 and 1 between blendMode(16, 1) and
        // blendMode(16, 0), with 0.6 delays on either side.
        ActorBuilder built = NodeUtil.combineNodes(ChainHelper.createChain(0.6F).addEffect(sprite((byte)2, (short)1437, 1, 14, 0.0F, 0.9375F, atlas)).end().begin().delay(0.6F).end().begin().addEffect(sprite((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, atlas)).addPass(model(266)).addEffect(modelPart(-1, 266, 0, 11, 8, 0.4F)).addEffect(modelPart(-1, 266, 1, 11, 8, 0.4F)).addEffect(blendMode(16, 1)), scroll(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F)).addEffect(blendMode(16, 0)).end().begin().delay(0.6F).end().begin().end();
        chain = built;
        built.attachTo(Director.root);
        Director.activate(chain);
        finishBuild();
        return this;
    }
}
