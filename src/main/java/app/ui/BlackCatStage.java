/*
 * Builds a fixed timeline of ten spawn entries, read from the shared sheet, and installs it as the
 * director's root. isEnemyMode only decides which tag name the finished timeline gets. buildStage
 * assigns root first, then registers it, makes it the director root and calls finishBuild, and
 * returns itself so calls can chain. canRepeat ignores its argument.
 */
package app.ui;

public final class BlackCatStage extends Scene {
    @Override
    public final boolean canRepeat(boolean enabled) {
        // Returns false whatever flag is passed, so this stage never reports that it can repeat.
        return false;
    }

    public BlackCatStage(Unit3 host) {
        super(host);
    }

    @Override
    public final Scene buildStage() {
        // Both branches add the same ten entries in the same order and differ only in the tag
        // name, so a change to the timeline has to be made in both. The fifth argument rises
        // through the list, from 100 to 4900.
        if (isEnemyMode()) {
            this.root = ActorBuilder.create()
                    .start()
                    .then(this.spawnEntry((byte)2, (short)1654, 1, 14, 100.0F, 0.6F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1568, 1, 14, 800.0F, 0.6F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1663, 2, 14, 900.0F, 0.3F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1663, 2, 14, 1400.0F, 0.3F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1663, 2, 14, 1950.0F, 0.3F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1663, 2, 14, 2600.0F, 0.3F, this.sheet))
                    .then(this.spawnEntry((byte)10, (short)1, 3, 14, 3000.0F, 0.7F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1654, 1, 14, 3800.0F, 0.6F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1663, 2, 14, 4400.0F, 0.3F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1568, 1, 14, 4900.0F, 0.6F, this.sheet))
                    .withTag(this.tagForName("spawn_black_cat_enemy"))
                    .build();
        } else {
            this.root = ActorBuilder.create()
                    .start()
                    .then(this.spawnEntry((byte)2, (short)1654, 1, 14, 100.0F, 0.6F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1568, 1, 14, 800.0F, 0.6F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1663, 2, 14, 900.0F, 0.3F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1663, 2, 14, 1400.0F, 0.3F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1663, 2, 14, 1950.0F, 0.3F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1663, 2, 14, 2600.0F, 0.3F, this.sheet))
                    .then(this.spawnEntry((byte)10, (short)1, 3, 14, 3000.0F, 0.7F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1654, 1, 14, 3800.0F, 0.6F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1663, 2, 14, 4400.0F, 0.3F, this.sheet))
                    .then(this.spawnEntry((byte)2, (short)1568, 1, 14, 4900.0F, 0.6F, this.sheet))
                    .withTag(this.tagForName("spawn_black_cat_friendly"))
                    .build();
        }

        // These calls read this.root, so they must follow its assignment. Registration with
        // battleNotification comes before setRoot, and finishBuild runs last.
        this.root.addToManager(Director.battleNotification);
        Director.setRoot(this.root);
        this.finishBuild();
        return this;
    }
}
