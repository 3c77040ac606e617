/*
 * Sends the ready-check answer as message 171 with a one-byte body.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The player's answer to a match's ready check (TimedLoadingScene): 1 when the time ran out, 0
 * when the player pressed the button. The message id is a guess, the one after
 * LanguagePreferencePacket's, the other matchmaking message.
 */
public final class ReadyResponse extends Message {
   public final boolean timedOut;

   public ReadyResponse(boolean timedOut) {
      super(171);
      this.timedOut = timedOut;
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
      // One byte, 1 for timed out and 0 otherwise; the connection is not used.
      buffer.put((byte)(this.timedOut ? 1 : 0));
   }
}
