/*
 * Adds other to builder, then flips, scales by amount and finishes.
 */
package app.ui;

public abstract class NodeBlend
{
  public static ActorBuilder blend(ActorBuilder builder, ActorBuilder other, float amount)
  {
    return builder.add(other).flip().scale(amount).finish();
  }
}
