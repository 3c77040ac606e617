/*
 * Three slot modes, each carrying a byte code.
 */
package app.ui;

public enum SlotMode {
   NONE(0),
   SLOTS(1),
   FLIP(2);

   public byte code;
   public static final SlotMode[] VALUES = values();

   private SlotMode(int value) {
      this.code = (byte)value;
      // Construction fails unless each code equals its ordinal, so indexing VALUES by code returns
      // that constant.
      if (value != this.ordinal()) {
         throw new RuntimeException();
      }
   }
}
