/*
 * Wraps a title in a nested Info object, so the title is read as entry.info.title; both are set
 * once and never change.
 */
package app.ui;

/**
 * One entry of a PanelHost; its info holds the title that the entry's menu shows.
 */
public final class PanelEntry {
    public final Info info;

    public PanelEntry(String title) {
        this.info = new Info(title);
    }

    public static final class Info {
        public final String title;

        public Info(String title) {
            this.title = title;
        }
    }
}
