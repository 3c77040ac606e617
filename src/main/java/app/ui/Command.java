package app.ui;

/**
 * Named action. Its enabled state is fixed at construction, and its order defaults to 0.
 */
public abstract class Command {
   public final String label;
   public final boolean enabled;

   public Command(String label) {
      this(label, true);
   }

   public Command(String label, boolean enabled) {
      this.label = label;
      this.enabled = enabled;
   }

   public int getOrder() {
      return 0;
   }

   public abstract void execute(String[] args);

   /**
    * Prints a command's answer on the console in the default colour.
    */
   public static void reply(String text) {
      Console.instance.print(text, "default");
   }
}
