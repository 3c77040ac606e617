package app.ui;

/**
 * Thrown when a device can't be asked about its state.
 */
public final class ProbeException extends RuntimeException {
}
