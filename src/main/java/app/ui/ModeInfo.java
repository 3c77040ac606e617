/*
 * Holds one mode's window type as a plain mutable int.
 */
package app.ui;

/**
 * The window type of a mode, the last index of DecoderSetup.windows.
 */
public final class ModeInfo {
    public int windowType;
}
