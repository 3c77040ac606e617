package app.ui;

/**
 * What a BaseWrapper wraps; no member of it is read.
 */
public class Target {
}
