package app.ui;

/**
 * Marks a map entity that is drawn as a widget; Entity.isWidget tests for it.
 */
public interface WidgetEntity {
}
