/*
 * Wire codes equal ordinals, so the order of the sixteen constants is the protocol: moving or
 * inserting one shifts every later code.
 */
package app.ui;

/**
 * The kind of a player's battle request and of the dialog notice the server sends back. The code
 * is the byte that both packets carry; BattleChoicePacket and ItemActionNotice branch on the
 * ordinal.
 */
public enum DialogKind {
   VALUE_ACTION,
   ITEM_ACTION,
   VALUE_ONLY,
   KIND_3,
   KIND_4,
   KIND_5,
   SIDE_NOTICE,
   OPPOSING_NOTICE,
   UNIT_NOTICE,
   KIND_9,
   KIND_10,
   KIND_11,
   KIND_12,
   KIND_13,
   KIND_14,
   VALUE_ONLY_2;

   public static final DialogKind[] VALUES = values();
   public final byte code = (byte) ordinal();

   /** A code the client does not know reads as null. */
   public static DialogKind fromId(byte code) {
      // Example: 8 gives UNIT_NOTICE, while 16 and any negative byte give null.
      return code >= 0 && code < VALUES.length ? VALUES[code] : null;
   }
}
