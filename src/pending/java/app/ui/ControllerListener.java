package app.ui;

import java.util.Arrays;

public final class ControllerListener extends ControllerHooks {
   @Override
   public final void onControllerDetached(Marker3 device) {
      ControllerMapping mapping;
      if ((mapping = (ControllerMapping)GamepadManager.mappings.get(device)) != null) {
         GamepadManager.logger.info(Strings.builder("Controller ").append(mapping.name).append(" detached. ").append(((GamepadDevice)device).guid).toString());
         Dialogs dialogs;
         if ((dialogs = Dialogs.instance) != null) {
            dialogs.showToast(-1, Strings4.format(1396, ((GamepadDevice)device).name));
         }

         if (mapping.controller == device) {
            mapping.controller = null;
            // Clears axis states so no axis stays set after detach.
            Arrays.fill(mapping.axisStates, false);
            GamepadManager.mappings.remove(device);
         }
      }
   }

   @Override
   public final void onControllerAttached(GamepadDevice device) {
      GamepadManager.connect(device);
   }
}
