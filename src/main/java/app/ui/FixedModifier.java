/*
 * A rule with constant results: getPriority returns value whatever the flag is, getWeight returns
 * scale, and onEnter does nothing.
 */
package app.ui;

public final class FixedModifier extends DefaultRules {
   public int value;
   public float scale;

   public FixedModifier(int delta, float mult) {
      this.value = delta;
      this.scale = mult;
   }

   @Override
   public final void onEnter(Entity entity, Unit2 unit) {
   }

   @Override
   public final int getPriority(boolean flag) {
      return this.value;
   }

   @Override
   public final float getWeight() {
      return this.scale;
   }
}
