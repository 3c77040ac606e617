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
}
