package app.ui;

public final class SpeedGate extends ActionDef {

   public float threshold;

    public SpeedGate(ActionDef source) {
      super(source);
      // Starts inactive.
      this.setActive(false);
   }

    @Override
    public final void setThreshold(float value) {
      this.threshold = value;
   }

    @Override
    public final boolean accepts(ActionTarget target) {
      // Rejects only when stat 13 is strictly above the threshold.
      return RuntimeStats.values[13] > this.threshold ? false : super.accepts(target);
   }
}
