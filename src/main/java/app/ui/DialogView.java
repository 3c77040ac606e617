/*
 * Value adjuster whose changes go into the chat transparency setting and mark the config for
 * saving; its size is fixed.
 */
package app.ui;

public final class DialogView extends ValueAdjusterState {
   public DialogView(RangedIntValue value) {
      super(value);
   }

   @Override
   public final void onValueChanged(int newValue) {
      super.onValueChanged(newValue);
      ClientSettings.chatTransparency = this.current;
      ClientSettings.configDirty = true;
   }

   @Override
   public final void setSize(int width, int height) {
      // Ignores the requested width and height and always uses 320 by 30.
      super.setSize(320, 30);
   }
}
