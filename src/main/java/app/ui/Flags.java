package app.ui;

public final class Flags {
   /**
    * Global static switch; it is false until set.
    */
   public static boolean enabled;

   /** Eight global switches, one per bit (BitUpdateTask sets them). */
   public static byte bits;
   /** Whether the login chooses the highlighted world by itself, with no input. */
   public static boolean autoRun;

   /**
    * One flag of a map as the record decoder reads it: the first byte keys it, and either a style
    * (value, switches and colour) or a numeric range follows.
    */
   public byte key;
   public byte second;
   public short value;
   public boolean shown;
   public boolean visible;
   public byte mode;
   public boolean locked;
   public boolean hidden;
   public byte red;
   public byte green;
   public byte blue;
   public int start;
   public int end;
   public int amount;
   public short low;
   public short high;
   /** The index readFlags is given, the record the flag belongs to, and its group there. */
   public int index;
   public byte group;

   public Flags(byte first, byte second, short value, boolean enabled, boolean visible, byte mode, boolean locked, boolean hidden, byte red, byte green, byte blue) {
      this.key = first;
      this.second = second;
      this.value = value;
      this.shown = enabled;
      this.visible = visible;
      this.mode = mode;
      this.locked = locked;
      this.hidden = hidden;
      this.red = red;
      this.green = green;
      this.blue = blue;
   }

   public Flags(byte first, byte second, int start, int end, int amount, short low, short high, byte mode) {
      this.key = first;
      this.second = second;
      this.start = start;
      this.end = end;
      this.amount = amount;
      this.low = low;
      this.high = high;
      this.mode = mode;
   }
}
