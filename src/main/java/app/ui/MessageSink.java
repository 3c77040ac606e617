/*
 * Stores text messages in a map keyed by a byte type, saving a null message as the string "null".
 */
package app.ui;

public final class MessageSink {
   public ByteObjectMap log = new ByteObjectMap();
   public byte[] payload = new byte[0];
   public boolean dirty = false;

   public final void appendMessage(byte type, String message) {
      if (message == null) {
         message = "null";
      }

      this.log.put(type, message);
   }
}
