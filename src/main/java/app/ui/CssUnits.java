/*
 * Describes CSS length units by integer code: 1 px, 2 pt, 3 em, 4 ex, 5 %, 6 auto.
 */
package app.ui;

public abstract class CssUnits
{
   /**
    * Only em and ex, codes 3 and 4, count as relative; px, pt, % and auto return false. Any code
    * outside 1 to 6 throws a NullPointerException through throw null.
    */
   public static boolean isRelativeUnit(final int n) {
      boolean b = false;
      switch (n) {
         case 1: {
            b = false;
            break;
         }
         case 2: {
            b = false;
            break;
         }
         case 3: {
            b = true;
            break;
         }
         case 4: {
            b = true;
            break;
         }
         case 5: {
            b = false;
            break;
         }
         case 6: {
            b = false;
            break;
         }
         default: {
            throw null;
         }
      }
      return b;
   }
   
   /**
    * Returns the unit text for codes 1 to 6 and, like isRelativeUnit, throws a
    * NullPointerException for any other code.
    */
   public static String unitSuffix(final int n) {
      String s = null;
      switch (n) {
         case 1: {
            s = "px";
            break;
         }
         case 2: {
            s = "pt";
            break;
         }
         case 3: {
            s = "em";
            break;
         }
         case 4: {
            s = "ex";
            break;
         }
         case 5: {
            s = "%";
            break;
         }
         case 6: {
            s = "auto";
            break;
         }
         default: {
            throw null;
         }
      }
      return s;
   }
}
