/*
 * A Scene whose layout nests three combineNodes calls around one builder chain. The first timed
 * segment holds three sprites, two row nodes, slots 434 and 435 and their fades. A second timed
 * segment follows with sprites and clip nodes. The finished root is themed, shown through Director
 * and the scene marked ready.
 */
package app.ui;

public final class StageBuilderOne2 extends Scene {
   public StageBuilderOne2(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildLayout() {
      // The innermost call pairs the chain with the fade of index 3 on slot 434. Each outer call
      // takes the previous result, with its appended nodes, as the first argument, and one more
      // node as the second. The final sprite at 666.6667 is that last second argument.
      ActorBuilder chain = NodeUtil.combineNodes(
         NodeUtil.combineNodes(
            NodeUtil.combineNodes(
               ActorBuilder.create()
                  .start()
                  .add(this.timeNode(0, 0.4F))
                  .add(this.spriteNode((byte)2, (short)1438, 1, 14, 166.66667F, 0.9375F, this.sheet))
                  .add(this.spriteNode((byte)2, (short)1711, 2, 14, 833.3333F, 0.9375F, this.sheet))
                  .add(this.spriteNode((byte)2, (short)1711, 2, 14, 1333.3334F, 0.9375F, this.sheet))
                  .add(this.rowNode(14, 1))
                  .add(this.rowNode(16, 1))
                  .withSlot(this.slotRef(434))
                  .withSlot(this.slotRef(435))
                  .add(this.fadeNode(-1, 434, 0, 9, 8, 0.75F))
                  .add(this.fadeNode(-1, 434, 1, 9, 8, 0.75F))
                  .add(this.fadeNode(-1, 434, 2, 9, 8, 0.75F)),
               this.fadeNode(-1, 434, 3, 9, 8, 0.75F)
            )
               .add(this.fadeNode(-1, 434, 0, 9, 8, 0.75F))
               .add(this.fadeNode(-1, 434, 1, 9, 8, 0.75F))
               .add(this.fadeNode(-1, 435, 1, 9, 8, 0.75F)),
            this.fadeNode(-1, 435, 2, 9, 8, 0.75F)
         )
            .add(this.timeNode(1, 0.4F))
            .add(this.spriteNode((byte)2, (short)1463, 3, 16, 0.0F, 0.9375F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1376, 3, 16, 916.6667F, 0.0F, this.sheet))
            .add(this.clipNode(3, 0, 0.0F, 880.0F))
            .add(this.clipNode(3, 1, 640.0F, 160.0F))
            .add(this.spriteNode((byte)2, (short)1464, 1, 16, 0.0F, 0.625F, this.sheet))
            .add(this.spriteNode((byte)2, (short)1376, 1, 16, 916.6667F, 0.0F, this.sheet))
            .add(this.clipNode(1, 0, 0.0F, 880.0F))
            .add(this.clipNode(1, 1, 640.0F, 160.0F))
            .add(this.spriteNode((byte)2, (short)1712, 2, 16, 333.33334F, 0.8984375F, this.sheet)),
         this.spriteNode((byte)2, (short)1712, 2, 16, 666.6667F, 0.8984375F, this.sheet)
      );
      // The chain is assigned as root without a closing finish call, unlike the other scene
      // builders.
      this.root = chain;
      this.root.setTheme(Director.theme);
      Director.show(this.root);
      this.markReady();
      return this;
   }
}
