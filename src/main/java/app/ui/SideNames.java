/*
 * Maps side 1 to "S" and side 2 to "C"; any other value makes throw null raise a
 * NullPointerException.
 */
package app.ui;

public abstract class SideNames {
   public static String sideLabel(int side) {
      if (side == 1) {
         return "S";
      } else if (side == 2) {
         return "C";
      } else {
         throw null;
      }
   }
}
