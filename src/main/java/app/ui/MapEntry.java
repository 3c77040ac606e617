/*
 * A mutable pair; key and value may each hold any object.
 */
package app.ui;

/**
 * One key and value of a map, as an iterator hands it out.
 */
public final class MapEntry {
    public Object key;
    public Object value;
}
