/*
 * Holds an area's identity (kind, group and index), its location type decoded from the byte it was
 * given, its state flags and its size in tiles. Subclasses supply the tile lookup and the other
 * abstract queries. Every lookup here ends in getTileAt: findTile ignores the height and uses
 * layer 0, resolve with a direction shifts the starting tile's position, and the layered resolve
 * and resolveNg only reorder their arguments.
 */
package app.ui;

/**
 * One loaded map area of the world, stored by the entity registry under its kind, group and index.
 * Its tiles are the Unit2 cells that units stand on; MapSection is the area drawn from tiles.
 */
public abstract class Battle {
   public final byte kind;
   public final byte group;
   public final byte index;
   public LocationType locationType;
   /** The area's state, and whether something waits on it. */
   public StateKind state = StateKind.REGULAR;
   public boolean hasPending;
   /** Whether the server marked the area (ToggleSettings). */
   public boolean highlighted;
   /** Size in tiles. */
   public int width;
   public int height;

   public Battle(byte kind, byte group, byte index, byte locationType) {
      this.kind = kind;
      this.group = group;
      this.index = index;
      // The raw byte is decoded once here, and later code reads the enum.
      this.locationType = LocationType.fromByte(locationType);
   }

   public abstract boolean isAvailable();

   public abstract short getLayer();

   public abstract String getDisplayName();

   /** The tile at x, y of this area, following its connections past the edges; null if none. */
   public abstract Unit2 getTileAt(int x, int y, int layer);

   /**
    * The tile at x, y for a unit standing at the given height; an area whose tiles all stand at one
    * height gives its tile at layer 0.
    */
   public Unit2 findTile(int x, int y, float height) {
      // The height is not read here, so every height gives layer 0 unless a subclass overrides
      // this.
      return this.getTileAt(x, y, 0);
   }

   /** Whether the area is made of sections that load as the local player reaches them. */
   public boolean isTiled() {
      return false;
   }

   /**
    * The tile distance steps from one of this area's tiles towards a moving direction index (0 down,
    * 1 up, 2 left, 3 right, as in Direction.ALL); null if there is none.
    */
   public Unit2 resolve(Unit2 from, byte direction, int distance) {
      int x = from.getPosX();
      int y = from.getPosY();
      // Down adds to y and up subtracts from it, so y grows downward. For example, tile 5,5 moved
      // up by 2 is 5,3, and moved right by 2 is 7,5.
      switch (direction) {
         case 0 -> y += distance;
         case 1 -> y -= distance;
         case 2 -> x -= distance;
         case 3 -> x += distance;
         // Any other direction leaves the position unchanged, so the lookup returns the tile at
         // the starting position.
         default -> {
         }
      }
      // The result always comes from layer 0, whatever layer the starting tile is on.
      return this.getTileAt(x, y, 0);
   }

   public abstract int getOriginX();

   public abstract int getOriginY();

   public abstract void dispose();

   /** Told when a tile queues a render command; an area draws every tile's queue in its passes. */
   public void notifyEnqueued(Unit2 tile) {
   }

   /** The map id of the area within its kind; an area without one gives -1. */
   public short getId() {
      return -1;
   }

   /** The tile at x, y on the given layer, as a block spec places its entity. */
   public Unit2 resolve(int x, int y, int layer) {
      return this.getTileAt(x, y, layer);
   }

   /** The same lookup for a spec whose layer comes first. */
   public Unit2 resolveNg(int layer, int x, int y) {
      return this.getTileAt(x, y, layer);
   }

   /** The area's objects, warps and triggers as its event data placed them; null where none loaded. */
   public ColliderRegistry colliders;

   public ColliderRegistry getColliders() {
      return this.colliders;
   }

   /**
    * The unit that each battler slot of the area holds, which a SpriteBattler shows until another
    * unit takes its slot; no file fills it, so it ships empty.
    */
   public final Unit2[] units = new Unit2[Byte.MAX_VALUE + 1];
}
