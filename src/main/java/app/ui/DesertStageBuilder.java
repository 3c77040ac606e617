/*
 * Builds and starts a scripted scene on backdrop 381. It opens with a fade, layered backdrop
 * parts, item effects and a pan, then blends in alternating blink and tint steps at growing
 * offsets and ends with a 0.4 pause. After the chain is built it is stored as root, attached to
 * the stage and started.
 */
package app.ui;

public final class DesertStageBuilder extends Scene {
   public DesertStageBuilder(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene buildGraph() {
      // Each NodeBlend.blend wraps the chain built so far together with a blink step and an offset
      // of 0.32, 0.64, 0.96, 1.28 or 1.6. The tints between the blends alternate between 0 to 0.5
      // and 0.5 to 0, and each later rising tint re-adds layer parts 2 and 3.
      ActorBuilder chain = NodeUtil.combineNodes(
         NodeBlend.blend(
            NodeBlend.blend(
               NodeBlend.blend(
                  NodeBlend.blend(
                     NodeBlend.blend(
                        ActorBuilder.create()
                        .end()
                        .add(fade(0, 0.4F))
                        .push(backdrop(381))
                        .add(layerPart(-1, 381, 0, 9, 8, 0.625F))
                        .add(layerPart(-1, 381, 1, 9, 8, 0.625F))
                        .add(tint(4, 32767, 0.0F, 0.5F, 0.05F))
                        .add(itemEffect((byte)2, (short)1540, 1, 14, 0.0F, 0.859375F, texture))
                        .add(itemEffect((byte)2, (short)1376, 1, 14, 2166.6667F, 0.0F, texture))
                        .add(pan(1, 1, 1440.0F, 640.0F))
                        .add(itemEffect((byte)2, (short)1541, 2, 14, 0.0F, 0.8984375F, texture))
                        .add(itemEffect((byte)2, (short)1376, 2, 14, 750.0F, 0.0F, texture))
                        .add(layerPart(-1, 381, 2, 9, 8, 0.5F))
                        .add(layerPart(-1, 381, 3, 9, 8, 0.5F)), blink(14, 0.25F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(32767)), 0.32F
                     )
                     .add(blink(14, 0.5F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(32767))), tint(4, 32767, 0.5F, 0.0F, 0.05F), 0.64F
                  )
                  .add(tint(4, 32767, 0.0F, 0.5F, 0.05F))
                  .add(layerPart(-1, 381, 2, 9, 8, 0.5F))
                  .add(layerPart(-1, 381, 3, 9, 8, 0.5F)), blink(14, 0.5F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(32767)), 0.96F
               )
               .add(tint(4, 32767, 0.5F, 0.0F, 0.05F)), blink(14, 0.5F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(32767)), 1.28F
            )
            .add(tint(4, 32767, 0.0F, 0.5F, 0.05F))
            .add(layerPart(-1, 381, 2, 9, 8, 0.5F))
            .add(layerPart(-1, 381, 3, 9, 8, 0.5F)), blink(14, 0.5F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(32767)), 1.6F
         )
         .add(tint(4, 32767, 0.5F, 0.0F, 0.05F)), blink(14, 0.5F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(32767))
      )
      .add(pause(0.4F))
      .pop()
      .end()
      .pop();
      // root is set first because Director.start reads it from this field. The chain is attached
      // to the stage before it starts, and finishBuild runs last.
      this.root = chain;
      chain.attach(Director.stage);
      Director.start(this.root);
      this.finishBuild();
      return this;
   }
}
