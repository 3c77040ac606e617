/*
 * An inactive copy of an ActionDef that reports itself invisible whenever transform element 13
 * exceeds the threshold given to update. Otherwise it defers to the base check. The threshold
 * stays 0 until update is called.
 */
package app.ui;

public final class SpeedGate extends ActionDef {

   public float threshold;

    public SpeedGate(ActionDef source) {
      super(source);
      this.setActive(false);
   }

    @Override
    public final void update(float value) {
      this.threshold = value;
   }

    @Override
    public final boolean isVisible(Object target) {
      return this.transform.val[13] > this.threshold ? false : super.isVisible(target);
   }
}
