/*
 * Plays a battle effect built from four nested blends, each adding one sound with factors 1.4,
 * 1.8, 2.2 and 2.6, then combined with a camera shake. Along the way it tints, plays parts of
 * animation 517, flashes, shows layer 2 while hiding layers 0 and 1, and sets states 14 and 16.
 * The closing steps undo the tint, restore the layers, clear both states and fade in.
 */
package app.ui;

public final class StageTwo extends Scene
{
   public StageTwo(Unit3 sd) {
      super(sd);
   }
   
   /**
    * The innermost blend runs first: it fades layer 0, turns state 14 on, raises the tint to
    * 0.8125, loads animation 517 and plays its parts 0 and 1. Each outer blend continues the chain
    * from there.
    */
   @Override 
   public final Scene build() 
   {
      // build the effect timeline and hand it to the director
      timeline = NodeUtil.combineNodes(
            NodeBlend.blend(
                  NodeBlend.blend(
                        NodeBlend.blend(
                              NodeBlend.blend(
                                    ActorBuilder.create().push().add(fadeLayer(0, 0.4f)).add(setLayerState(14, 1))
                                    .add(fadeTint(2, 0, 0.0f, 0.8125f, 0.05f))
                                    .addAction(loadAnimation(517))
                                    .add(playAnimation(-1, 517, 0, 9, 8, 0.50f))
                                    .add(playAnimation(-1, 517, 1, 9, 8, 0.50f))
                              , playSound((byte)2, (short)1522, 1, 14, 166.66667f, 0.9921875f, owner)
                              , 1.4f)
                              .add(playAnimation(-1, 517, 3, 9, 8, 0.25f))
                              .add(playSound((byte)2, (short)1427, 1, 14, 0.0f, 0.78125f, owner))
                        , playSound((byte)2, (short)1458, 2, 14, 0.0f, 0.78125f, owner)
                        , 1.8f)
                          .add(fadeLayer(1, 0.8f))
                          .add(playAnimation(-1, 517, 4, 0, 0, 0.0f))
                          .add(playSound((byte)2, (short)1427, 1, 16, 0.0f, 0.78125f, owner))
                    , playSound((byte)2, (short)1458, 2, 16, 0.0f, 0.78125f, owner)
                    , 2.2f)
                    .add(playAnimation(-1, 517, 3, 11, 8, 0.25f))
                    .add(playSound((byte)2, (short)1427, 1, 16, 0.0f, 0.78125f, owner))
              , playSound((byte)2, (short)1458, 2, 16, 0.0f, 0.78125f, owner)
              , 2.6f)
              .addAction(waitFrames(20))
              .add(flash(2, 0, 8, 0.016f))
              .addAction(showLayer(2, true))
              .addAction(showLayer(1, false))
              .addAction(showLayer(0, false))
              
              .add(playSound((byte)2, (short)1849, 1, 16, 0.0f, 0.78125f, owner))
              .add(playSound((byte)2, (short)1885, 2, 16, 0.0f, 0.9921875f, owner))
              .add(playSound((byte)2, (short)1885, 2, 16, 166.66667f, 0.390625f, owner))
              .add(playSound((byte)2, (short)1885, 2, 16, 333.33334f, 0.15625f, owner))
              
              .add(playAnimation(-1, 517, 2, 11, 8, 0.50f))
              .add(setLayerState(16, 1))
              , shakeCamera(16, 2, 6, 0.032f, 0.016f, 0.39990234f, 0.0f)
              )
              .add(fadeTint(2, 0, 0.8125f, 0.0f, 0.05f))
              
              .addAction(showLayer(1, true))
              .addAction(showLayer(0, true))
              .addAction(showLayer(2, false))
              .add(setLayerState(14, 0))
              .add(setLayerState(16, 0))
              .add(fadeIn(0.4f))
              .pop()
              .push()
              .pop();
      
      // The finished timeline is attached under the director root and played, and the scene is
      // started before returning itself.
      timeline.attachTo(Director.root);
      Director.play(timeline);
      start();
      return this;
   }

}
