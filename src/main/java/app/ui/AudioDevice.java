package app.ui;

/**
 * An output stream of raw samples that the audio service opens; the silent service's device takes
 * no samples.
 */
public interface AudioDevice {
}
