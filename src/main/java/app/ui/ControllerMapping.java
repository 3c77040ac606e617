/*
 * Turns gamepad events into the game's key states. bindDefaultKeys fills a map from key to binding
 * for the attached controller, using button bindings and, where the device has axes, directional
 * axis bindings. onPressed and onReleased look up button bindings by button code, and onAxisMoved
 * looks up axis bindings by axis and direction. All three push the resulting on or off state into
 * the shared input state. axisStates remembers the last state of each axis direction, so a key
 * change is reported only when it flips. getDisplayName shortens the device name for menus.
 */
package app.ui;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

public final class ControllerMapping extends GamepadListener {
	/**
	 * Keyed by each binding's key, so putting a second binding for the same key replaces the
	 * first.
	 */
	public HashMap bindings = new HashMap<>();
	/**
	 * Two slots per axis, one for each direction. Index axisCode * 2 is the positive side and
	 * axisCode * 2 + 1 is the negative side. It stays null when no controller is given.
	 */
	public boolean[] axisStates;
	public final String name;
	public Marker3 controller;

	/**
	 * Requires controller to be a GamepadDevice. Face buttons, Back, Start and the d-pad are
	 * always bound. Left-stick directions are bound only when the device reports axes, and
	 * axisStates is sized to match.
	 */
	public final void bindDefaultKeys() {
		KeyBinding binding = new KeyBinding(KeyCodes.KEY_A).withStat(((GamepadDevice) controller).getInstance().buttonA);
		bindings.put(binding.key, binding);
		binding = new KeyBinding(KeyCodes.KEY_B).withStat(((GamepadDevice) controller).getInstance().buttonB);
		bindings.put(binding.key, binding);
		binding = new KeyBinding(KeyCodes.KEY_X).withStat(((GamepadDevice) controller).getInstance().buttonX);
		bindings.put(binding.key, binding);
		binding = new KeyBinding(KeyCodes.KEY_Y).withStat(((GamepadDevice) controller).getInstance().buttonY);
		bindings.put(binding.key, binding);
		if (((GamepadDevice) controller).getAxisCount() > 0) {
			binding = new KeyBinding(KeyCodes.KEY_UP).withAxis(((GamepadDevice) controller).getInstance().axisLeftY, false);
			bindings.put(binding.key, binding);
			binding = new KeyBinding(KeyCodes.KEY_DOWN).withAxis(((GamepadDevice) controller).getInstance().axisLeftY, true);
			bindings.put(binding.key, binding);
			binding = new KeyBinding(KeyCodes.KEY_LEFT).withAxis(((GamepadDevice) controller).getInstance().axisLeftX, false);
			bindings.put(binding.key, binding);
			binding = new KeyBinding(KeyCodes.KEY_RIGHT).withAxis(((GamepadDevice) controller).getInstance().axisLeftX, true);
			bindings.put(binding.key, binding);
			axisStates = new boolean[((GamepadDevice) controller).getAxisCount() * 2];
		}

		binding = new KeyBinding(KeyCodes.KEY_INVENTORY).withStat(((GamepadDevice) controller).getInstance().buttonBack);
		bindings.put(binding.key, binding);
		binding = new KeyBinding(KeyCodes.KEY_HOTBAR_1).withStat(((GamepadDevice) controller).getInstance().buttonDpadUp);
		bindings.put(binding.key, binding);
		binding = new KeyBinding(KeyCodes.KEY_HOTBAR_2).withStat(((GamepadDevice) controller).getInstance().buttonDpadDown);
		bindings.put(binding.key, binding);
		binding = new KeyBinding(KeyCodes.KEY_HOTBAR_3).withStat(((GamepadDevice) controller).getInstance().buttonDpadLeft);
		bindings.put(binding.key, binding);
		binding = new KeyBinding(KeyCodes.KEY_HOTBAR_4).withStat(((GamepadDevice) controller).getInstance().buttonDpadRight);
		bindings.put(binding.key, binding);
		binding = new KeyBinding(KeyCodes.KEY_GAMEMENU).withStat(((GamepadDevice) controller).getInstance().buttonStart);
		bindings.put(binding.key, binding);
		GameClient.isAndroid();
		// With more than five axes, previous and next are taken from axes 4 and 5 in the positive
		// direction. Otherwise the code resolves a controller index and may fall back to the L2
		// and R2 buttons.
		if (((GamepadDevice) controller).getAxisCount() > 5) {
			binding = new KeyBinding(KeyCodes.KEY_PREVIOUS).withAxis(4, true);
			bindings.put(binding.key, binding);
			binding = new KeyBinding(KeyCodes.KEY_NEXT).withAxis(5, true);
			bindings.put(binding.key, binding);
		} else {
			GamepadDevice device;
			int controllerIndex;
			// A negative index means it has not been resolved yet. The search starts at the last
			// known device and steps down until it reaches index 0 or a device in this
			// controller's connected set.
			if ((controllerIndex = (device = (GamepadDevice) controller).controllerIndex) < 0) {
				// Search backwards for the last connected device
				device.controllerIndex = GamepadDevice.devices.size - 1;
				try {
					while (true) {
						int index = device.controllerIndex;
						if (index <= 0 || device.connected.contains((DeviceEntry) GamepadDevice.devices.get(index))) {
							break;
						}
						device.controllerIndex--;
					}
				} catch (ProbeException | NullPointerException e) {
					device.resetIndex();
				}
				controllerIndex = device.controllerIndex;
			}
			// Only when the resolved index is 10 or more are previous and next bound to L2 and R2.
			// Otherwise the method returns with those two keys unbound.
			if (controllerIndex < 10) {
				return;
			}

			binding = new KeyBinding(KeyCodes.KEY_PREVIOUS).withStat(((GamepadDevice) controller).getInstance().buttonL2);
			bindings.put(binding.key, binding);
			binding = new KeyBinding(KeyCodes.KEY_NEXT).withStat(((GamepadDevice) controller).getInstance().buttonR2);
			bindings.put(binding.key, binding);
		}

	}

