/*
 * Scene whose show animation is one parallel group holding showTween. It starts on Director's
 * manager and is tracked before onAnimationStart runs. It never reports itself as repeatable.
 */
package app.ui;

public final class DecalShowState extends Scene {
   public DecalShowState(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene buildShowAnimation() {
      ActorBuilder chain;
      this.animation = chain = ActorBuilder.create().beginParallel().push(this.showTween()).end();
      chain.start(Director.manager);
      Director.track(this.animation);
      this.onAnimationStart();
      return this;
   }

   @Override
   public final boolean isRepeatable(boolean force) {
      return false;
   }
}
