/*
 * Runnable whose run reads input's class and then throws null, which Java raises as a
 * NullPointerException.
 */
package app.ui;

public final class FailingTask implements Runnable {
   public final TextInput input;

   public FailingTask(TextInput input) {
      this.input = input;
   }

   @Override
   public final void run() {
      this.input.getClass();
      throw null;
   }
}
