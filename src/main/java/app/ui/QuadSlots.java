/*
 * Holds four SlotSprite references fixed in the constructor. No checks are made, so nulls are
 * stored as given.
 */
package app.ui;

public final class QuadSlots {
    public final SlotSprite slotA;
    public final SlotSprite slotB;
    public final SlotSprite slotC;
    public final SlotSprite slotD;

    public QuadSlots(SlotSprite slotA, SlotSprite slotB, SlotSprite slotC, SlotSprite slotD) {
        this.slotA = slotA;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
    }
}
