/*
 * Decodes one entity record from a network buffer and applies it to the world state. read()
 * consumes fields in a fixed order: id, type, a slot mask, name, seven packed values that become a
 * BlockSpec, level and faction. A final flag byte then decides which optional trailing sections
 * follow. handle() passes every field to the world's upsertEntity, so read() must run first.
 * Fields whose section was absent keep the constructor's defaults.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.LoggerFactory;

public final class EntityPacket extends NetworkTask
{
   public SlotState tag;
   public int entityId;
   public byte entityType;
   public String name;
   public BlockSpec stats;
   public byte level;
   public Faction faction;
   public byte extraFlag;
   public byte itemIndex;
   public short itemId;
   public short extraFlags;
   public byte direction;
   public int extraValue;
   public String extraText;
   
   /**
    * Presets the optional fields so that absent sections leave known values: itemId and itemIndex
    * become -1, the other numbers 0, and extraText empty.
    */
   public EntityPacket(final CompressedConnection compressedConnection, final ByteBuffer byteBuffer) {
      super(compressedConnection, byteBuffer);
      this.extraText = "";
      this.extraValue = 0;
      this.direction = 0;
      this.extraFlags = 0;
      this.itemId = -1;
      this.itemIndex = -1;
      this.extraFlag = 0;
   }
   
   @Override
   public final void read() {
      this.entityId = this.buffer.getInt();
      this.entityType = this.buffer.get();
      this.tag = this.readSlotMask();
      this.name = this.readString();
      final byte byte1 = this.buffer.get();
      final byte byte2 = this.buffer.get();
      final byte byte3 = this.buffer.get();
      final short short1 = this.buffer.getShort();
      final short short2 = this.buffer.getShort();
      final byte byte4 = this.buffer.get();
      final byte byte5 = this.buffer.get();
      // byte5 is split: bit 0x8 becomes a boolean and its low two bits a value from 0 to 3. For
      // example, byte5 = 0x0B gives true and 3. Its remaining bits are dropped.
      this.stats = new BlockSpec(byte1, byte2, byte3, (byte5 & 0x8) != 0x0, short1, short2, byte4, (byte)(byte5 & 0x3));
      this.level = this.buffer.get();
      this.faction = Faction.fromId(this.buffer.get());
      // optional sections, present according to the flag bits
      final byte byte7 = this.buffer.get();
      // Sections are read in ascending bit order, because each read advances the buffer and the
      // order must match the sender. For example, byte7 = 0x0A reads itemIndex and itemId, then
      // direction, and skips the rest.
      if ((byte7 & 0x1) != 0x0) {
         this.extraFlag = this.buffer.get();
      }
      if ((byte7 & 0x2) != 0x0) {
         this.itemIndex = this.buffer.get();
         this.itemId = this.buffer.getShort();
      }
      if ((byte7 & 0x4) != 0x0) {
         this.extraFlags = this.buffer.getShort();
      }
      if ((byte7 & 0x8) != 0x0) {
         this.direction = this.buffer.get();
      }
      if ((byte7 & 0x10) != 0x0) {
         this.extraValue = this.buffer.getInt();
         this.extraText = this.readString();
      }
   }
   
   @Override
   public final void handle() {
      // Forwards every decoded field, including untouched defaults, in a single call, so the world
      // sees one complete update per packet.
      this.getGameState().world.upsertEntity(this.entityId, this.entityType, this.tag, this.name, this.extraFlag, this.stats, this.level, this.faction, this.itemIndex, this.itemId, this.extraFlags, this.direction, this.extraValue, this.extraText);
   }
   
   static {
      // Registers the class with LoggerFactory once, when the class is loaded.
      LoggerFactory.getLogger(EntityPacket.class);
   }
}
