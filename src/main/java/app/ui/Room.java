/*
 * Widget that holds a room's layouts, players and pending joiners, and adds a label row for each
 * join request. The state and list fields both refer to the room itself.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A room: a panel that holds the layouts put in it and opens a layout over itself through its
 * navigator, the root of the game's windows. Its slots hold the players in it (null for an empty
 * slot); the server knows it by its id.
 */
public class Room extends Widget {
   public final ArrayList<Layout> items = new ArrayList<>();
   public Dialogs navigator = Dialogs.instance;
   public final ArrayList<Player> players = new ArrayList<>();
   public int roomId;
   /** The room's state, which the room holds itself. */
   public final Room state = this;

   /** The players who asked to join, newest first; a row of the room's list shows each. */
   public final ArrayList<Player> pending = new ArrayList<>();
   /** The row of the list where the pending players' rows begin. */
   public int index;
   /** The room is its own list of rows. */
   public final Room list = this;

   /** Adds the row of the newest pending player at the row index. */
   public void addEntry(int index) {
      // Always uses the newest pending player at index 0, so an empty pending list makes get(0)
      // throw. The row shows only the player's numeric id.
      this.insertChild(new Label(String.valueOf(this.pending.get(0).playerId)), index);
   }

   public void updateLayout() {
      this.invalidateLayout();
   }
}
