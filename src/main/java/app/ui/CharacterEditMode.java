/*
 * Lists the character editing modes. Each carries a byte code equal to its position and reports a
 * width.
 */
package app.ui;

public enum CharacterEditMode
{
   CREATION(0),
   CUSTOMIZATION(1),
   REMODEL(2),
   STYLIST(3),
   STYLIST_FULL(4);
   
   public static final CharacterEditMode[] VALUES;
   public final byte code;
   
   static {
      // Cached once so callers avoid the array copy made by values().
      VALUES = values();
   }

   private CharacterEditMode(final int code) {
      // The codes 0 to 4 fit a byte unchanged.
      this.code = (byte)code;
   }
   
   /**
    * CREATION uses 1050 and every other mode 2800. The switch keys on ordinal, so reordering the
    * constants changes widths.
    */
   public final int getWidth() {
      int n = 0;
      switch (this.ordinal()) {
         case 0: {
            n = 1050;
            break;
         }
         case 1:
         case 2:
         case 3:
         case 4: {
            n = 2800;
            break;
         }
      }
      // n stays 0 for any ordinal outside 0 to 4, since the switch has no default.
      return n;
   }
   
   public final boolean isNotCustomization() {
      return this != CharacterEditMode.CUSTOMIZATION;
   }
   
}
