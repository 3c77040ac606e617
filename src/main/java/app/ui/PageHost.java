/*
 * renderer is null until one is assigned, and each renderPage call receives the page number and
 * the flags.
 */
package app.ui;

/**
 * An owner of numbered pages, whose renderer draws each page into a new pixmap (PageProvider).
 */
public class PageHost {
    public Renderer renderer;

    public interface Renderer {
        Pixmap renderPage(int page, int flags);
    }
}
