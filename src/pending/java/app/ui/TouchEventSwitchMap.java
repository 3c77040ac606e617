package app.ui;

public abstract class TouchEventSwitchMap {
   /**
    * Maps TouchEvent ordinals to switch labels 1 to 3. Unlisted events stay 0, and a constant
    * missing at runtime is skipped and also stays 0.
    */
   public static final int[] values = new int[TouchEvent.values().length];

   static {
      try {
         values[TouchEvent.touchDown.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         values[TouchEvent.touchUp.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         values[TouchEvent.touchDragged.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
