/*
 * Four ban kinds; ALL holds one shared values() array for reuse.
 */
package app.ui;

public enum BanType {
   PLAYER,
   ACCOUNT,
   IP_RANGE,
   ASN;

   public static final BanType[] ALL = values();
}