	/**
	 * Press and release share one lookup, type 1 keyed by button code. Returning false leaves the
	 * event open to other listeners.
	 */
	@Override
	public final boolean onPressed(GamepadDevice controller, int button) {
		KeyBinding binding = findBinding(1, button, true);
		if (binding != null) {
			ClientContext.input.setKeyState(binding.key.code(), true);
		}

		return false;
	}

	@Override
	public final boolean onReleased(GamepadDevice controller, int button) {
		KeyBinding binding = findBinding(1, button, true);
		if (binding != null) {
			ClientContext.input.setKeyState(binding.key.code(), false);
		}

		return false;
	}

	@Override
	public final boolean onAxisMoved(GamepadDevice controller, int axisCode, float value) {
		// Example: axisCode 1 uses axisStates[2] for the positive binding and axisStates[3] for
		// the negative one.
		int axis = axisCode * 2;
		if (axisStates == null) {
			return false;
		}

		for (int i = 0; i < 2; ++i) {
			KeyBinding binding = findBinding(2, axisCode, i == 0);
			if (binding != null) {
				boolean flag = binding.evaluate(controller);
				// The key state is sent only when the evaluated state differs from the stored one.
				// This keeps a stick held past its threshold from resending the same key each time
				// the axis moves.
				if (axisStates[axis + i] != flag) {
					axisStates[axis + i] = flag;
					ClientContext.input.setKeyState(binding.key.code(), flag);
				}
			}
		}

		return false;
	}

	/**
	 * Does a linear scan over all bindings and returns the first one whose type matches and whose
	 * button code, or axis code and direction, match. It returns null when nothing matches.
	 */
	public final KeyBinding findBinding(int deviceType, int code, boolean positive) {
		for (KeyBinding binding : (Collection<KeyBinding>)bindings.values()) {
			if (binding.bindingType != deviceType) {
				continue;
			}

			switch (deviceType) {
			case 0: {
				throw null;
			}

			case 1:  {
				if (binding.buttonCode == code) {
					return binding;
				}
				break;
			}

			case 2:  {
				if (binding.axisCode == code && positive == binding.axisPositive) {
					return binding;
				}
				break;
			}

			}
		}

		return null;
	}

	public ControllerMapping(String name) {
		this.name = name;
		controller = null;
	}

	/**
	 * axisStates is sized from the device's axis count at construction. bindDefaultKeys resizes it
	 * again only when the device has axes.
	 */
	public ControllerMapping(Marker3 controller, String name) {
		this.controller = controller;
		this.name = name;
		this.axisStates = new boolean[((GamepadDevice) controller).getAxisCount() * 2];
	}

	public final String getName() {
		return name;
	}

	/**
	 * Splits the name at its last space. Example: "Wireless Gamepad 2" gives the prefix "Wireless
	 * Gamepad" (16 characters, over 8), so the result is "Wireles... 2". Names containing "xbox"
	 * in any case become "Xbox " plus the last word.
	 */
	public final String getDisplayName() {
		String substring = "";
		String substring2 = name;
		if (name.contains(" ")) {
			String name = this.name;
			String name2 = this.name;
			substring = name.substring(name2.lastIndexOf(32), name2.length()).trim();
			name2 = name;
			name = this.name;
			substring2 = name2.substring(0, name.lastIndexOf(32)).trim();
		}

		if (name.toLowerCase(Locale.ENGLISH).contains("xbox")) {
			return StringUtil.concat("Xbox ", substring);
		} else {
			// A name with no space keeps an empty suffix, so a long one ends in "... ".
			return substring2.length() > 8 ? substring2.substring(0, 7) + "... " + substring : name;
		}
	}
}
