package app.ui;

/**
 * Something that supplies content to a tree or table; it declares no members of its own.
 */
public interface ContentSource {
}
