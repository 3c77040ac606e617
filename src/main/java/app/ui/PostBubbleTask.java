/*
 * When run, sends the episode's show id and the node's flags as a state packet through the client
 * outbox, then hides the owner's panel.
 */
package app.ui;

public final class PostBubbleTask implements Runnable {
   public final EpisodeWindow owner;
   public final Episode data;
   public final ChildNode params;

   public PostBubbleTask(EpisodeWindow owner, Episode data, ChildNode params) {
      this.owner = owner;
      this.data = data;
      this.params = params;
   }

   @Override
   public final void run() {
      GameClient.gameHandle.outbox.enqueue(new StatePacket(this.data.showId, this.params.flags));
      this.owner.panel.setVisible(false);
   }
}
