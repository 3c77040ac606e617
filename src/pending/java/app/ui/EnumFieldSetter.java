package app.ui;

public final class EnumFieldSetter implements Modifier2 {
   public final String[] parts;

   /**
    * parts needs at least two entries, and parts[1] must exactly match a PixelFormat constant, or
    * valueOf throws.
    */
   @Override
   public final void apply(Object target) {
      ((TextureSource3) target).format = PixelFormat.valueOf(this.parts[1]);
   }

   public EnumFieldSetter(String[] parts) {
      this.parts = parts;
   }
}
