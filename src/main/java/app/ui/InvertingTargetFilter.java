/*
 * Accepts items whose target flag is set, with the outcome flipped by the inherited inverted flag.
 */
package app.ui;

public final class InvertingTargetFilter extends BaseFilter {
   public final PathOptions target;

   public InvertingTargetFilter(PathOptions newTarget) {
      this.target = newTarget;
   }

   @Override
   public final boolean accepts(Readable item) {
      // A null item counts as unflagged, so it passes only when inverted is true.
      return this.inverted ^ (item != null && item.getFlag(this.target));
   }
}
