/*
 * Holds one player id as an int, fixed at construction.
 */
package app.ui;

/**
 * A player in a room's slots, known to the server by its id.
 */
public final class Player {
   public final int playerId;

   public Player(int playerId) {
      this.playerId = playerId;
   }
}
