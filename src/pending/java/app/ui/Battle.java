package app.ui;

/**
 * One loaded map area of the world, stored by the entity registry under its kind, group and index.
 * Its tiles are the Unit2 cells that units stand on; MapSection is the area drawn from tiles.
 */
public abstract class Battle {
   public final byte kind;
   public final byte group;
   public final byte index;
   public final LocationType locationType;
   /** Size in tiles. */
   public int width;
   public int height;

   public Battle(byte kind, byte group, byte index, byte locationType) {
      this.kind = kind;
      this.group = group;
      this.index = index;
      this.locationType = LocationType.fromByte(locationType);
   }

   public abstract boolean isAvailable();

   public abstract short getLayer();

   public abstract String getDisplayName();

   /** The tile at x, y of this area, following its connections past the edges; null if none. */
   public abstract Unit2 getTileAt(int x, int y, int layer);

   public abstract int getOriginX();

   public abstract int getOriginY();

   public abstract void dispose();

   /** Told when a tile queues a render command; an area draws every tile's queue in its passes. */
   public void notifyEnqueued(Unit2 tile) {
   }
}
