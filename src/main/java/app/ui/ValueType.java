/*
 * Tags the payload of a ConfigNode: two container kinds and five scalar kinds, null among them.
 */
package app.ui;

/**
 * The kinds of value a {@link ConfigNode} holds.
 */
public enum ValueType {
    object, array, stringValue, doubleValue, longValue, booleanValue, nullValue
}
