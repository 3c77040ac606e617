package app.ui;

/**
 * The renderer that themed widgets and labels draw through, held by the sources they draw from.
 */
public interface ClipShape {
}
