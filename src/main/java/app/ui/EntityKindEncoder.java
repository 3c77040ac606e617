/*
 * Identity mapping: the byte passed in comes back untouched, so key 5 gives kind 5.
 */
package app.ui;

/**
 * The entity kind that a RotationSystem entry's key stands for. No file shows another encoding,
 * so the key's low byte is the kind itself.
 */
public final class EntityKindEncoder {
    public static byte encode(byte key) {
        return key;
    }
}
