package app.ui;

/**
 * The stack of screen states that an ActionListener hears transitions of; no member of it is read.
 */
public class WindowContext {
}
