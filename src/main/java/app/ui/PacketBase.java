/*
 * An abstract base whose constructor reads the buffer position and discards it.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class PacketBase {
   public PacketBase(ByteBuffer buffer) {
      buffer.position();
   }
}
