/*
 * Maps a side id byte from the server to a constant by ordinal.
 */
package app.ui;

/**
 * The side an entity's label and marker are drawn for, as the server sends it by id.
 */
public enum Faction {
   DEFAULT,
   FRIENDLY,
   NEUTRAL;

   public static final Faction[] VALUES = values();

   /** An id the client does not know draws as DEFAULT. */
   public static Faction fromId(byte id) {
      // Ids 0 to 2 pick by ordinal, and a negative id or one of 3 and up falls back to DEFAULT; id
      // 5, for example, gives DEFAULT.
      return id >= 0 && id < VALUES.length ? VALUES[id] : DEFAULT;
   }
}
