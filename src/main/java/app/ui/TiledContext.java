/*
 * Marks a battle as tiled and leaves to subclasses how its sections, cols by rows tiles each, are
 * found and selected.
 */
package app.ui;

/**
 * A map area made of sections of cols by rows tiles; a step of the local player loads the section
 * it reaches.
 */
public abstract class TiledContext extends Battle {
   public int cols;
   public int rows;

   public TiledContext(byte kind, byte group, byte index, byte locationType) {
      super(kind, group, index, locationType);
   }

   @Override
   public boolean isTiled() {
      return true;
   }

   /** The section at section column x and row y; null if there is none. */
   public abstract MapSection getCell(int x, int y);

   /**
    * Picks the section the area moves to.
    */
   public abstract void selectCell(MapSection cell);
}
