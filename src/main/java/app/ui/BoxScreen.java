/*
 * Has no behaviour of its own; both fields are written and read from outside this class.
 */
package app.ui;

/**
 * A screen of item slots (ItemSlotView): the menu it has open, if any, which a drop on a slot
 * dismisses, and its selected entry, whose count caps the stack that a slot takes.
 */
public class BoxScreen extends Widget {
    public MenuWidget menu;
    public ItemEntry2 selected;
}
