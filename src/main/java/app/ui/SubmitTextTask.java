/*
 * Sends the chat text as a ChatPacket, then clears the input and dismisses the popup; with empty
 * text nothing happens and the popup stays open.
 */
package app.ui;

public final class SubmitTextTask implements Runnable {
   public final EditHost target;

   public SubmitTextTask(EditHost host) {
      this.target = host;
   }

   @Override
   public final void run() {
      if (!this.target.input.text.content.toString().isEmpty()) {
         GameClient.gameHandle.outbox.enqueue(new ChatPacket(this.target.input.text.content.toString()));
         this.target.input.setText("", false);
         this.target.popup.dismiss();
      }

   }
}
