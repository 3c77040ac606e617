package app.ui;

/**
 * The spec that a FrameBase is built from; no member of it is read.
 */
public class FrameSpec {
}
