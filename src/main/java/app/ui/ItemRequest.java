/*
 * Wraps one item, fixed at construction, on its way to ItemInsertTask.
 */
package app.ui;

/**
 * A piece that arrives for the wardrobe; ItemInsertTask files it under its slot.
 */
public final class ItemRequest {

    public final Item item;

    public ItemRequest(Item item) {
        this.item = item;
    }
}
