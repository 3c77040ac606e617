/*
 * Immutable holder filled once in the constructor; InfoPanel shows label as its text and joins
 * mode and both flags into a second line.
 */
package app.ui;

/**
 * What the server sends for the info window: a mode, a text and two flags.
 */
public final class InfoData {
    public final byte mode;
    public final String label;
    public final boolean highFlag;
    public final boolean lowFlag;

    public InfoData(final byte mode, final String label, final boolean highFlag, final boolean lowFlag) {
        this.mode = mode;
        this.label = label;
        this.highFlag = highFlag;
        this.lowFlag = lowFlag;
    }
}
