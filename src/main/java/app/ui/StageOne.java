/*
 * Plays a fixed battle effect for its owner unit. build assembles one timeline of layer fades,
 * animation 609, tint changes, sounds, camera motion and layer states, hands it to the director
 * and starts the scene. The last group reverses the tint, clears layer states 14 and 16 set
 * earlier, and fades back in.
 */
package app.ui;

public final class StageOne extends Scene
{
   public StageOne(Unit3 sd) {
      super(sd);
   }

   /**
    * The first group fades layer 1, turns on state 14, loads animation 609 before playing its four
    * parts, raises the tint and queues many sounds; the last sound is blended in with factor 1.2.
    * After the join and a 1.4 pause, a camera move and shake run while state 16 is on.
    */
   @Override
   public final Scene build()
   {
      // build the effect timeline and hand it to the director
      timeline = NodeBlend.blend(ActorBuilder.create()
            .push()
            .add(fadeLayer(1, 0.4f))
            .add(setLayerState(14, 1))
            
            .addAction(loadAnimation(609))
            .add(playAnimation(-1, 609, 0, 11, 8, 0.25f))
            .add(playAnimation(-1, 609, 1, 11, 8, 0.25f))
            .add(playAnimation(-1, 609, 2, 11, 8, 0.25f))
            .add(playAnimation(-1, 609, 3, 11, 8, 0.25f))
            .add(fadeTint(4, 12288, 0.0f, 0.75f, 0.05f))
            
            .add(playSound((byte)2, (short)1509, 1, 16, 250.0f, 0.859375f, owner))
            .add(playSound((byte)2, (short)1418, 3, 16, 1166.6666f, 0.9375f, owner))
            .add(playSound((byte)2, (short)1376, 3, 16, 3000f, 0.0f, owner))
            .add(playSound((byte)2, (short)1466, 1, 16, 1333.3334f, 0.859375f, owner))
            .add(playSound((byte)2, (short)1466, 1, 16, 1500f, 0.859375f, owner))
            .add(playSound((byte)2, (short)1466, 1, 16, 1666.6666f, 0.859375f, owner))
            .add(playSound((byte)2, (short)1466, 1, 16, 1833.3334f, 0.859375f, owner))
            .add(playSound((byte)2, (short)1466, 1, 16, 2000f, 0.859375f, owner))
            .add(playSound((byte)2, (short)1466, 1, 16, 2166.6667f, 0.859375f, owner))
            .add(playSound((byte)2, (short)1475, 1, 16, 2500f, 0.9921875f, owner))
            .add(playSound((byte)2, (short)1475, 1, 16, 2833.3333f, 0.390625f, owner))
            .add(playSound((byte)2, (short)1475, 1, 16, 3166.6667f, 0.078125f, owner))
            .add(playSound((byte)2, (short)1475, 2, 16, 1333.3334f, 0.7421875f, owner))
            .add(playSound((byte)2, (short)1475, 2, 16, 1450f, 0.78125f, owner))
            .add(playSound((byte)2, (short)1475, 2, 16, 1600f, 0.8203125f, owner))
            .add(playSound((byte)2, (short)1475, 2, 16, 1816.6666f, 0.703125f, owner))
            .add(playSound((byte)2, (short)1475, 2, 16, 1950f, 0.7421875f, owner))
         , playSound((byte)2, (short)1475, 2, 16, 2166.6667f, 0.6640625f, owner)
         , 1.2f)
            
            .add(fadeLayer(1, 0.8f))
            
            .pop()
            .pop()
            .join()
            .pause(1.4f)
            .push()
            
            .add(moveCamera(16, 2, 6, 0.0f, 0.096f, 0.0f, -0.19995117f))
            .add(shakeCamera(16, 2, 12, 0.016f, 0.016f, 0.30004883f, 0.0f))
            
            .add(setLayerState(16, 1))
            .pop()
            .pop()
            .pop()
            .push()
            .add(fadeTint(4, 12288, 0.75f, 0.0f, 0.05F))
            .add(setLayerState(14, 0))
            .add(setLayerState(16, 0))
            .add(fadeIn(0.4f))
            .pop()
            .push()
            .pop()
            
            ;
      
      // The timeline is attached under the director root before it is played, and start runs last;
      // returning this lets the caller chain.
      timeline.attachTo(Director.root);
      Director.play(timeline);
      start();
      return this;
   }
}
