/*
 * Returns the walk direction unchanged as the facing, because both use one numbering.
 */
package app.ui;

/** The facing an entity takes from a walk direction: both count 0 down, 1 up, 2 left, 3 right. */
public final class FacingHelper {
   public static byte toFacing(byte direction) {
      return direction;
   }
}
