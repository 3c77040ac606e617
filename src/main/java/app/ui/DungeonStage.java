/*
 * Scripts a cutscene around target 651. After a 0.4 pause, two copies each of sounds 1804 and 1420
 * are queued at increasing offsets. A jitter runs on layer 14 and the layer is raised, then
 * animation frames 2 and 3 play. Nested blends with further layer-16 jitters then play frames 0
 * and 1 twice more, the last one at 0.25. After a 0.4 delay the layer is lowered, and the chain
 * closes with an empty group.
 */
package app.ui;

public final class DungeonStage extends Scene {

   public DungeonStage(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder chain = NodeUtil.combineNodes(
            NodeBlend.blend(
                  NodeBlend.blend(
                        ActorBuilder.create()
                           .begin()
                           .add(pause(1, 0.4F))
                           .end()
                           .begin()
                           .add(sound((byte)2, (short)1804, 1, 16, 166.66667F, 0.9921875F, actor))
                           .add(sound((byte)2, (short)1804, 1, 16, 500.0F, 0.9921875F, actor))
                           .add(sound((byte)2, (short)1420, 2, 16, 1216.6666F, 0.9921875F, actor))
                           .add(sound((byte)2, (short)1420, 2, 16, 1283.3334F, 0.9921875F, actor))
                           .add(jitter(14, 2, 3, 0.016F, 0.064F, 0.30004883F, -0.30004883F))
                           .focus(target(651))
                           .add(setLayer(14, 1))
                           .add(animate(-1, 651, 2, 11, 8, 0.5F))
                           .add(animate(-1, 651, 3, 11, 8, 0.5F)),
                        jitter(16, 2, 3, 0.016F, 0.064F, -0.39990234F, 0.5F),
                        0.9F
                     )
                     .add(animate(-1, 651, 0, 11, 8, 0.5F)),
                  animate(-1, 651, 1, 11, 8, 0.5F),
                  0.96F
               )
               .add(animate(-1, 651, 0, 11, 8, 0.5F))
               .add(animate(-1, 651, 1, 11, 8, 0.25F)),
            jitter(16, 2, 1, 0.016F, 0.064F, 0.39990234F, -0.5F)
         )
         .add(delay(0.4F))
         .add(setLayer(14, 0))
         .end()
         .begin()
         .end();
      // The same order as the other scenes: store the chain, attach it, play it, then start the
      // scene.
      this.chain = chain;
      chain.attachTo(Director.current);
      Director.play(this.chain);
      this.start();
      return this;
   }
}
