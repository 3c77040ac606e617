/*
 * Handles gamepad attach and detach events: attaching is passed to ControllerManager.connect,
 * while detaching a mapped device logs it, shows message 1396 when a dialog instance exists, and
 * may clear that device's mapping.
 */
package app.ui;

import java.util.Arrays;

public final class ControllerListener extends GamepadListener {
   @Override
   public final void onControllerDetached(Marker3 device) {
      ControllerMapping mapping;
      if ((mapping = ControllerManager.mappings.get(device)) != null) {
         ControllerManager.logger.info(Strings.builder("Controller ").append(mapping.name).append(" detached. ").append(((GamepadDevice)device).guid).toString());
         Dialogs dialogs;
         if ((dialogs = Dialogs.instance) != null) {
            dialogs.showMessage(-1, Strings4.format(1396, ((GamepadDevice)device).name));
         }

         // The mapping is reset and unregistered only while it still holds this device, with every
         // axis state set back to false.
         if (mapping.controller == device) {
            mapping.controller = null;
            Arrays.fill(mapping.axisStates, false);
            ControllerManager.mappings.remove(device);
         }
      }
   }

   @Override
   public final void onControllerAttached(GamepadDevice device) {
      ControllerManager.connect(device);
   }
}
