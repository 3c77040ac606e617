/*
 * Builds a chain, started at 0.6, of three spawn entries tagged with id 427 and blends it at 0.4
 * with a part for that id. It then adds a pulse and a ring, locks the node, scales it by 0.8 and
 * adds a flash. That node is combined with a shadow, followed by a trail and a ring, and
 * registered with the director like the other stages.
 */
package app.ui;

public final class ScoreStage extends Scene {
    public ScoreStage(Unit3 host) {
        super(host);
    }

    @Override
    public final Scene buildStage() {
        this.root = NodeUtil.combineNodes(NodeBlend.blend(ChainHelper.createChain(0.6F)
                        .then(this.spawnEntry((byte)2, (short)1455, 1, 16, 0.0F, 0.78125F, this.sheet))
                        .then(this.spawnEntry((byte)2, (short)1467, 2, 14, 0.0F, 0.703125F, this.sheet))
                        .then(this.spawnEntry((byte)2, (short)1426, 1, 16, 833.3333F, 0.9375F, this.sheet))
                        .withTag(this.tagForId(427)), this.createPart(427, 0, 9, 11, 0.5F, 0.0F), 0.4F).then(this.createPulse(1, 0.4F)).then(this.createRing(16, 1)).build()
                .build()
                .lock()
                .scale(0.8F)
                .start()
                .then(this.createFlash(-1, 427, 1, 11, 8, 0.5F)), this.createShadow(16, 2, 1, 0.016F, 0.064F, 0.19995117F, -0.19995117F))
                .then(this.createTrail(0.4F))
                .then(this.createRing(16, 0))
                .build()
                .start()
                .build();
        this.root.addToManager(Director.battleNotification);
        Director.setRoot(this.root);
        this.finishBuild();
        return this;
    }
}
