package app.ui;

/**
 * Base of option modules; it holds no members of its own.
 */
public abstract class OptionList {
}
