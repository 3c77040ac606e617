/*
 * An enum with two values; their ordinals are 0 for REGULAR and 1 for DARK_FLASH_UNUSABLE.
 */
package app.ui;

/**
 * The state of a map area: a regular area, or a dark one where flash cannot be used.
 */
public enum StateKind {
    REGULAR, DARK_FLASH_UNUSABLE
}
