/*
 * Packs three bytes into one int key.
 */
package app.ui;

/**
 * The key a loaded map surface is filed under: its kind, group and index packed into one int, a
 * byte each, so two surfaces share a key only when all three match.
 */
public final class SurfaceKeys {
   public static int getSurfaceIndex(byte kind, byte group, byte index) {
      // Example: kind 1, group 2 and index 3 give 0x010203, which is 66051. The & 0xFF masks keep
      // a byte of -1 as 255, so it cannot spread into the higher bytes.
      return (kind & 0xFF) << 16 | (group & 0xFF) << 8 | index & 0xFF;
   }
}
