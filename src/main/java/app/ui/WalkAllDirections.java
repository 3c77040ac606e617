/*
 * Movement pattern built from the four walk actions in the order down, left, right, up.
 */
package app.ui;

public final class WalkAllDirections extends MovementPattern {
  public WalkAllDirections() {
    super((byte)2, (byte)0, new MapAction[]{ MapAction.walk_down, MapAction.walk_left, MapAction.walk_right, MapAction.walk_up });
  }
}
