package app.ui;

/**
 * What a Slot holds beside its value.
 */
public interface SlotItem {
}
