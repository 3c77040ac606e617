package app.ui;

/**
 * Support for int-coded enumerations whose values run from 1 to their count.
 */
public final class EnumSupport {
   /**
    * Returns the values 1 to count in order: 3 gives {1, 2, 3}, 0 gives an empty array, and a
    * negative count throws NegativeArraySizeException.
    */
   public static int[] ordinals(int count) {
      int[] values = new int[count];
      for (int i = 0; i < count; i++) {
         values[i] = i + 1;
      }
      return values;
   }
}
