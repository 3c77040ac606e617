/*
 * Decodes a network message that sets an entity's block spec and applies it. read unpacks a fixed
 * record into the fields, then handle looks up the entity, applies the spec to it, and passes a
 * derived spec on to its parent and owner.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntityUpdate extends NetworkTask {
   public int entityId;
   public BlockSpec state;

   public EntityUpdate(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      this.entityId = this.buffer.getInt();
      byte first = this.buffer.get();
      byte second = this.buffer.get();
      byte third = this.buffer.get();
      short firstShort = this.buffer.getShort();
      short secondShort = this.buffer.getShort();
      byte fourth = this.buffer.get();
      byte flags = this.buffer.get();
      // Bits 0 and 1 give a value from 0 to 3, and bit 3 gives a flag; flags 0x0B gives lowBits 3
      // and flagSet true, and the other bits are ignored.
      byte lowBits = (byte)(flags & 3);
      boolean flagSet = (flags & 8) != 0;
      this.state = new BlockSpec(first, second, third, flagSet, firstShort, secondShort, fourth, lowBits);
   }

   @Override
   public final void handle() {
      EntityRegistry registry = this.getGameState().world;
      int id = this.entityId;
      BlockSpec spec = this.state;
      Entity unit = registry.getEntity(id);
      if (unit != null) {
         unit.effects.onMoveStart(spec);
         unit.effects.moveToCurrentTile();
         if (unit instanceof ConfigState && unit.isSelectable()) {
            GameSession game = GameClient.gameHandle;
            boolean pending;
            // pendingFlag fires once: it is cleared here, so only the first such update hides the
            // player and starts the fly-in move.
            if (game.pendingFlag) {
               game.pendingFlag = false;
               pending = true;
            } else {
               pending = false;
            }
            if (pending) {
               ConfigState player = GameClient.registry.player;
               player.behavior.drawEnabled = false;
               player.effects.move(MapAction.fly_in);
            }
         }

         BlockSpec derived = ParentLink.resolve(unit);
         Entity related;
         // The owner is updated only when a parent exists.
         if ((related = unit.parent) != null) {
            related.effects.onMoveStart(derived);
            if ((related = unit.getOwner()) != null) {
               related.effects.onMoveStart(derived);
            }
         }

         if (unit.isInteractive()) {
            ((Npc)unit).spawnTile.copyFrom(spec);
         }
      }

   }
}
