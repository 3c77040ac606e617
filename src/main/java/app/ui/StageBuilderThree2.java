/*
 * A Scene that ignores skip requests and whose layout blends two parts with weight 0.6. The parts
 * are a combined chain using slots 151 and 155, and a fade on slot 155. The result becomes root,
 * which is themed, shown through Director and marked ready. MessageAction5 builds one for its
 * target when queueing a PartyJoinTask.
 */
package app.ui;

public final class StageBuilderThree2 extends Scene {
   public StageBuilderThree2(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildLayout() {
      // Two colorNode calls swap their 0.0 and 0.75 arguments and bracket the lightNode. The
      // blend's second argument is the fade of index 1 on slot 155; the fade of index 0 is
      // appended after blending.
      ActorBuilder chain = NodeBlend.blend(
         NodeUtil.combineNodes(
            NodeUtil.combineNodes(
                  ActorBuilder.create()
                     .start()
                     .add(this.rowNode(14, 1))
                     .add(this.spriteNode((byte)2, (short)1555, 1, 14, 0.0F, 0.78125F, this.sheet))
                     .add(this.spriteNode((byte)2, (short)1555, 1, 14, 433.33334F, 0.9921875F, this.sheet))
                     .add(this.colorNode(14, 0.25F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(32767))),
                  this.lightNode(14, 2, 2, 0.0F, 0.192F, -0.30004883F, 0.30004883F)
               )
               .add(this.colorNode(14, 0.25F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(32767)))
               .withSlot(this.slotRef(151))
               .add(this.spriteNode((byte)2, (short)1554, 1, 14, 0.0F, 0.9921875F, this.sheet)),
            this.fadeNode(-1, 151, 0, 9, 8, 0.4F)
         )
            .add(this.rowNode(14, 0))
            .finish()
            .start()
            .withSlot(this.slotRef(155))
            .finish()
            .start()
            .add(this.spriteNode((byte)2, (short)1559, 1, 14, 0.0F, 0.9921875F, this.sheet)),
         this.fadeNode(-1, 155, 1, 9, 8, 0.4F),
         0.6F
      )
         .add(this.fadeNode(-1, 155, 0, 9, 8, 0.4F))
         .finish()
         .finish();
      this.root = chain;
      this.root.setTheme(Director.theme);
      Director.show(this.root);
      this.markReady();
      return this;
   }

   @Override
   public final boolean canSkip(boolean force) {
      // Returns false regardless of force, so the scene always plays through.
      return false;
   }
}
