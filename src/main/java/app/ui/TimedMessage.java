/*
 * A sized label that keeps the timestamp it was built with as a final field.
 */
package app.ui;

public final class TimedMessage extends SizedLabel {
   public final long timestamp;

   public TimedMessage(long timestamp, int width, int height, String text) {
      super(width, height, text);
      this.timestamp = timestamp;
   }
}
