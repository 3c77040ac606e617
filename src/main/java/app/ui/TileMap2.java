/*
 * Holds a map header, its width, height and layer count, and a grid of Vehicle cells.
 */
package app.ui;

public final class TileMap2
{
  public RecordHeader map;
  public int           width, height, layers;
  public Vehicle[][]  tiles;

  public TileMap2(RecordHeader map, int width, int height, int layers)
  {
    this.map = map;
    this.width = width;
    this.height = height;
    this.layers = layers;
    // The first index spans width and the second spans height; layers does not size the grid.
    this.tiles  = new Vehicle[width][height];
  }
}
