/*
 * Returns a builder that pauses for duration in one group, then leaves a new group open.
 */
package app.ui;

public abstract class ChainHelper
{
   public static ActorBuilder createChain(float duration)
   {
      return ActorBuilder.create().push()
         .pause(duration)
         .pop()
         .push()
         ;
   }
}
