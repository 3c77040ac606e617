/*
 * Plays a battle effect. It switches overlay 18 on and fades layer 0, then runs sounds, two moves
 * of layer 2, animation 726 and a camera move blended with a camera shake at 0.8. A second camera
 * move, a fade of layer 1, three sounds and layer state 16 follow. The closing group fades in,
 * clears state 16 and switches overlay 18 off again.
 */
package app.ui;

public final class StageThree extends Scene
{
   public StageThree(Unit3 sd) {
      super(sd);
   }
   
   /**
    * loadAnimation(726) is added before the four playAnimation calls that use it.
    */
   @Override
   public final Scene build() 
   {
      // build the effect timeline and hand it to the director
      timeline = NodeBlend.blend(
            ActorBuilder.create().push().addAction(setOverlay(18, true))
            .add(fadeLayer(0, 0.4f))
            .pop()
            .push()
            .add(playSound((byte)2, (short)1467, 1, 14, 0.0f, 0.9921875f, owner))
            .add(playSound((byte)2, (short)1455, 2, 14, 0.0f, 0.9921875f, owner))
            .add(moveLayer(2, 0, 0.0f, 1280.0f))
            .add(moveLayer(2, 1, 960.0f, 320.0f))
            .add(playSound((byte)2, (short)1376, 2, 14, 1333.3334f, 0.0f, owner))
            
            .addAction(loadAnimation(726))
            .add(playAnimation(-1, 726, 1, 9, 8, 0.50f))
            .add(playAnimation(-1, 726, 3, 9, 8, 0.50f))
            .add(playAnimation(-1, 726, 0, 9, 11, 0.50f))
            .add(playAnimation(-1, 726, 2, 11, 8, 0.50f))
            
            .add(moveCamera(14, 2, 1, 0.016f, 0.32f, 0.19995117f, -0.19995117f))
         , shakeCamera(14, 2, 10, 0.0f, 0.048f, 0.30004883f, 0.0f)
         , 0.8F)
         .add(moveCamera(16, 2, 4, 0.016f, 0.032f, -0.19995117f, 0.19995117f))
         .add(fadeLayer(1, 0.3f))
         .add(playSound((byte)2, (short)1420, 1, 16, 166.66667f, 0.9921875f, owner))
         .add(playSound((byte)2, (short)1420, 1, 16, 250.0f, 0.78125f, owner))
         .add(playSound((byte)2, (short)1420, 1, 16, 333.33334f, 0.9921875f, owner))
         .add(setLayerState(16, 1))
         .pop()
         .pop()
         .pop()
         .push()
         .add(fadeIn(0.3f))
         .add(setLayerState(16, 0))
         .addAction(setOverlay(18, false))
         .pop()
         .push()
         .pop()
         ;
      
      // The scene is handed off the same way as the other stages: attach, play, start, then return
      // this.
      timeline.attachTo(Director.root);
      Director.play(timeline);
      start();
      return this;
   }

}
