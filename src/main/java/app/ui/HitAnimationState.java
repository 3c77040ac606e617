/*
 * Scene that builds a hit animation: a range tween runs alongside a sequence of a 0.1 s pause and
 * then a per-model bounce of the target decal's quads. The built chain is stored in animation,
 * started on Director's manager and tracked, and onAnimationStart runs after that.
 */
package app.ui;

public final class HitAnimationState extends Scene {
   public HitAnimationState(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildHitAnimation() {
      ActorBuilder chain = ActorBuilder.create().beginParallel().push(this.rangeTween(RangeKind.NORMAL)).beginSequence().pushPause(0.1F).beginParallel();
      // models is null both when there is no target decal and when toArray returns null; the two
      // branches below tell these cases apart.
      QuadModel[] models = this.targetDecal == null ? null : (QuadModel[])this.targetDecal.toArray(QuadModel.class);
      ActorBuilder hitChain;
      if (models == null && this.targetDecal != null) {
         float lift = 0.25F;
         ActorBuilder sequence = ActorBuilder.create().beginSequence().pushPause(0.0F).beginParallel();
         ItemIterator iterator = this.targetDecal.iterator();

         while(iterator.hasNext()) {
            QuadModel model = (QuadModel)iterator.next();
            // For each model, properties 7 and 2 tween in 0.1 s to (1.1, 0.5) and to translation.y
            // minus 0.25. They then tween back to (1.0, 1.0) and to the original y. The models'
            // per-model sequences sit together inside one parallel group that follows a zero
            // pause.
            sequence.beginSequence().beginParallel().push(NodeFactory.to(model, 7, 0.1F).target(1.1F, 0.5F)).push(NodeFactory.to(model, 2, 0.1F).target(model.translation.y - lift)).end().beginParallel().push(NodeFactory.to(model, 7, 0.1F).target(1.0F, 1.0F)).push(NodeFactory.to(model, 2, 0.1F).target(model.translation.y)).end().end();
         }

         hitChain = sequence.end().end();
      } else if (models != null) {
         float lift = 0.25F;
         ActorBuilder sequence = ActorBuilder.create();
         int count = models.length;

         for(int i = 0; i < count; ++i) {
            QuadModel model = models[i];
            sequence.beginSequence().pushPause(0.0F).beginParallel().push(NodeFactory.to(model, 7, 0.1F).target(1.1F, 0.5F)).push(NodeFactory.to(model, 2, 0.1F).target(model.translation.y - lift)).end().beginParallel().push(NodeFactory.to(model, 7, 0.1F).target(1.0F, 1.0F)).push(NodeFactory.to(model, 2, 0.1F).target(model.translation.y)).end().end();
         }

         hitChain = sequence;
      } else {
         // With no target decal, an empty builder is used, so only the range tween and the pause
         // play.
         LOGGER.info(this.toString() + " called getHitAnimation animation with null targetDecal.");
         hitChain = ActorBuilder.create();
      }

      ActorBuilder started;
      // The three end calls close the inner parallel group, the sequence and the outer parallel
      // group opened at the start of the chain.
      this.animation = started = chain.pushChain(hitChain).end().end().end();
      started.start(Director.manager);
      Director.track(this.animation);
      this.onAnimationStart();
      return this;
   }

   @Override
   public final boolean isRepeatable(boolean force) {
      return false;
   }
}
