/*
 * Process-wide singleton holding one ChatBuffer, created when the class initializes.
 */
package app.ui;

public final class SharedState {
   public ChatBuffer registry = new ChatBuffer();
   public static final SharedState INSTANCE = new SharedState();
}
