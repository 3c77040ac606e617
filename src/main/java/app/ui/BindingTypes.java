/*
 * Subtracts one, so type 1 gives 0 and 2 gives 1; other values are not checked.
 */
package app.ui;

/**
 * Maps a binding type (1 button, 2 axis) to its position in the order BUTTON, AXIS.
 */
public final class BindingTypes {
   public static int indexOf(int bindingType) {
      return bindingType - 1;
   }
}
