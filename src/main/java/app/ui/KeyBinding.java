/*
 * Records one pad binding: withStat and withAxis set bindingType and return this for chaining,
 * evaluate tests the axis, and getLabel names the binding.
 */
package app.ui;

/**
 * One entry of a controller mapping: the game key and the gamepad button (type 1) or axis
 * direction (type 2) that presses it. Type 0 is unbound.
 */
public final class KeyBinding {
   public final KeyCodes key;
   public int bindingType;
   public int buttonCode;
   public int axisCode;
   public boolean axisPositive;

   public KeyBinding(KeyCodes key) {
      this.key = key;
   }

   public KeyBinding withStat(int button) {
      // The axis fields from an earlier withAxis are kept, not cleared, but getLabel reads them
      // only for type 2.
      this.bindingType = 1;
      this.buttonCode = button;
      return this;
   }

   public KeyBinding withAxis(int axis, boolean positive) {
      this.bindingType = 2;
      this.axisCode = axis;
      this.axisPositive = positive;
      return this;
   }

   /**
    * Whether the bound axis is pushed past half way in the bound direction.
    */
   public boolean evaluate(GamepadDevice controller) {
      // The axis is read whatever bindingType holds, so call this only for a type 2 binding.
      float value = controller.controller.getAxis(this.axisCode);
      // Exactly 0.5 does not count: 0.6 is pushed for a positive binding and -0.6 for a negative
      // one.
      return this.axisPositive ? value > 0.5F : value < -0.5F;
   }

   /** What the binding presses on the pad: "Button 3", "Axis 1+", or "-" when unbound. */
   public String getLabel(Marker3 controller) {
      // The controller argument is not read; the label comes from the binding's own fields.
      switch (this.bindingType) {
         case 1:
            return "Button " + this.buttonCode;
         case 2:
            return "Axis " + this.axisCode + (this.axisPositive ? "+" : "-");
         default:
            return "-";
      }
   }
}
