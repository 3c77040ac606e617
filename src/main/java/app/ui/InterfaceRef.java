/*
 * Single-method callback that opens or closes its window.
 */
package app.ui;

/**
 * An interface window that can be opened and closed; InterfaceCloseTask closes it.
 */
public interface InterfaceRef {
    void setOpen(boolean open);
}
