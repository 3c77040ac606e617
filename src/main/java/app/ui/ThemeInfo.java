package app.ui;

/**
 * The theme information that a widget is handed when it is styled or laid out. Widgets read it
 * through its ThemeEntry form.
 */
public interface ThemeInfo {
}
