package app.ui;

/**
 * The theme settings that a Binding of a tree table's node is made with; no file reads any of
 * them yet.
 */
public final class ThemeNode {
}
