/*
 * Abstract class with no members, adding no state or behaviour of its own.
 */
package app.ui;

public abstract class PlatformSwitchMap {}
