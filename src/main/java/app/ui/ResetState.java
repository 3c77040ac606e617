/*
 * Holds six per-use fields that reset returns to zero or null so the object can be reused.
 */
package app.ui;

public final class ResetState implements Resettable
{
   public int code;
   public int index;
   public int count;
   public FrameData2 frameData;
   public float amount;
   public float scale;
   
   @Override
   public final void reset() 
   {
      code = 0; index = 0;
      count = 0; frameData = null;
      amount = 0; scale = 0;
   }
}
