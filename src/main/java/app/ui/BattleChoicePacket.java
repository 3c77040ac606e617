/*
 * An outgoing battle choice with message id 50. Each constructor fixes a DialogKind and the value,
 * extra and flags it carries, and write turns them into a body whose length depends on the kind's
 * ordinal. origin may be swapped after construction. descriptor is kept only by the item
 * constructor, and write never reads it.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BattleChoicePacket extends Message {
   public ActionTarget origin;
   public final DialogKind kind;
   public final short value;
   public final int extra;
   public final byte flags;
   public ItemEntry2 descriptor;

   public BattleChoicePacket(ActionTarget origin, DialogKind kind) {
      // Every constructor uses message id 50; kind decides the body.
      super(50);
      this.origin = origin;
      this.kind = kind;
      this.value = 0;
      this.extra = 0;
      this.flags = 0;
   }

   public BattleChoicePacket(ActionTarget origin) {
      super(50);
      this.origin = origin;
      this.kind = DialogKind.ITEM_ACTION;
      // A fixed value for the origin-only item choice, kept as the packet's value like any other.
      this.value = (short)1287;
      this.extra = 0;
      this.flags = (byte)0;
   }

   public BattleChoicePacket(ActionTarget origin, ItemEntry2 descriptor, int extra, byte flags) {
      super(50);
      this.origin = origin;
      this.kind = DialogKind.ITEM_ACTION;
      // The value is the descriptor's slot; a null descriptor fails here with
      // NullPointerException.
      this.value = descriptor.getSlot();
      this.extra = extra;
      this.flags = flags;
      this.descriptor = descriptor;
   }

   public BattleChoicePacket(ActionTarget origin, short value, byte flags) {
      super(50);
      this.origin = origin;
      this.kind = DialogKind.VALUE_ACTION;
      this.value = value;
      this.extra = 0;
      this.flags = flags;
   }

   public BattleChoicePacket(ActionTarget origin, DialogKind kind, short value) {
      super(50);
      this.origin = origin;
      this.kind = kind;
      this.value = value;
      this.extra = 0;
      this.flags = 0;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      ActionTarget target;
      byte packedOrigin;
      // Null origin packs to 0; otherwise low 3 and high 2 give 0x23.
      if((target = this.origin) == null) {
         packedOrigin = 0;
      } else {
         // low nibble and high nibble of the origin packed into one byte
         packedOrigin = (byte)(target.lowNibble & 15 | target.highNibble << 4);
      }

      buffer.put(packedOrigin);
      buffer.put(this.kind.code);
      // Branches on ordinal, not code, so reordering DialogKind changes what is written. Ordinals
      // 0 and 1 end with the flags byte, 2 and 15 return without it, and all others stop after the
      // kind byte.
      switch(this.kind.ordinal()) {
      case 0:
         // Ordinal 0 sends origin, kind, value and flags, 1 + 1 + 2 + 1 = 5 bytes.
         buffer.putShort(this.value);
         break;
      case 1:
         // Ordinal 1 adds the int extra: 1 + 1 + 2 + 4 + 1 = 9 bytes.
         buffer.putShort(this.value);
         buffer.putInt(this.extra);
         break;
      case 2:
      case 15:
         // Falls into default's return, so ordinals 2 and 15 send 4 bytes and every other ordinal
         // only the 2 header bytes.
         buffer.putShort(this.value);
      default:
         return;
      }

      // Reached only through the two breaks above.
      buffer.put(this.flags);
   }
}
