/*
 * Enum whose only constant is PREFORMATTED.
 */
package app.ui;

/**
 * A key of a text element's attributes.
 */
public enum SlotSprite {
    PREFORMATTED
}
