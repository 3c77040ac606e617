/*
 * Turns two booleans into one flag byte for tile rules.
 */
package app.ui;

/**
 * Packs movement flags into the byte that tile rules receive: bit 0 for the first flag, bit 1 for
 * the second.
 */
public final class FlagHelper {
   public static byte combine(boolean first, boolean second) {
      // Both true gives 3, only the second gives 2 and neither gives 0.
      return (byte) ((first ? 1 : 0) | (second ? 2 : 0));
   }
}
