/*
 * Network task that reads a mode byte and a flag byte, where only a value of 1 counts as true,
 * then stores the mode as the session's accessCount. A true flag marks the battle at the player as
 * highlighted if there is one, and a false flag leaves it unchanged.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ToggleSettings extends NetworkTask
{
  public byte mode;
  public boolean enabled;

  public ToggleSettings(CompressedConnection conn, ByteBuffer buffer)
  {
    super(conn, buffer);
  }

  @Override
  public final void read()
  {
    this.mode = this.buffer.get();
    this.enabled = (this.buffer.get() == 1);
  }

  @Override
  public final void handle()
  {
    GameSession gs = getGameState();
    byte mode = this.mode;
    boolean enabled = this.enabled;

    gs.accessCount = mode;
    if (enabled) {
      Battle battle = gs.world.getEffectAtPlayer();

      if (battle != null)
        battle.highlighted = enabled;
    }
  }
}
