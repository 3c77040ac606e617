/*
 * Twelve zodiac signs numbered 0 to 11. LOOKUP, filled in the static block, maps each index back
 * to its constant.
 */
package app.ui;

public enum ZodiacSign
{
   RAT(0),
   OX(1),
   TIGER(2),
   RABBIT(3),
   DRAGON(4),
   SNAKE(5),
   HORSE(6),
   GOAT(7),
   MONKEY(8),
   ROOSTER(9),
   DOG(10),
   PIG(11);

   public static final ZodiacSign[] VALUES;
   public static final IntMap LOOKUP;
   public final int index;
   public final int localeKey;

   private ZodiacSign(final int index) {
      this.index = index;
      // The locale key is the index plus 7600, so TIGER uses 7602.
      this.localeKey = index + 7600;
   }

   static {
      LOOKUP = new IntMap();
      final ZodiacSign[] values = values();
      VALUES = values;
      for (int i = 0, length = values.length; i < length; ++i) {
         final ZodiacSign zodiacSign = values[i];
         LOOKUP.put(zodiacSign.index, zodiacSign);
      }
   }

   /**
    * Falls back to the constant's name when the string table has no entry for its key.
    */
   @Override
   public final String toString() {
      final int localeKey = this.localeKey;
      if (Strings4.table.has(localeKey)) {
         return Strings4.get(this.localeKey);
      }
      return super.toString();
   }
}
