package app.ui;

public class InfoWindow extends Container {
   public final Widget owner;

   /**
    * An owner is required; null fails at construction with a NullPointerException.
    */
   public InfoWindow(Widget owner) {
      if (owner != null) {
         this.owner = owner;
      } else {
         throw new NullPointerException("owner");
      }
   }

   @Override
   public String getTypeName() {
      return "infowindow";
   }

   /**
    * Does nothing here.
    */
   public void dismiss() {
   }

   /** The root the window is shown on, or null while it is hidden. */
   public GuiContext guiContext;

   /** Shows the window on top of the owner's root, just below the owner. */
   public void show() {
      GuiContext gui = this.owner.getGui();
      if (gui != null) {
         this.guiContext = gui;
         gui.insertChild(this, gui.getChildCount());
         this.pack();
         this.setPosition(this.owner.getX(), this.owner.getBottom());
      }
   }
}
