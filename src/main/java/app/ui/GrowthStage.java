/*
 * Builds the stage from two chains joined by combineNodes. The first runs a pulse, then a group
 * tagged with id 161 that holds two flashes, two spawn entries and a ring. The second is a shadow
 * node. The combined node then continues with another ring and a trail. The root is then
 * registered, set as the director root and finished in the same order as the other stages.
 */
package app.ui;

public final class GrowthStage extends Scene {
    public GrowthStage(Unit3 host) {
        super(host);
    }

    @Override
    public final Scene buildStage() {
        this.root =
                NodeUtil.combineNodes(ActorBuilder.create()
                                .start()
                                .then(this.createPulse(1, 0.4F))
                                .build()
                                .start()
                                .withTag(this.tagForId(161))
                                .then(this.createFlash(-1, 161, 0, 11, 8, 0.5F))
                                .then(this.createFlash(-1, 161, 1, 11, 8, 0.5F))
                                .then(this.spawnEntry((byte)2, (short)1420, 1, 16, 0.0F, 0.8984375F, this.sheet))
                                .then(this.spawnEntry((byte)2, (short)1420, 2, 16, 133.33333F, 0.78125F, this.sheet))
                                .then(this.createRing(16, 1)),
                        this.createShadow(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F))
                        .then(this.createRing(16, 0))
                        .then(this.createTrail(0.4F))
                        .build()
                        .start()
                        .build();
        this.root.addToManager(Director.battleNotification);
        Director.setRoot(this.root);
        this.finishBuild();
        return this;
    }
}
