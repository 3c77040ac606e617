/*
 * Rarity levels keyed by a byte code, with a static table for turning a code back into its
 * constant.
 */
package app.ui;

import java.util.Objects;

public enum Rarity {
   NONE((byte)-1),
   COMMON((byte)0),
   PREMIUM((byte)1),
   LEGENDARY((byte)2);

   public final byte code;
   public static final ByteObjectMap lookup = new ByteObjectMap();

   private Rarity(byte code) {
      this.code = code;
   }

   public static Rarity fromCode(byte code) {
      // An unknown code makes requireNonNull throw NullPointerException rather than return null.
      return Objects.requireNonNull((Rarity)lookup.get(code));
   }

   static {
      Rarity[] values;
      // The table is filled once at class initialisation; lookup is declared above this block, so
      // it already exists here.
      int count = (values = values()).length;

      for(int i = 0; i < count; ++i) {
         Rarity rarity = values[i];
         lookup.put(rarity.code, rarity);
      }

   }
}
