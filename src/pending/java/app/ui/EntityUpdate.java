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
      // Only the low two bits and bit 3 of flags are used: 0x0B gives lowBits 3 and flagSet true.
      byte lowBits = (byte)(flags & 3);
      boolean flagSet = (flags & 8) != 0;
      this.state = new BlockSpec(first, second, third, flagSet, firstShort, secondShort, fourth, lowBits);
   }

   @Override
   public final void handle() {
      EntityRegistry registry = this.getGameState().world;
      int id = this.entityId;
      BlockSpec spec = this.state;
      Unit2 unit = registry.getEntity(id);
      // Updates for an unknown entity id are dropped.
      if (unit != null) {
         unit.effects.applyState(spec);
         unit.effects.commit();
         if (unit instanceof ConfigState && unit.isSelectable()) {
            GameHandle game = GameClient.gameHandle;
            boolean pending;
            // The pending flag is consumed once, so only the first such update disables controls
            // and plays fly_in.
            if (game.pending) {
               game.pending = false;
               pending = true;
            } else {
               pending = false;
            }
            if (pending) {
               ConfigState player = GameClient.registry.player;
               player.controls.enabled = false;
               player.effects.move(Direction2.fly_in);
            }
         }

         BlockSpec derived = SpecUtil.specFor(unit);
         Unit2 related;
         if ((related = unit.parent) != null) {
            related.effects.applyState(derived);
            // The owner is updated only when the unit also has a parent.
            if ((related = unit.getOwner()) != null) {
               related.effects.applyState(derived);
            }
         }

         if (unit.isInteractive()) {
            ((Npc)unit).spawnTile.copyFrom(spec);
         }
      }

   }
}
