/*
 * Wraps one gdx-controllers Controller, reading its unique id and name once at construction and
 * passing mapping and axis-count queries to it on each call. A static device list is shared by
 * every pad, and each pad keeps its own listener list and controller index.
 */
package app.ui;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerMapping;
import java.util.HashSet;

/**
 * One gamepad: the gdx-controllers Controller behind it, and its place among the attached
 * devices. controllerIndex is -1 until a mapping resolves it.
 */
public class GamepadDevice implements Marker3 {
   public static final ActorList devices = new ActorList();
   public final Controller controller;
   public final HashSet connected = new HashSet();
   public int controllerIndex = -1;

   /** The pad's unique id and its name, as the controller reports them. */
   public final String guid, name;

   public GamepadDevice(Controller controller) {
      this.controller = controller;
      // Read once here, so the final id and name stay as first reported even if the controller
      // later reports otherwise.
      this.guid = controller.getUniqueId();
      this.name = controller.getName();
   }

   /**
    * The standard layout of the pad's buttons and axes.
    */
   public ControllerMapping getInstance() {
      return this.controller.getMapping();
   }

   public int getAxisCount() {
      return this.controller.getAxisCount();
   }

   /**
    * Returns the pad to the unresolved state, the same -1 it starts with.
    */
   public void resetIndex() {
      this.controllerIndex = -1;
   }

   /** The listeners that hear this pad's buttons and axes before its mapping does. */
   public final Listeners stage = new Listeners();

   public static final class Listeners {
      public final java.util.ArrayList<GamepadListener> listeners = new java.util.ArrayList<>();
   }
}
