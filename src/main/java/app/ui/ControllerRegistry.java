/*
 * A single shared map; the raw OpenHashMap leaves key and value types unchecked.
 */
package app.ui;

/**
 * The game controller managers, one for each application that opened controllers; a manager is
 * dropped when its application ends (ManagerDisposer).
 */
public final class ControllerRegistry {
    public static final OpenHashMap managers = new OpenHashMap();
}
