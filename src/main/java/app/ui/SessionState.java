/*
 * Holds a ChatBuffer and an IntMap, both created empty for each instance.
 */
package app.ui;

public final class SessionState {
   public ChatBuffer player = new ChatBuffer();
   public IntMap world = new IntMap();
}
