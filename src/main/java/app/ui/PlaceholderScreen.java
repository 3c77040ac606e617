package app.ui;

public final class PlaceholderScreen extends SpriteSwarm {
   /**
    * Screen with no content of its own; passes 0 to SpriteSwarm.
    */
   public PlaceholderScreen() {
      super(0);
   }
}
