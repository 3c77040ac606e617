package app.ui;

/**
 * The context that a BaseCell keeps; no member of it is read.
 */
public class CellContext {
}
