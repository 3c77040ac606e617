/*
 * Holds a single SlotOrder, which the constructor creates fresh.
 */
package app.ui;

public final class DataHolder {
    public SlotOrder store;
    
    public DataHolder() {
        this.store = new SlotOrder();
    }
}
