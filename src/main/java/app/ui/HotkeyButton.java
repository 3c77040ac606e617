/*
 * Button that captures a controller input and stores it as a KeyBinding in the panel's bindings
 * map. A click starts a capture by creating a BindingHandle, which is added to the controller
 * stage's listeners on a later renderer run. bindItem then stores the captured binding, and unbind
 * clears the stored one. The static active field tracks one capture across all buttons, and
 * siblings let a new binding clear the same input from other buttons.
 */
package app.ui;

public final class HotkeyButton extends Button implements Interactive {
   /**
    * Holds the button that is capturing and is cleared by bindItem and unbind, so a click on any
    * button while it is set cancels that capture.
    */
   public static HotkeyButton active;
   public KeyCodes key;
   public ControllerMapping panel;
   public KeyBinding currentItem;
   public BindingHandle handle = null;
   public HotkeyButton[] siblings;

   public HotkeyButton(ControllerMapping panel, KeyCodes key) {
      this.setStyleName("button");
      this.panel = panel;
      this.key = key;
      this.refreshLabel();
      this.onClick(() -> {
         // a click cancels any binding in progress, clears an existing one, or starts a new one
         if (active != null) {
            active.unbind();
            active = null;
         } else if (this.handle != null) {
            this.unbind();
         } else {
            this.beginBinding();
         }
      });
   }

   private void addHandleToStage() {
      ((GamepadDevice)this.panel.controller).stage.listeners.add(this.handle);
   }

   public final void refreshLabel() {
      KeyBinding binding;
      if (this.panel == null) {
         binding = null;
      } else {
         binding = (KeyBinding)this.panel.bindings.get(this.key);
      }

      this.currentItem = binding;
      if (this.currentItem == null) {
         this.setText("-");
      } else {
         this.setText(this.currentItem.getLabel(this.panel.controller));
      }
   }

   public final void beginBinding() {
      this.setText(Strings4.get(1323));
      this.handle = new BindingHandle(this);
      active = this;
      // Deferred through the renderer, so the handle joins the stage listeners after this click
      // has been handled.
      ClientContext.renderer.post(this::addHandleToStage);
   }

   public final void bindItem(KeyBinding binding) {
      // When the button has no GUI only the listener is dropped; handle and active stay set.
      if (this.getGui() == null) {
         ((GamepadDevice)this.panel.controller).stage.listeners.remove(this.handle);
      } else {
         // Stored under the binding's key; unbind removes it under this.key.
         this.panel.bindings.put(binding.key, binding);
         this.currentItem = binding;
         this.setText(binding.getLabel(this.panel.controller));
         ((GamepadDevice)this.panel.controller).stage.listeners.remove(this.handle);
         this.handle = null;
         active = null;
         if (this.siblings != null) {
            HotkeyButton[] buttons;
            int count = (buttons = this.siblings).length;

            // clear any other button that now holds the same key combination
            for(int i = 0; i < count; ++i) {
               HotkeyButton other;
               // Two bindings count as the same input when type, button code, axis code and axis
               // direction all match; the other button's unbind also raises CONTROLS.
               if ((other = buttons[i]) != this && other.currentItem != null && other.currentItem.bindingType == this.currentItem.bindingType && other.currentItem.buttonCode == this.currentItem.buttonCode && other.currentItem.axisCode == this.currentItem.axisCode && other.currentItem.axisPositive == this.currentItem.axisPositive) {
                  other.unbind();
               }
            }
         }

         ClientSettings.raise(SettingKeys.CONTROLS);
      }
   }

   public final void setSiblings(HotkeyButton[] siblings) { this.siblings = siblings; }

   /**
    * Ending the task mid-capture unbinds, so the handle is taken off the stage listeners.
    */
   @Override
   public final void stopTask(GuiContext context) {
      if (this.handle != null) {
         this.unbind();
      }

      super.stopTask(context);
   }

   /**
    * While capturing, key-type events are consumed here and never reach the base Button handling.
    */
   @Override
   public final boolean handleInput(KeyEvent event) { return this.handle != null && KeyUtil.isKeyType(event.keyCode) ? true : super.handleInput(event); }

   public final void unbind() {
      if (this.getGui() == null) {
         ((GamepadDevice)this.panel.controller).stage.listeners.remove(this.handle);
         active = null;
      } else {
         // With no panel it returns before clearing handle or active.
         if (this.panel == null) {
            return;
         }

         // A cancelled capture also comes through here, so it drops any binding already stored
         // under this.key.
         this.panel.bindings.remove(this.key);
         this.setText("-");
         ((GamepadDevice)this.panel.controller).stage.listeners.remove(this.handle);
         this.handle = null;
         active = null;
         ClientSettings.raise(SettingKeys.CONTROLS);
      }

   }
}
