/*
 * Disabled text widget used as a table cell renderer, showing any value as its string form.
 */
package app.ui;

public class StringCellRenderer extends TextWidget implements CellRenderer {

   public StringCellRenderer() {
      this.disable();
      this.initDefaults();
   }

   @Override
   public final String getTypeName() {
      return "stringcellrenderer";
   }

   @Override
   public final void sendMessage(ThemeInfo element) {
      super.sendMessage(element);
   }

   @Override
   public void setTag(Object value) {
      this.setText(String.valueOf(value));
   }

   @Override
   public int getWidth() {
      return 1;
   }

   @Override
   public final void onLayoutChanged() {
   }

   /**
    * Returns this same widget for each cell after moving, resizing and flagging it, so one
    * instance renders cells one at a time.
    */
   @Override
   public final Widget createWindow(int x, int y, int width, int height, boolean selected) {
      this.setPosition(x, y);
      this.setSize(width, height);
      stateTable.setFlag(WidgetFlag.SELECTED, selected);
      return this;
   }
}
