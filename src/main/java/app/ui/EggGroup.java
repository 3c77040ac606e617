/*
 * Enumerates the egg groups, each holding a one-byte code, with a static map from code back to
 * group and a name read from text table entries.
 */
package app.ui;

public enum EggGroup {
   GROUP1(1),
   GROUP2(2),
   GROUP3(3),
   GROUP4(4),
   GROUP5(5),
   GROUP6(6),
   GROUP7(7),
   GROUP8(8),
   GROUP9(9),
   GROUP10(10),
   GROUP11(11),
   GROUP12(12),
   GROUP13(13),
   GROUP14(14),
   CANT_BREED(15),
   GENDERLESS(16);

   public static final EggGroup[] VALUES = values();
   public static final ByteObjectMap LOOKUP = new ByteObjectMap();
   public final byte code;

   private EggGroup(int value) {
      this.code = (byte)value;
   }

   public final String getName() {
      // Text ids sit at code + 181000, so GROUP3 reads id 181003.
      return Strings4.get(this.code + 181000);
   }

   static {
      // Filled once at class load, so LOOKUP is ready before first use.
      for (EggGroup group : values()) {
         LOOKUP.put(group.code, group);
      }
   }
}
