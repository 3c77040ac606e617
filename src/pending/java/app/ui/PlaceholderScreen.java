package app.ui;

public final class PlaceholderScreen extends BaseScreen {
   /**
    * Screen with no content of its own; passes 0 to BaseScreen.
    */
   public PlaceholderScreen() {
      super(0);
   }
}
