/*
 * Singleton registry of map records and animation blocks. tiles is a type-by-variant table that
 * getTile reads after remapping some ids and that getAllTiles flattens. animators holds five
 * SessionState slots whose world maps getAnimation reads by id. The constructor fills every slot,
 * so getAnimation never finds a null one.
 */
package app.ui;

import java.util.ArrayList;

public final class MapRegistry {
   public static final MapRegistry instance = new MapRegistry();
   /**
    * Indexed by type, then variant. Rows stay null until filled.
    */
   public MapRecord[][] tiles = new MapRecord[100][];
   public SpriteGroup[] sprites = new SpriteGroup[5];
   public SessionState[] animators = new SessionState[5];

   public MapRegistry() {
      for(int i = 0; i < this.animators.length; ++i) {
         this.animators[i] = new SessionState();
      }
   }

   public static MapRegistry getInstance() {
      return instance;
   }

   public final MapRecord getTile(short id) {
      // The remaps below work on these decoded parts: type 50 with variant 100 ends up reading
      // tiles[50][1].
      byte type = IdFormat.decodeType(id);
      byte variant = IdFormat.decodeVariant(id);
      short group;
      // Type 99 shares the tiles of type 2.
      if ((group = (short)type) == 99) {
         group = 2;
      }

      // Variant 100 is redirected: to 1 for type 50 and to 5 for type 3.
      if (group == 50 && variant == 100) {
         variant = 1;
      }

      if (group == 3 && variant == 100) {
         variant = 5;
      }

      // Only upper bounds are checked. A missing row or an out-of-range variant gives null.
      MapRecord record = group < this.tiles.length && this.tiles[group] != null && variant < this.tiles[group].length ? this.tiles[group][variant] : null;
      return record;
   }

   /**
    * slot indexes animators, so it must be 0 to 4.
    */
   public final MapBlock getAnimation(int id, byte slot) {
      // MapRecord treats a null result as no block and sets its baseId to -1.
      return (MapBlock)this.animators[slot].world.get(id);
   }

   /**
    * Collects records in type-then-variant order, skipping null rows and null entries.
    */
   public final ArrayList getAllTiles() {
      ArrayList result = new ArrayList<>();

      for(int group = 0; group < this.tiles.length; ++group) {
         if (this.tiles[group] != null) {
            for(int variant = 0; variant < this.tiles[group].length; ++variant) {
               MapRecord record;
               if ((record = this.tiles[group][variant]) != null) {
                  result.add(record);
               }
            }
         }
      }

      return result;
   }
}
