/*
 * Builds an action that posts one of two fixed battle messages, chosen by mode. Every other mode
 * does nothing.
 */
package app.ui;

public final class ErrorMessageAction extends FlaggedEntity implements ActionSender2 {
  public final byte mode;

  public ErrorMessageAction(byte mode) {
    super();
    this.mode = mode;
  }

  @Override
  public final byte getTileType() {
    // The tile type is always -8, and isBlockedTile always returns false.
    return -8;
  }

  @Override
  public final boolean isBlockedTile() {
    return false;
  }

  @Override
  public final void sendAction(Unit3 user, Unit3 target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, ActionQueue queue, EntityFlags state) {
    switch (this.mode) {
      case 0:
        // Mode 0 formats a message through countSwitchAction(857, user) and fills in the user's
        // display name.
        queue.addMessage(Strings4.format((byte)2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(857, user), new String[] {user.getDisplayName()}));
        break;
      case 1:
        queue.addMessage(Strings4.lookup(Category2.MESSAGES, 15, 116));
        break;
      default:
        // Unknown modes return here, so only modes 0 and 1 reach the call below.
        return;
    }

    // getClass() only throws NullPointerException if queue.battle is null; it has no other effect.
    queue.battle.getClass();
  }
}
