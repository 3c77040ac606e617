/*
 * Timer task that queues the walk action for its direction twice, then a hide, on the walker, and
 * also queues a hide on the walker's parent.
 */
package app.ui;

/**
 * Plays a walk animation in a given direction on an entity, then hides it.
 */
public final class WalkFacingTask extends TimerTask
{
  public final Entity           walker;

  public final byte    direction;

  public WalkFacingTask(byte direction, Entity walker)
  {
    this.direction = direction;
    this.walker = walker;
  }

  @Override
  public final void run()
  {
    MapAction action;
    // Direction 0 is down, 1 up, 2 left and 3 right; any other value walks up.
    switch (this.direction)
    {
      default:
        action = MapAction.nds_walk_12_up;
        break;
      case 1:
        action = MapAction.nds_walk_12_up;
        break;
      case 2:
        action = MapAction.nds_walk_12_left;
        break;
      case 3:
        action = MapAction.nds_walk_12_right;
        break;
      case 0:
        action = MapAction.nds_walk_12_down;
    }

    this.walker.effects.queueQueued(action, action, MapAction.nds_hide);
    this.walker.parent.effects.queueQueued(MapAction.nds_hide);
  }
}
