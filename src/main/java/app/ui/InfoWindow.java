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
}
