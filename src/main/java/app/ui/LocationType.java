/*
 * Decodes map-record bytes by ordinal, so the order of the constants is the order of the codes.
 */
package app.ui;

/**
 * The kind of place a map area is. The code is the byte that map records carry.
 */
public enum LocationType {
   UNKNOWN_0x00,
   CITY,
   ROUTE,
   UNDERGROUND,
   INSIDE,
   UNDERWATER,
   SECRET_BASE;

   public static final LocationType[] VALUES = values();

   /** A code the client does not know reads as UNKNOWN_0x00. */
   public static LocationType fromByte(byte code) {
      // Negative bytes and codes from 7 up fall back; for example, 3 gives UNDERGROUND and -1
      // gives UNKNOWN_0x00.
      return code >= 0 && code < VALUES.length ? VALUES[code] : UNKNOWN_0x00;
   }
}
