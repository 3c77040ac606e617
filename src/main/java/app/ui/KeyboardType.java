/*
 * A single-constant enum whose only value is Default.
 */
package app.ui;

/**
 * The kind of on-screen keyboard; DefaultsHolder reads Default, the only one named.
 */
public enum KeyboardType {
    Default
}
