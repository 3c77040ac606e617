/*
 * Holds mutable state for one connection: a closed flag, the connection, the last key code and
 * button (both -1 at first), and a pending ActorList built with 4.
 */
package app.ui;

public final class ConnectionState {
   public boolean closed = false;
   public RomBase connection;
   public byte lastKeyCode = -1;
   public byte lastButton = -1;
   public ActorList pending = new ActorList(4);

   public ConnectionState(RomBase connection) {
      this.connection = connection;
   }
}
