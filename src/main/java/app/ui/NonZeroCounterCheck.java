/*
 * Reports selected whenever the owner's phase is non-zero; both arguments are ignored.
 */
package app.ui;

public final class NonZeroCounterCheck implements Selectable
{
   public final PlayerTrack owner;
   
   public NonZeroCounterCheck(final PlayerTrack owner) {
      this.owner = owner;
   }
   
   @Override
   public final boolean isSelected(final boolean b, final int n) {
      return this.owner.phase != 0;
   }
}
