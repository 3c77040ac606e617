/*
 * Empty final implementation of ConfigMarker that adds no members or behavior.
 */
package app.ui;

public final class ConfigMarkerImpl implements ConfigMarker
{
}
