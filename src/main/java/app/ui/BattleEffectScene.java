/*
 * Builds and shows a short battle effect from chained actor builder nodes. An opening group pairs
 * a layer with an emitter, a scaled tween and seven sprites. Six of the sprites share one id and
 * are spaced 500 apart from 150 to 2650, and a seventh with another id also sits at 2650. After a
 * sound cue and a 2.0 duration, a second group holds a smaller layer, a scale tween and a reversed
 * emitter, followed by a 0.4 delay.
 */
package app.ui;

public final class BattleEffectScene extends Scene {
   public BattleEffectScene(Unit3 context) {
      super(context);
   }

   @Override
   public final Scene buildScene() {
      // Captured once so the last callback in the chain can print how many milliseconds the whole
      // effect took.
      long startTime = System.currentTimeMillis();
      ActorBuilder chain = NodeUtil.combineNodes(
            ActorBuilder.create()
               .group()
               .add(this.createLayer(0, 0.8F)),
            this.createEmitter(4, 8470, 0.0F, 0.75F, 0.05F)
         )
         .attach(NodeFactory.create(tween.linear, 13, 1.0F).setScale(1.85F))
         .add(this.createSprite((byte) 2, (short) 1426, 1, 14, 150.0F, 0.9375F, tween))
         .add(this.createSprite((byte) 2, (short) 1426, 1, 14, 650.0F, 0.9375F, tween))
         .add(this.createSprite((byte) 2, (short) 1426, 1, 14, 1150.0F, 0.9375F, tween))
         .add(this.createSprite((byte) 2, (short) 1426, 1, 14, 1650.0F, 0.9375F, tween))
         .add(this.createSprite((byte) 2, (short) 1426, 1, 14, 2150.0F, 0.9375F, tween))
         .add(this.createSprite((byte) 2, (short) 1426, 1, 14, 2650.0F, 0.9375F, tween))
         .add(this.createSprite((byte) 2, (short) 1907, 2, 14, 2650.0F, 0.9921875F, tween))
         .endGroup()
         .attach(this.createSoundEffect("1046"))
         .setDuration(2.0F)
         .group()
         .add(this.createLayer(1, 0.4F))
         .attach(Callbacks.of((index, node) -> tween.scaleTo(0.8F)))
         .attach(NodeFactory.create(tween.linear, 13, 1.0F).setScale(tween.defaultScale()))
         .add(this.createEmitter(4, 8470, 0.75F, 0.0F, 0.2F))
         .endGroup()
         .add(this.createDelay(0.4F))
         .attach(Callbacks.of((index, node) -> System.out.println(System.currentTimeMillis() - startTime)));
      // The root is stored before binding and display, which both work from the finished chain;
      // finish then closes the scene's build step.
      this.rootNode = chain;
      chain.bindTo(Director.battleNotification);
      Director.display(this.rootNode);
      this.finish();
      return this;
   }
}
