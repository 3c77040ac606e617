/*
 * A Scene whose layout has a time node, a pulse node, five sprite nodes and three fades on slot
 * 408. It closes with a second pulse node whose two middle values are swapped, then a 0.6 scale
 * and an empty segment. The root is themed, shown through Director and the scene marked ready.
 */
package app.ui;

public final class StageBuilderTwo2 extends Scene {
   public StageBuilderTwo2(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildLayout() {
      // The three fades differ only in their index (0, 1, 2); the last is passed to combineNodes
      // instead of add.
      ActorBuilder chain = NodeUtil.combineNodes(
         ActorBuilder.create()
            .start()
            .add(this.timeNode(0, 0.6F))
            .add(this.pulseNode(4, 990, 0.0F, 0.375F, 0.1F))
            .add(this.spriteNode((byte)2, (short)1495, 1, 14, 0.0F, 0.8984375F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1358, 2, 14, 500.0F, 0.9375F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1358, 1, 14, 1000.0F, 0.3125F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1358, 1, 14, 1500.0F, 0.234375F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1358, 1, 14, 2000.0F, 0.078125F, this.sheet))
            .withSlot(this.slotRef(408))
            .add(this.fadeNode(-1, 408, 0, -4096, 0, 0.75F))
            .add(this.fadeNode(-1, 408, 1, -4096, 0, 0.75F)),
         this.fadeNode(-1, 408, 2, -4096, 0, 0.75F)
      )
         .add(this.pulseNode(4, 990, 0.375F, 0.0F, 0.1F))
         .scaleBy(0.6F)
         .finish()
         .start()
         .finish();
      this.root = chain;
      this.root.setTheme(Director.theme);
      Director.show(this.root);
      this.markReady();
      return this;
   }
}
