/*
 * Runnable that queues the guild window's tag row text as a NameTag on the session outbox and then
 * clears that field.
 */
package app.ui;

public final class SendChatTask implements Runnable {
  public final GuildWindow panel;

  public SendChatTask(final GuildWindow window) {
    this.panel = window;
  }

  @Override
  public final void run() {
    final GameSession session = GameClient.gameHandle;
    final String text = this.panel.tagRow.text.toString();
    session.outbox.enqueue(new NameTag(text));
    this.panel.tagRow.setText("", false);
  }
}
