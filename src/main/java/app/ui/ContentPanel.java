/*
 * Subclasses supply the two builds; content stays null until set, and until then the placeholder
 * is what gets built.
 */
package app.ui;

/**
 * A panel that PanelRefreshTask rebuilds: its content once that is set, else a placeholder.
 */
public abstract class ContentPanel {
    public Object content;

    public abstract void buildPlaceholder();

    public abstract void buildContent();
}
