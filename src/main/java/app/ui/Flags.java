package app.ui;

public final class Flags {
   /**
    * Global static switch; it is false until set.
    */
   public static boolean enabled;
}
