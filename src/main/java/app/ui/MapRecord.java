/*
 * Reads one map record from a byte buffer in one of two layouts. The long one has a type id, a
 * data offset and an effect table; the short one has an explicit base id. Both read the same tail
 * of level and enum bytes in the same order. The long form looks the type id up in MapRegistry to
 * get baseId and follows the data offset into the source's buffer to count effect children.
 * getDisplayName turns tier and level into a string id.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Map record read from a fixed field layout. Fields that are not kept are still read so later
 * fields stay aligned.
 */
public final class MapRecord {
   public byte tier;
   public int index;
   public int quantity;
   public int typeId;
   public short baseId;
   public int level;
   public ArrayList children = new ArrayList();
   public int dataOffset;

   /**
    * Reads from data at its current position. baseId is -1 when the registry has no block for
    * typeId at the source's tier.
    */
   public MapRecord(int index, int quantity, ByteBuffer data, BufferSource source) {
      this.tier = source.getFormat();
      this.index = index;
      this.quantity = quantity;
      this.typeId = ByteUtil.toOffset(data.getInt());
      MapRegistry registry = MapRegistry.getInstance();
      // The tier is read from the source again for the registry lookup; getAnimation indexes five
      // animator slots, so it must be 0 to 4.
      byte sourceTier = source.getFormat();
      MapBlock block;
      short blockId;
      if ((block = registry.getAnimation(this.typeId, sourceTier)) == null) {
         blockId = -1;
      } else {
         blockId = block.blockId;
      }

      this.baseId = blockId;
      // These discarded reads only advance the buffer; dropping one shifts every later field.
      data.getInt();
      // dataOffset decides whether the effect table below is read; 0 or less means the record has
      // none.
      this.dataOffset = ByteUtil.toOffset(data.getInt());
      data.getInt();
      data.getShort();
      data.getShort();
      // Masking with 255 gives the level as unsigned, 0 to 255.
      this.level = data.get() & 255;
      // The results of these lookups are not kept; the calls only consume their bytes, which keeps
      // the tail aligned.
      ItemCategory.fromCode(data.get());
      Weather.fromByte(data.get());
      LocationType.fromByte(data.get());
      data.get();
      data.get();
      data.get();
      BattleTerrain.of(data.get());
      // Effect table: a kind byte plus an int offset per entry, ending at a kind below 1. Kinds 2
      // and 4 point to a list of (short, short, int) records that ends at a zero short, one child
      // per record; other kinds add one child.
      if (this.dataOffset > 0) {
         ByteBuffer entries;
         (entries = source.getBuffer()).position(this.dataOffset);
         byte kind;

         // A kind of 0 or any negative byte ends the table; bytes 128 and up read as negative.
         while((kind = entries.get()) >= 1) {
            int offset = ByteUtil.toOffset(entries.getInt());
            if (kind != 2 && kind != 4) {
               this.children.add(new ItemEffect());
            } else {
               ByteBuffer nested;
               (nested = source.getBuffer()).position(offset);

               // Each nested record starts with a nonzero short and takes 8 bytes; two records
               // then a zero short add 2 children and read 18 bytes.
               while(nested.getShort() != 0) {
                  nested.getShort();
                  nested.getInt();
                  this.children.add(new ItemEffect());
               }
            }
         }
      }

   }

   /**
    * Short layout with no type id and no effect table; tier is index / 50, so index 120 gives tier
    * 2.
    */
   public MapRecord(int index, int quantity, ByteBuffer data) {
      this.tier = (byte)(index / 50);
      this.index = index;
      this.quantity = quantity;
      this.typeId = 0;
      // baseId comes straight from the data, with no registry lookup, so it is never set to -1
      // here unless the data holds it.
      this.baseId = data.getShort();
      this.dataOffset = 0;
      data.getShort();
      data.getShort();
      this.level = data.get() & 255;
      ItemCategory.fromCode(data.get());
      Weather.fromByte(data.get());
      LocationType.fromByte(data.get());
      data.get();
      data.get();
      data.get();
      BattleTerrain.of(data.get());
   }

   public final String getDisplayName() {
      byte tier;
      // Tier 0 uses 140000 + level - 88 (level 100 gives 140012); other tiers use 140000 + tier *
      // 1000 + level (tier 2, level 5 gives 142005).
      return (tier = this.tier) == 0 ? Strings4.get(140000 + ((this.level & 255) - 88)) : Strings4.get(140000 + tier * 1000 + (this.level & 255));
   }
}
