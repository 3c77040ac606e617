/*
 * Builds and starts two animation timelines. prepare combines a fade group with effects, moves and
 * frames of sprite 511. build uses a fade group with effects, a shake and frames of sprite 512,
 * then a group that shows layer 4. Each method stores its tree in actor, attaches it to
 * Director.root, starts it and returns this; only build calls markStarted.
 */
package app.ui;

public final class TitleScreen extends Scene {
   public TitleScreen(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene prepare() {
      ActorBuilder builder = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().beginGroup().add(fade(0, 0.4F)).endGroup().beginGroup().add(effect((byte)2, (short)1407, 2, 14, 500.0F, 0.9375F, defaultTarget)).add(effect((byte)2, (short)1376, 2, 14, 1333.3334F, 0.0F, defaultTarget)).add(moveTo(2, 0, 0.0F, 1120.0F)).add(moveTo(2, 1, 800.0F, 480.0F)).add(showLayer(14, 3)).attach(spriteNode(511)), frameNode(-1, 511, 0, 9, 8, 0.5F), 0.2F), frameNode(-1, 511, 1, 9, 8, 0.5F)).add(delay(0.4F)).endGroup().beginGroup().endGroup();
      // actor is replaced rather than extended, so calling prepare and then build leaves only the
      // build timeline in actor.
      actor = builder;
      actor.attachTo(Director.root);
      Director.start(actor);
      return this;
   }

   @Override
   public final Scene build() {
      ActorBuilder builder = NodeBlend.blend(ActorBuilder.create().beginGroup().add(fade(1, 0.4F)).endGroup().beginGroup().add(effect((byte)2, (short)1407, 2, 16, 0.0F, 0.9375F, defaultTarget)).add(effect((byte)2, (short)1376, 2, 16, 666.6667F, 0.0F, defaultTarget)).add(effect((byte)2, (short)1705, 1, 16, 500.0F, 0.9375F, defaultTarget)).add(moveTo(2, 0, 0.0F, 480.0F)).attach(spriteNode(512)), frameNode(-1, 512, 0, 11, 8, 0.25F), 0.4F).add(shake(16, 2, 2, 0.0F, 0.064F, 0.30004883F, -0.30004883F)).add(frameNode(-1, 512, 1, 11, 8, 0.5F)).add(frameNode(-1, 512, 2, 11, 8, 0.5F)).add(delay(0.4F)).endGroup().endGroup().endGroup().beginGroup().add(showLayer(14, 4)).endGroup().beginGroup().endGroup();
      actor = builder;
      actor.attachTo(Director.root);
      Director.start(actor);
      // Unlike prepare, build marks the scene as started, after the Director has begun running its
      // timeline.
      this.markStarted();
      return this;
   }
}
