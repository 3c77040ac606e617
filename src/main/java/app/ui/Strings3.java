/*
 * Joins three strings in order; a null argument becomes the text "null".
 */
package app.ui;

public abstract class Strings3 {
   public static String concat3(String a, String b, String c) {
      return a + b + c;
   }
}
