package app.ui;

public final class LogSink implements Callback {
   @Override
   public final void accept(String line) {
      // Each line is added to the item database unchanged.
      ClientContext.itemDatabase.addLine(line);
   }
}
