/*
 * Holds two mutable booleans, visible and enabled, both false until set.
 */
package app.ui;

public class OptionFlags {
   public boolean visible;
   public boolean enabled;
}
