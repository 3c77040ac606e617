package app.ui;

import java.util.LinkedHashMap;

/**
 * The attached gamepads and the key mapping of each: the one saved in the settings under the
 * pad's name, or else the pad's default one.
 */
public final class ControllerManager {
    public static final Logger3 logger = LogFactory.getLogger(ControllerManager.class);
    /** The pads with a mapping, in the order they came; a detached pad leaves it. */
    public static final LinkedHashMap<Marker3, ControllerMapping> mappings = new LinkedHashMap<>();

    /** The pads that have a mapping. */
    public static ActorList instance() {
        ActorList pads = new ActorList();
        for (Marker3 pad : mappings.keySet()) {
            pads.add(pad);
        }
        return pads;
    }

    /** Takes an attached pad: it gets its mapping. */
    public static void connect(GamepadDevice device) {
        logger.info(Strings.builder("Controller ").append(find(device).name).append(" attached. ").append(device.guid).toString());
    }

    /** The pad's mapping, made on the first call; null for a device that is not a gamepad. */
    public static ControllerMapping find(Marker3 controller) {
        ControllerMapping mapping = mappings.get(controller);
        if (mapping == null && controller instanceof GamepadDevice) {
            String name = ((GamepadDevice) controller).name;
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
