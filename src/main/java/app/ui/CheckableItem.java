/*
 * Lets a holder read whether an entry is checked and set that state.
 */
package app.ui;

/** An entry that is checked or not, such as the selected tab of a bar. */
public interface CheckableItem {
    boolean getValue();

    void setChecked(boolean checked);
}
