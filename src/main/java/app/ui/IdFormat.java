/*
 * Joins and splits two-byte ids: group 1 and index 2 give 258, and decodeType and decodeVariant
 * split 258 back into 1 and 2.
 */
package app.ui;

/**
 * Writes a map id that is kept as two bytes, group then index, as the one number they form, and
 * splits such a number back into its two bytes.
 */
public final class IdFormat {
   public static String format(byte group, byte index) {
      // Masking keeps a negative byte positive, so index -1 counts as 255.
      return Integer.toString((group & 0xFF) << 8 | index & 0xFF);
   }

   public static byte decodeType(short id) {
      return (byte) (id >> 8);
   }

   public static byte decodeVariant(short id) {
      return (byte) id;
   }
}
