/*
 * Offset finder that ignores the buffer and returns its constructor value.
 */
package app.ui;

public final class ConstantFilter extends SaveSearchBase {
   public final int value;

   public ConstantFilter(int s) {
      this.value = s;
   }

   @Override
   public final int findOffset(BufferSource t) {
      return this.value;
   }
}
