/*
 * Looks up the frames of one worn item through whatever data loader load picked up; the shared
 * main instance also answers for mounts.
 */
package app.ui;

/**
 * The frames of one worn item in one pose, by layer (see FrameUtil) and frame, read through the
 * client's data loader once the sheet is loaded.
 */
public final class SpriteSheet {
    public final ActionKind pose;
    public final EquipSlot slot;
    public final short itemId;
    public DataLoader loader;

    public SpriteSheet(ActionKind pose, EquipSlot slot, short itemId) {
        this.pose = pose;
        this.slot = slot;
        this.itemId = itemId;
    }

    public void load() {
        // The loader is read from GameClient at this moment; if it is null then, getRegion keeps
        // answering null until load runs again.
        this.loader = GameClient.dataLoader;
    }

    /** The frame of a layer; null before load or where the item has none. */
    public Frame getRegion(byte layer, byte frame) {
        return this.loader == null ? null : this.loader.loadItemFrame(this.pose, this.slot, this.itemId, frame, layer, true, null);
    }

    /**
     * The mounts: each mount's frames by frame and layer (0 under the rider, 1 over), from the
     * sprite archives, and where it sits in each of the four directions. No mount data ships, so
     * every mount sits on the rider.
     */
    public static final SpriteSheet main = new SpriteSheet(ActionKind.OW, EquipSlot.BIKE, (short) 0);

    public float[][] getOffsets(short mountId) {
        // Returns a fresh array of four zeroed pairs on each call, whatever the mount id, so a
        // caller may change it freely.
        return new float[4][2];
    }

    public SpriteFrame getFrame(short mountId, int frame, int layer) {
        // Layer 1 takes the overlay sheet, and any other layer value takes the base sheet, both
        // from archive 0.
        return SpriteSheets.sprites.getSheet((byte) 0, mountId, layer == 1).getFrame(frame);
    }
}
