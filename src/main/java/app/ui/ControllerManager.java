package app.ui;

import java.util.HashMap;

/**
 * The attached gamepads (GamepadDevice.devices) and the key mapping of each: the one saved in the
 * settings under the pad's name, or else the pad's default one.
 */
public final class ControllerManager {
    public static final HashMap<Marker3, ControllerMapping> mappings = new HashMap<>();

    public static ActorList instance() {
        return GamepadDevice.devices;
    }

    /** The pad's mapping, made on the first call; null for a device that is not a gamepad. */
    public static ControllerMapping find(Marker3 controller) {
        ControllerMapping mapping = mappings.get(controller);
        if (mapping == null && controller instanceof GamepadDevice) {
            String name = ((GamepadDevice) controller).controller.getName();
            mapping = new ControllerMapping(controller, name);
            ControllerMapping saved = (ControllerMapping) ClientSettings.getControllerMaps().get(name);
            if (saved != null) {
                mapping.bindings.putAll(saved.bindings);
            } else {
                mapping.bindDefaultKeys();
            }
            mappings.put(controller, mapping);
        }
        return mapping;
    }
}
