/*
 * listen wires the gdx controller events to this class: attaches go to a ControllerListener,
 * presses and stick moves go first to the pad's stage listeners and then to its mapping, releases
 * straight to the mapping. find creates and stores mappings, and padOf looks pads up among them,
 * so a pad without a mapping gets no events. Within this file the imported gdx Controller hides
 * this package's Controller class.
 */
package app.ui;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerAdapter;
import com.badlogic.gdx.controllers.Controllers;
import java.util.LinkedHashMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The attached gamepads and the key mapping of each: the one saved in the settings under the
 * pad's name, or else the pad's default one.
 */
public final class ControllerManager {
    public static final Logger logger = LoggerFactory.getLogger(ControllerManager.class);
    /** The pads with a mapping, in the order they came; a detached pad leaves it. */
    public static final LinkedHashMap<Marker3, ControllerMapping> mappings = new LinkedHashMap<>();

    /** The pads that have a mapping. */
    public static ActorList instance() {
        // A new list each call; changing it leaves mappings as it was.
        ActorList pads = new ActorList();
        for (Marker3 pad : mappings.keySet()) {
            pads.add(pad);
        }
        return pads;
    }

    /** Takes an attached pad: it gets its mapping. */
    public static void connect(GamepadDevice device) {
        // Calling find here makes the mapping; for a GamepadDevice it never returns null, so name
        // is always read from a mapping.
        logger.info(Strings.builder("Controller ").append(find(device).name).append(" attached. ").append(device.guid).toString());
    }

    /** The pad's mapping, made on the first call; null for a device that is not a gamepad. */
    public static ControllerMapping find(Marker3 controller) {
        ControllerMapping mapping = mappings.get(controller);
        if (mapping == null && controller instanceof GamepadDevice) {
            String name = ((GamepadDevice) controller).name;
            mapping = new ControllerMapping(controller, name);
            // Saved maps are looked up by pad name, so pads sharing a name start from the same
            // saved bindings.
            ControllerMapping saved = (ControllerMapping) ClientSettings.getControllerMaps().get(name);
            if (saved != null) {
                // The saved bindings are copied in, so edits to this pad's bindings map leave the
                // saved map as it is.
                mapping.bindings.putAll(saved.bindings);
            } else {
                mapping.bindDefaultKeys();
            }
            // Only gamepads are stored; any other device gets null on every call.
            mappings.put(controller, mapping);
        }
        return mapping;
    }

    /**
     * Hands the gamepads that are attached, now and later, to the controller listener, which maps
     * each; a pad's buttons and sticks go to its listeners (a binding being collected) and then to
     * its mapping, which presses the bound keys.
     */
    public static void listen() {
        ControllerListener pads = new ControllerListener();
        Controllers.addListener(new ControllerAdapter() {
            @Override
            public void connected(Controller controller) {
                pads.onControllerAttached(new GamepadDevice(controller));
            }

            @Override
            public void disconnected(Controller controller) {
                GamepadDevice pad = padOf(controller);
                if (pad != null) {
                    pads.onControllerDetached(pad);
                }
            }

            @Override
            public boolean buttonDown(Controller controller, int button) {
                GamepadDevice pad = padOf(controller);
                if (pad == null) {
                    return false;
                }
                // Iterates over a copy, so a listener may remove itself while handling; the first
                // that returns true consumes the press.
                for (GamepadListener listener : pad.stage.listeners.toArray(new GamepadListener[0])) {
                    if (listener.onPressed(pad, button)) {
                        return true;
                    }
                }
                return find(pad).onPressed(pad, button);
            }

            @Override
            public boolean buttonUp(Controller controller, int button) {
                GamepadDevice pad = padOf(controller);
                // Releases skip the stage listeners and go straight to the mapping.
                return pad != null && find(pad).onReleased(pad, button);
            }

            @Override
            public boolean axisMoved(Controller controller, int axis, float value) {
                GamepadDevice pad = padOf(controller);
                if (pad == null) {
                    return false;
                }
                for (GamepadListener listener : pad.stage.listeners.toArray(new GamepadListener[0])) {
                    if (listener.onAxisMoved(pad, axis, value)) {
                        return true;
                    }
                }
                return find(pad).onAxisMoved(pad, axis, value);
            }
        });
        // Pads already attached before listen get the same attach handling.
        for (Controller controller : Controllers.getControllers()) {
            pads.onControllerAttached(new GamepadDevice(controller));
        }
    }

    /** The attached pad of the controller, or null. */
    public static GamepadDevice padOf(Controller controller) {
        for (Marker3 pad : mappings.keySet()) {
            // The cast holds because find stores only GamepadDevice keys; pads are matched by
            // controller identity.
            if (((GamepadDevice) pad).controller == controller) {
                return (GamepadDevice) pad;
            }
        }
        return null;
    }
}
