package app.ui;

import java.util.ArrayList;

/**
 * A room: a panel that holds the layouts put in it and opens a layout over itself through its
 * navigator, the root of the game's windows.
 */
public class Room extends Widget {
   public final ArrayList<Layout> items = new ArrayList<>();
   public Dialogs navigator = Dialogs.instance;
}
