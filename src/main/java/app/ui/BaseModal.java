package app.ui;

/**
 * Marks a window that does not hide what lies under it (see BaseWidget.isSolid).
 */
public interface BaseModal {
}
