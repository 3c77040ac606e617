/*
 * Holds the session's tile layers as a fixed grid of entries, together with the loaded, dirty and
 * active-layer state that decides what is shown.
 */
package app.ui;

/**
 * The session's tile layers, each a row of entries that the server sets one at a time
 * (TileUpdatePacket) once the layers are loaded; dirty tells their view to draw them again, and
 * the active layer is the one shown.
 */
public final class TileLayers {
   public final TileEntry[][] tiles;
   public boolean loaded;
   public boolean dirty;
   public byte activeLayer;

   public TileLayers(int layers, int slots) {
      // The layer and slot counts are fixed here; every entry is null until the server sets it.
      this.tiles = new TileEntry[layers][slots];
   }
}
