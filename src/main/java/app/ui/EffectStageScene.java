/*
 * Builds and shows a staged effect from nested actor builder nodes. The inner chain has an emitter
 * and a layer, then a group of three sprite pairs with two timelines, a cue for 233 and a flash.
 * It is blended with a second flash at 1.8, and a third flash follows. Two gradients in one color
 * wrap the result: one runs 0.0 to 0.5 and the other 0.5 to 0.0. A closing emitter reverses the
 * opening one's 0.0 and 0.25 values, and the effect ends with a 0.6 duration and an empty group.
 */
package app.ui;

public final class EffectStageScene extends Scene {
   public EffectStageScene(Unit3 context) {
      super(context);
   }

   @Override
   public final Scene buildScene() {
      // Nesting order matters: each combineNodes call wraps everything built so far, so the later
      // gradient covers the earlier gradient, the blend and the flashes.
      ActorBuilder chain = NodeUtil.combineNodes(
            NodeUtil.combineNodes(
                  NodeBlend.blend(
                        ActorBuilder.create()
                           .group()
                           .add(this.createEmitter(4, 960, 0.0F, 0.25F, 0.125F))
                           .add(this.createLayer(0, 0.6F))
                           .endGroup()
                           .group()
                           .add(this.createSprite((byte) 2, (short) 1480, 1, 16, 0.0F, 0.9375F, tween))
                           .add(this.createSprite((byte) 2, (short) 1376, 1, 16, 1666.6666F, 0.0F, tween))
                           .add(this.createTimeline(1, 0, 0.0F, 1440.0F))
                           .add(this.createSprite((byte) 2, (short) 1418, 3, 16, 0.0F, 0.625F, tween))
                           .add(this.createSprite((byte) 2, (short) 1376, 3, 16, 1666.6666F, 0.0F, tween))
                           .add(this.createTimeline(3, 0, 0.0F, 1440.0F))
                           .add(this.createSprite((byte) 2, (short) 1358, 2, 14, 1666.6666F, 0.9375F, tween))
                           .add(this.createSprite((byte) 2, (short) 1358, 2, 14, 1916.6666F, 0.390625F, tween))
                           .attach(this.createCue(233))
                           .add(this.createFlash(-1, 233, 0, 11, 9, 0.4F)),
                        this.createFlash(-1, 233, 1, 11, 9, 0.4F),
                        1.8F
                     )
                     .add(this.createFlash(-1, 233, 2, 9, 8, 0.4F)),
                  this.createGradient(14, 0.25F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(32767))
               ),
            this.createGradient(14, 0.25F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(32767))
         )
         .add(this.createEmitter(4, 960, 0.25F, 0.0F, 0.125F))
         .setDuration(0.6F)
         .endGroup()
         .group()
         .endGroup();
      // The root is stored before binding and display, as in the other scenes, and finish ends the
      // build before the scene returns itself.
      this.rootNode = chain;
      chain.bindTo(Director.battleNotification);
      Director.display(this.rootNode);
      this.finish();
      return this;
   }
}
