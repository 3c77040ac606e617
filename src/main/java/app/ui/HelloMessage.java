/*
 * Sends message id 29 with an empty body: write puts nothing into the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Greets the server from the lobby; it has no body. The message id is a guess; it takes a free id
 * after the session messages (1 to 28).
 */
public final class HelloMessage extends Message {
   public HelloMessage() {
      super(29);
   }

   @Override
   public final void write(CompressedConnection connection, ByteBuffer buffer) {
   }
}
