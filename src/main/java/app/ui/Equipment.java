/*
 * Holds one equipment piece as three final references fixed at construction: its item template,
 * its grade and its attribute values.
 */
package app.ui;

/**
 * A piece of equipment as the client sends it (EquipmentPacket): the item it is made from, its
 * grade and its attribute values, one per attribute the item kind has.
 */
public final class Equipment {
    public final ItemData template;
    public final Rarity grade;
    public final short[] attributes;

    public Equipment(ItemData template, Rarity grade, short[] attributes) {
        this.template = template;
        this.grade = grade;
        // The array is kept as given, so the caller and this object share it.
        this.attributes = attributes;
    }
}
