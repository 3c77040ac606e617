/*
 * Reads one fixed-size record from the buffer: skips a short, keeps four shorts, passes a mode
 * byte and a route byte to shared state, and skips padding.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BinaryRecordReader {
   public final short[] values = new short[4];

   public BinaryRecordReader(short serverId, ByteBuffer buffer) {
      buffer.getShort();

      for (int i = 0; i < 4; i++) {
         this.values[i] = buffer.getShort();
      }

      Globals.state.setMode(buffer.get());
      buffer.get();
      RouteKind.setRoute(buffer.get());
      buffer.position(buffer.position() + 3);
   }
}
