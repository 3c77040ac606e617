/*
 * Abstract class that declares no fields or methods at all.
 */
package app.ui;

public abstract class Marker4 {}
