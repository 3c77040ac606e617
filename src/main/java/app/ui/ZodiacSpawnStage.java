/*
 * Plays four sounds and then fires a spawn trigger, naming the enemy or the friendly event
 * depending on which side the owner is on; retrying is refused.
 */
package app.ui;

public final class ZodiacSpawnStage extends Scene
{
   public ZodiacSpawnStage(Unit3 sd) {
      super(sd);
   }

   /**
    * Returns false for every anim value.
    */
   @Override
   public final boolean canRetry(boolean anim) {
      return false;
   }
   
   /**
    * Each timeline is a single group with no blending, so the trigger follows the four sounds in
    * that same group.
    */
   @Override 
   public final Scene build() {
      // the same sounds play on both sides, only the triggered event differs
      if (isEnemySide()) {
         timeline = ActorBuilder.create()
               .push()
               .add(playSound((byte)2, (short)1524, 1, 14, 150.0f, 1.0f, owner))
               .add(playSound((byte)2, (short)1926, 2, 14, 250.0f, 0.50f, owner))
               .add(playSound((byte)2, (short)1604, 3, 14, 1200.0f, 0.50f, owner))
               .add(playSound((byte)2, (short)2032, 1, 14, 3100.0f, 0.50f, owner))
               .addAction(trigger("spawn_zodiac_enemy"))
               .pop()
               
               ;
      } else {
         timeline = ActorBuilder.create()
               .push()
               .add(playSound((byte)2, (short)1524, 1, 14, 150.0f, 1.0f, owner))
               .add(playSound((byte)2, (short)1926, 2, 14, 250.0f, 0.50f, owner))
               .add(playSound((byte)2, (short)1604, 3, 14, 1200.0f, 0.50f, owner))
               .add(playSound((byte)2, (short)2032, 1, 14, 3100.0f, 0.50f, owner))
               .addAction(trigger("spawn_zodiac_friendly"))
               .pop()
               
               ;
      }
      // The timeline is attached under the director root, played, then started; this is returned.
      timeline.attachTo(Director.root);
      Director.play(timeline);
      start();
      return this;
   }

}
