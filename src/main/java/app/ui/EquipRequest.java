/*
 * Builds the client message of id 43, which asks the server to equip or unequip a unit's held
 * item, and writes its three fields in a fixed order.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server to give a unit the held item of the given id, or with id -1 to take its held
 * item back: the unit's id, the item's id and the unit's role. The message id is a guess; it takes
 * a free id after the session messages.
 */
public final class EquipRequest extends Message {
   public final int unitId;
   public final short itemId;
   public final UnitRole role;

   public EquipRequest(int unitId, short itemId, UnitRole role) {
      super(43);
      this.unitId = unitId;
      this.itemId = itemId;
      this.role = role;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      // The body is seven bytes, in this order: the unit id as four bytes, the item id as two and
      // the role's code as one.
      buffer.putInt(this.unitId);
      buffer.putShort(this.itemId);
      buffer.put(this.role.code);
   }
}
