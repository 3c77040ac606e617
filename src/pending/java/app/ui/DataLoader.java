package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * The loader of sprite data that GameClient.dataLoader holds; null until it is made.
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
}
