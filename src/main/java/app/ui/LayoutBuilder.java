/*
 * Builds a fixed node tree with ActorBuilder in buildScene, connects its root to Director.output,
 * makes it the Director root, runs init and returns this scene.
 */
package app.ui;

public final class LayoutBuilder extends Scene {
   public LayoutBuilder(Unit3 owner) {
      super(owner);
   }

   @Override
   public final Scene buildScene() {
      // Two groups of sources are combined. The group whose fourth argument is 14 starts at
      // 166.67, and the group whose fourth argument is 16 starts at 0. In both groups the offsets
      // step by 200. Each group ends with a ramp and is paired with a clipEnv that uses the same
      // fourth argument. NodeBlend.blend merges the groups with factor 0.08, and crossMix(0.4) is
      // added last.
      ActorBuilder builder = NodeUtil.combineNodes(
            NodeBlend.blend(
                  NodeUtil.combineNodes(
                        ActorBuilder.create().begin()
                              .add(source((byte)2, (short)1731, 1, 14, 166.66667F, 0.546875F, this.texture))
                              .add(source((byte)2, (short)1551, 2, 14, 166.66667F, 0.390625F, this.texture))
                              .add(source((byte)2, (short)1551, 2, 14, 366.66666F, 0.390625F, this.texture))
                              .add(source((byte)2, (short)1551, 2, 14, 566.6667F, 0.390625F, this.texture))
                              .add(pulse(0, 0.4F)).add(ramp(14, 1)).end()
                              .begin(),
                        clipEnv(14, 2, 2, 0.0F, 0.24F, -0.100097656F, 0.100097656F))
                        .add(ramp(14, 0)).flush().setAmount(0.2F).begin()
                        .add(pulse(3, 0.4F)).add(ramp(16, 1)).end().end().end()
                        .begin(),
                  clipEnv(16, 2, 2, 0.0F, 0.16F, -0.100097656F, 0.100097656F), 0.08F)
                  .add(source((byte)2, (short)1731, 1, 16, 0.0F, 0.546875F, this.texture))
                  .add(source((byte)2, (short)1551, 2, 16, 0.0F, 0.390625F, this.texture))
                  .add(source((byte)2, (short)1551, 2, 16, 200.0F, 0.390625F, this.texture)),
            source((byte)2, (short)1551, 2, 16, 400.0F, 0.390625F, this.texture))
            .add(ramp(16, 0)).add(crossMix(0.4F)).end().begin().end();
      this.root = builder;
      // The root is wired to the output before setRoot and init run.
      builder.connect(Director.output);
      Director.setRoot(this.root);
      this.init();
      return this;
   }
}
