/*
 * Looks up avatar frames for items, for hair worn with a hat, and for bodies, and builds the throw
 * sprites and the profile quads on top of those lookups. loadSprites calls getFrame on this
 * loader, while the static addLayer always goes through GameClient.dataLoader, so both rest on
 * what the frame lookups return. handleRequest is the one step that loads a sheet and files it for
 * the caller.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * The loader of sprite data that GameClient.dataLoader holds from the client's start.
 */
public class DataLoader {
    /** Scale one on every axis, for transforms that place without scaling. */
    public static final Vector3 unitScale = new Vector3(1.0F, 1.0F, 1.0F);

    // The avatar's frames by sprite set, frame and layer (see FrameUtil). No sprite archive ships
    // with the client, so no item, hair or body has a frame yet and each lookup finds none: the
    // preview draws nothing for it.
    public Frame loadItemFrame(ActionKind mode, EquipSlot slot, short itemId, byte frame, byte layer, boolean cached, HatState state) {
        return null;
    }

    /** The hair's frame and the hat's, in that order, when they are worn together. */
    public Frame[] loadItemFrames(ActionKind mode, short hairId, short hatId, byte frame, byte layer, boolean cached, HatState state) {
        return null;
    }

    /** The body's frame in the given skin tone. */
    public Frame getFrame(ActionKind mode, byte skinTone, byte frame) {
        return null;
    }

    /** The battle sprites of the body throwing, one a frame; a frame with no art is blank. */
    public Sprite[] loadSprites(ItemStats owner) {
        // There are always four sprites, one per throw frame, and the base stats' flags go in as
        // the skin tone. A missing frame becomes a sprite of SpriteFrame.blankFrame, so the array
        // never holds null.
        Sprite[] sprites = new Sprite[THROW_FRAMES];
        for (byte frame = 0; frame < sprites.length; frame++) {
            Frame region = this.getFrame(ActionKind.THROW, owner.getBaseStats().getFlags(), frame);
            sprites[frame] = region != null ? new Sprite(region) : new Sprite(SpriteFrame.blankFrame);
        }
        return sprites;
    }

    /**
     * Loads an item's sprite sheet in a pose and files it in loaded under the item. DeferredCall2
     * runs such a request later, with priority 1.
     */
    public void handleRequest(Item item, ActionKind pose, int priority, OrderedMap loaded, boolean deferred) {
        SpriteSheet sheet = item.getSheet(pose);
        // load runs before put, so the sheet is filed under the item only after loading has
        // returned.
        sheet.load();
        loaded.put(item, sheet);
    }

    /** The frames of a throw. */
    public static final int THROW_FRAMES = 4;

    /**
     * Adds the item worn in slot in the profile pose, one quad a layer; layer 0 takes the item's
     * dye where the slot lets that item be dyed. mirrored takes the layers of the far side.
     */
    public static void addLayer(EquipSlot slot, ItemStats owner, java.util.ArrayList<QuadModel> entries, boolean mirrored) {
        short itemId = owner.getStat(slot);
        // Tries each of the three layers and skips any with no frame, so entries gains between
        // none and three quads.
        for (byte layer = 0; layer < 3; layer++) {
            // The side (0 when mirrored, 1 otherwise) and the layer are combined by
            // FrameUtil.frameOf, and owner.effects is indexed by the slot's id.
            Frame region = GameClient.dataLoader.loadItemFrame(ActionKind.PROFILE, slot, itemId, owner.rarity, FrameUtil.frameOf(mirrored ? 0 : 1, layer), true, owner.effects[slot.id]);
            if (region != null) {
                // The quad takes the region's own pixel size.
                QuadModel entry = new QuadModel(region.regionWidth, region.regionHeight, region, true);
                SkinColor dye = owner.getType(slot);
                // Only layer 0 can take the dye. Other layers, undyed items and items the slot
                // cannot tint draw in white, which leaves the region's colours unchanged.
                entry.setColor(layer == 0 && dye != null && slot.isTintable(itemId) ? dye.tint : com.badlogic.gdx.graphics.Color.WHITE);
                entries.add(entry);
            }
        }
    }

    /** Set while the map limits how many players it draws, so that lifting the limit shows them all again. */
    public static boolean dirty;
}
