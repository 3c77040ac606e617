/*
 * Holds two three-entry sprite-frame tables shared through INSTANCE. init fills them from two pack
 * entries, but only at indices 0 and 1, so index 2 stays null. getSlotA falls back to slot 0 for
 * out-of-range or empty indices and resets that frame's timestamp. getSlotB only range-checks, so
 * index 2 returns null.
 */
package app.ui;

public final class SlotTable {
    public static final SlotTable INSTANCE = new SlotTable();

    public SpriteFrame[] slotsA = new SpriteFrame[3];
    public SpriteFrame[] slotsB = new SpriteFrame[3];

    public final void init(RomBase textManager) {
        PackFile a3File = new PackFile(textManager.manager.getEntry("/a/2/0/2"));

        for (int idx = 0; idx < 2; ++idx) {
            slotsA[idx] = new SpriteFrame(new ComposedRenderer(a3File, idx));
        }

        PackFile a7File = new PackFile(textManager.manager.getEntry("/a/2/0/6"));

        for (int idx = 0; idx < 2; ++idx) {
            slotsB[idx] = new SpriteFrame(new PackDecodeTask(a7File, idx));
        }
    }

    public final SpriteFrame getSlotA(int slotType) {
        // Any index outside the array, or of an unfilled slot, falls back to slot 0.
        if (slotType < 0 || slotType >= slotsA.length || slotsA[slotType] == null) {
            slotType = 0;
        }

        slotsA[slotType].resetTimestamp();
        return slotsA[slotType];
    }

    public final SpriteFrame getSlotB(int pageNum) {
        if (pageNum < 0 || pageNum >= slotsB.length) {
            pageNum = 0;
        }

        return slotsB[pageNum];
    }
}
