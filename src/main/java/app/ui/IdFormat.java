package app.ui;

/**
 * Writes a map id that is kept as two bytes, group then index, as the one number they form.
 */
public final class IdFormat {
   public static String format(byte group, byte index) {
      return Integer.toString((group & 0xFF) << 8 | index & 0xFF);
   }
}
