package app.ui;

public final class EnumFieldSetter implements AtlasFieldSetter {
   public final String[] parts;

   /**
    * parts needs at least two entries, and parts[1] must exactly match a Pixmap.Format constant, or
    * valueOf throws.
    */
   @Override
   public final void apply(Object target) {
      ((AtlasPage) target).format = Pixmap.Format.valueOf(this.parts[1]);
   }

   public EnumFieldSetter(String[] parts) {
      this.parts = parts;
   }
}
