package app.ui;

public final class WalkAllDirections extends MovementPattern {
  public WalkAllDirections() {
    // Offers these four walk directions, in this order, to RandomPickSet.
    super((byte)2, (byte)0, new Direction2[]{ Direction2.walk_down, Direction2.walk_left, Direction2.walk_right, Direction2.walk_up });
  }
}
