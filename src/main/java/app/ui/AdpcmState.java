/*
 * Carries decoder progress between samples; both fields start at zero.
 */
package app.ui;

/**
 * The running state of one IMA ADPCM channel: the last sample and the index into the step table.
 */
public final class AdpcmState {
    public int sample;
    public int stepIndex;
}
