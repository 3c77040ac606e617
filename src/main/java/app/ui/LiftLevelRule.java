/*
 * Rule that permits use only while the owner's level differs from expectedValue; at level 2 with
 * expected 2 it refuses.
 */
package app.ui;

public final class LiftLevelRule extends DefaultRules {
   public LiftController owner;
   public int expectedValue;

   public LiftLevelRule(LiftController owner, int expectedValue) {
      this.owner = owner;
      this.expectedValue = expectedValue;
   }

   @Override
   public final boolean canUse(Unit2 unit, Entity entity, byte first, byte second) {
      return this.owner.level != this.expectedValue;
   }
}
