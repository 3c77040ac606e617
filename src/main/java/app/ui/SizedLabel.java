/*
 * Holds an unchanging width, height and text label, all set once at construction.
 */
package app.ui;

public class SizedLabel {

   public final int width;
   public final int height;
   public final String label;


   public SizedLabel(int width, int height, String label) {
      this.width = width;
      this.height = height;
      this.label = label;
   }
}
