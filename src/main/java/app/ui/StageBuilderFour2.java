/*
 * A Scene that ignores skip requests and builds one segment of ten sprite nodes ending in a tagged
 * slot. isEnemyMode picks one of two chains that are identical except for that tag. The chosen
 * root is themed, shown through Director and the scene marked ready.
 */
package app.ui;

public final class StageBuilderFour2 extends Scene {
   public StageBuilderFour2(Unit3 unit) {
      super(unit);
   }

   @Override
   public final boolean canSkip(boolean force) {
      // Returns false whatever force is, so this scene is never skipped.
      return false;
   }

   @Override
   public final Scene buildLayout() {
      if (this.isEnemyMode()) {
         // The enemy chain is tagged "spawn_white_cat_enemy"; the chain below differs only in its
         // "_friendly" tag.
         this.root = ActorBuilder.create()
            .start()
            .add(this.spriteNode((byte)2, (short)1654, 1, 14, 100.0F, 0.6F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1568, 1, 14, 800.0F, 0.6F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1663, 2, 14, 900.0F, 0.3F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1663, 2, 14, 1400.0F, 0.3F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1663, 2, 14, 1950.0F, 0.3F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1663, 2, 14, 2600.0F, 0.3F, this.sheet))
            .add(this.spriteNode((byte)10, (short)2, 3, 14, 3000.0F, 0.7F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1654, 1, 14, 3800.0F, 0.6F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1663, 2, 14, 4400.0F, 0.3F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1568, 1, 14, 4900.0F, 0.6F, this.sheet))
            .withSlot(this.tagged("spawn_white_cat_enemy"))
            .finish();
      } else {
         // Keep this chain in step with the one above: a sprite edit made in one branch only makes
         // the two sides differ by more than their tag.
         this.root = ActorBuilder.create()
            .start()
            .add(this.spriteNode((byte)2, (short)1654, 1, 14, 100.0F, 0.6F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1568, 1, 14, 800.0F, 0.6F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1663, 2, 14, 900.0F, 0.3F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1663, 2, 14, 1400.0F, 0.3F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1663, 2, 14, 1950.0F, 0.3F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1663, 2, 14, 2600.0F, 0.3F, this.sheet))
            .add(this.spriteNode((byte)10, (short)2, 3, 14, 3000.0F, 0.7F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1654, 1, 14, 3800.0F, 0.6F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1663, 2, 14, 4400.0F, 0.3F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1568, 1, 14, 4900.0F, 0.6F, this.sheet))
            .withSlot(this.tagged("spawn_white_cat_friendly"))
            .finish();
      }

      // Theme and show apply to whichever root the branch built.
      this.root.setTheme(Director.theme);
      Director.show(this.root);
      this.markReady();
      return this;
   }
}
