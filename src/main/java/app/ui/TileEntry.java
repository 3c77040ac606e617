/*
 * Holds one tile-layer entry as the server sent it. All four fields are final, so an update
 * replaces the entry rather than changing it.
 */
package app.ui;

/**
 * One entry of a tile layer that the server sets (TileUpdatePacket): its flags, its time in
 * ticks, and the sprite and variant it shows.
 */
public final class TileEntry {
   public final byte flags;
   public final int ticks;
   public final short spriteId;
   public final short variant;

   public TileEntry(byte flags, int ticks, short spriteId, short variant) {
      this.flags = flags;
      this.ticks = ticks;
      this.spriteId = spriteId;
      this.variant = variant;
   }
}
