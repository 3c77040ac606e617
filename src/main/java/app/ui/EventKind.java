/*
 * Four reasons a list box gives its change listener for a change, told apart by constant.
 */
package app.ui;

/**
 * Why a list box (Cursor) tells its change listener: the selection moved, by the pointer or a key,
 * or an entry was clicked or double-clicked.
 */
public enum EventKind {
    SELECTED, SELECTED_BY_KEY, CLICKED, DOUBLE_CLICKED
}
