package app.ui;

public final class LogSink implements Callback {
   @Override
   public final void accept(String line) {
      // Each line is handed to the net service unchanged.
      ClientContext.net.addLine(line);
   }
}
