/*
 * Pair of operations that read and write float values of a target at an offset.
 */
package app.ui;

public interface PropertyAccessor {

   /**
    * Both methods work on the values array at the given offset into target.
    */
   int readInto(Object target, int offset, float[] values);

   void write(Object target, int offset, float[] values);
}
