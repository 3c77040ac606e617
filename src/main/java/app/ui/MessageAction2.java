/*
 * Action sender whose kind picks which message to queue for the target, naming the target, and
 * whether to change the target's flagged state.
 */
package app.ui;

public final class MessageAction2 extends FlaggedEntity
  implements ActionSender2
{
  public final byte kind;

  public MessageAction2(byte kind)
  {
    this.kind = kind;
  }

  @Override
  public final byte getTileType() {
    return 110;
  }

  @Override
  public final void sendAction(Unit3 actor, Unit3 target, boolean firstFlag, boolean secondFlag, short code, boolean thirdFlag, ActionQueue output, EntityFlags entityFlags)
  {
    // Kinds 0 and 1 send the same message, looked up from 727, and 0 also sets flagged. Kind 2
    // sends the message from 730 and clears flagged, and any other kind does nothing.
    switch (this.kind)
    {
    case 0:
      output.enqueue(Strings4.format((byte)2, Category2.MESSAGES, 14, output.messages.lookupId(727, target), new String[] { target.getName() }));
      target.flagged = true;
      break;
    case 1:
      output.enqueue(Strings4.format((byte)2, Category2.MESSAGES, 14, output.messages.lookupId(727, target), new String[] { target.getName() }));
      break;
    case 2:
      output.enqueue(Strings4.format((byte)2, Category2.MESSAGES, 14, output.messages.lookupId(730, target), new String[] { target.getName() }));
      target.flagged = false;
      break;
    }
  }
}
