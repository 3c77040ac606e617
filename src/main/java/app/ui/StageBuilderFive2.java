/*
 * A Scene whose buildLayout assembles a node chain: a time segment, then four sprite nodes and a
 * pair of fades on slot 175, then a grid node. The chain is set as root, then themed, shown
 * through Director and marked ready. root must be set first, because setTheme and show act on it.
 */
package app.ui;

public final class StageBuilderFive2 extends Scene {
   public StageBuilderFive2(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildLayout() {
      // The fade with index 1 is passed to combineNodes as its own argument, and the grid node is
      // appended to the combined result. The chain ends with an empty start/finish segment.
      ActorBuilder chain = NodeUtil.combineNodes(
         ActorBuilder.create()
            .start()
            .add(this.timeNode(0, 0.4F))
            .finish()
            .start()
            .add(this.spriteNode((byte)2, (short)1434, 2, 14, 0.0F, 0.859375F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1435, 1, 14, 200.0F, 0.78125F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1436, 2, 14, 383.33334F, 0.9921875F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1436, 2, 14, 916.6667F, 0.9921875F, this.sheet))
            .withSlot(this.slotRef(175))
            .add(this.fadeNode(-1, 175, 0, 9, 8, 0.5F)),
         this.fadeNode(-1, 175, 1, 9, 8, 0.5F)
      )
         .add(this.gridNode(0.4F))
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
