package app.ui;

/**
 * Where a ColorHolder's tint comes from.
 */
public interface ColorSource {
}
