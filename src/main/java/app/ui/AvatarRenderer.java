/*
 * Gets every frame from GameClient.dataLoader and sends it down one of two paths. In 2D, drawSlot
 * walks one pass's three layer codes, drawLayer loads the slot's item frame and picks its dye, and
 * drawPart draws it and then puts the batch colour back. In 3D, buildMesh and buildWithMatrix both
 * end in build, which goes through the side-0 layers, the body and then the side-1 layers. build
 * hands each frame to place, which shows it on a quad and queues it. The caller owns the body quad
 * and the layers grid, which build fills on the first call and reuses after that.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * Draws the players on the map from what they wear, through the client's data loader: the body
 * in its skin tone, each equip slot's item by layer (see FrameUtil; the first pass draws the
 * layers under the body, the second those over it), and hair with hat as one pair. In 2D the
 * frames go to the renderer at three-quarter size; in 3D each becomes a quad of the player's
 * layer cache, queued in layer order.
 */
public final class AvatarRenderer {
    /** The mount the local player rides, 0 for none. */
    public static short mountCode;
    /** The layers of the two passes, in drawing order: layer 2 before layer 1 on each side. */
    public static final byte[] frontCodes = {FrameUtil.frameOf(0, (byte) 0), FrameUtil.frameOf(0, (byte) 2), FrameUtil.frameOf(0, (byte) 1)};
    /**
     * The same three layers on side 1, which build queues after the body so that they lie over it.
     */
    public static final byte[] backCodes = {FrameUtil.frameOf(1, (byte) 0), FrameUtil.frameOf(1, (byte) 2), FrameUtil.frameOf(1, (byte) 1)};
    /** The slots of a hair and hat pair, in the order the loader gives their frames. */
    public static final EquipSlot[] layerSlots = {EquipSlot.HAIR, EquipSlot.HAT};
    /** The hair and hat frames of the pass being drawn, by its layer, then layer slot. */
    public static final Frame[][] textureCache = new Frame[frontCodes.length][];
    /** Seconds on the game clock at the last draw, at which worn animations are sampled. */
    public float frameTime;

    /** The body in the skin tone's colours. */
    public Frame findTexture(ActionKind mode, byte skinTone, byte pose) {
        return GameClient.dataLoader.getFrame(mode, skinTone, pose);
    }

    /** The hair's frame and the hat's in one layer, for a hat worn over hair. */
    public Frame[] buildTextures(ActionKind mode, short hairId, short hatId, byte pose, byte layer, boolean cached, HatState hatState) {
        return GameClient.dataLoader.loadItemFrames(mode, hairId, hatId, pose, layer, cached, hatState);
    }

    /** The item worn in slot, its three layers of the pass; the layers that take a colour are dyed. */
    public void drawSlot(Renderer batch, Entity player, EquipSlot slot, byte pose, float x, float y, boolean flipX, boolean first) {
        // first picks frontCodes (side 0) and otherwise backCodes (side 1), and the layers draw in
        // the array's order, so each later layer covers the earlier ones.
        for (byte layer : first ? frontCodes : backCodes) {
            // The item id is read from the player's shape on every call, and an id of -1 is
            // dropped by drawLayer.
            drawLayer(batch, player, slot, player.getShape().getStat(slot), pose, layer, x, y, flipX);
        }
    }

    /** One part of a two-part bike: the part under the body, or with front the part over it. */
    public void drawSpecialItem(Renderer batch, Entity player, EquipSlot slot, short itemId, byte pose, float x, float y, boolean flipX, boolean front) {
        // Only layer 0 of the chosen side is drawn, so each side of the bike has a single frame.
        drawLayer(batch, player, slot, itemId, pose, FrameUtil.frameOf(front ? 1 : 0, (byte) 0), x, y, flipX);
    }

    /** One part of a back item worn on both sides of the body: under it, or with front over everything. */
    public void drawBackLayer(Renderer batch, Entity player, EquipSlot slot, short itemId, byte pose, float x, float y, boolean flipX, boolean front) {
        // Works the same as drawSpecialItem: layer 0 of side 1 with front, and of side 0 without.
        drawLayer(batch, player, slot, itemId, pose, FrameUtil.frameOf(front ? 1 : 0, (byte) 0), x, y, flipX);
    }

    /**
     * Draws one layer of one item: it loads the item's frame for the pose with the slot's effect,
     * chooses a dye, and hands both to drawPart at full scale.
     */
    public void drawLayer(Renderer batch, Entity player, EquipSlot slot, short itemId, byte pose, byte layer, float x, float y, boolean flipX) {
        // frameTime is set before the empty-slot check, so it follows the last call even when
        // nothing was drawn.
        this.frameTime = TimeState.currentTime / 1000.0F;
        if (itemId == -1) {
            return;
        }
        ItemStats shape = player.getShape();
        // The loader may return null, and drawPart then draws nothing.
        Frame frame = GameClient.dataLoader.loadItemFrame(ActionKind.OW, slot, itemId, pose, layer, true, shape.effects[slot.id]);
        // A layer code whose remainder by 3 is 2, or an item that takes no tint, gets a null dye,
        // so the batch colour stays as it was.
        SkinColor dye = layer % 3 != 2 && slot.isTintable(itemId) ? shape.getType(slot) : null;
        // tinted is true and scale is 1.0 here, so the frame is drawn at 0.75 of its region size.
        drawPart(batch, frame, slot, itemId, dye, x, y, flipX, true, 1.0F);
    }

    /** Draws frame at three-quarter size times scale, mirrored by flipX, in the dye's tint when tinted; a null frame draws nothing. */
    public static void drawPart(Renderer batch, Frame frame, EquipSlot slot, short itemId, SkinColor dye, float x, float y, boolean flipX, boolean tinted, float scale) {
        if (frame == null) {
            return;
        }
        // A copy of the current colour is kept so it can be restored after drawing, whether or not
        // a dye was set.
        Color previous = batch.getColor().cpy();
        if (dye != null && tinted) {
            batch.setColor(dye.tint);
        }
        // With scale 1 the size is 0.75, so a 64-pixel region covers 48 units each way.
        float size = 0.75F * scale;
        // Mirroring uses a negative width and moves the start right by the scaled width, so a
        // flipped frame covers the same box. For example, a 64-wide region at x 10 with size 0.75
        // starts at 58 and draws leftward back to 10.
        batch.drawRegion(frame, x + (flipX ? frame.regionWidth * size : 0.0F), y, 0.0F, 0.0F, frame.regionWidth * (flipX ? -1 : 1), frame.regionHeight, size, size, 0.0F);
        batch.setColor(previous);
    }

    /** The player as quads facing the camera from its map position; the body quad is returned for reuse. */
    public QuadModel buildMesh(RenderQueue queue, BitSortedList camera, Entity player, QuadModel body, QuadModel[][] layers, byte pose,
                               Vector3 position, Vector3 cameraOffset, Vector3 up, boolean flipX, boolean animating) {
        // A null matrix makes place put each quad at position and turn it by cameraOffset and up.
        return build(queue, camera, player, body, layers, pose, position, cameraOffset, up, null, flipX, animating);
    }

    /** The player as quads placed by matrix, as when it is carried by a model. */
    public QuadModel buildWithMatrix(RenderQueue queue, BitSortedList camera, Entity player, QuadModel body, QuadModel[][] layers, byte pose,
                                     Matrix4 matrix, boolean flipX, boolean animating) {
        // With a matrix, place copies it into each quad's transform, and the three vectors, which
        // are null here, are not read.
        return build(queue, camera, player, body, layers, pose, null, null, null, matrix, flipX, animating);
    }

    /** Queues the layers under the body, the body, then the layers over it; an animating player is its body alone. */
    public QuadModel build(RenderQueue queue, BitSortedList camera, Entity player, QuadModel body, QuadModel[][] layers, byte pose,
                           Vector3 position, Vector3 cameraOffset, Vector3 up, Matrix4 matrix, boolean flipX, boolean animating) {
        // frameTime is refreshed before anything is queued, just as in drawLayer.
        this.frameTime = TimeState.currentTime / 1000.0F;
        ItemStats shape = player.getShape();
        // The null entry between the two arrays stands for the body, so the queue order is the
        // side-0 layers, then the body, then the side-1 layers.
        for (byte[] codes : new byte[][]{frontCodes, null, backCodes}) {
            if (codes == null) {
                // An animating player's body uses skin tone 0 in place of the base stats' flags.
                Frame frame = findTexture(ActionKind.OW, animating ? 0 : shape.getBaseStats().getFlags(), pose);
                // The returned quad replaces body, so a quad created on the first call goes back
                // to the caller for reuse.
                body = place(queue, camera, body, frame, position, cameraOffset, up, matrix, flipX);
                continue;
            }
            // The skip comes after the body check, so an animating player is queued as its body
            // alone.
            if (animating) {
                continue;
            }
            for (byte layer : codes) {
                // Every slot is tried on every layer, and a null frame from the loader queues
                // nothing for that slot.
                for (EquipSlot slot : EquipSlot.all) {
                    short itemId = shape.getStat(slot);
                    if (itemId != -1) {
                        Frame frame = GameClient.dataLoader.loadItemFrame(ActionKind.OW, slot, itemId, pose, layer, true, shape.effects[slot.id]);
                        // layers is indexed by layer code and then by slot id, so it must be large
                        // enough for every code in both arrays and every slot id. A quad already
                        // stored there is reused.
                        layers[layer][slot.id] = place(queue, camera, layers[layer][slot.id], frame, position, cameraOffset, up, matrix, flipX);
                    }
                }
            }
        }
        return body;
    }

    /** Shows frame on quad, made when missing, and queues it; a null frame queues nothing. */
    public static QuadModel place(RenderQueue queue, BitSortedList camera, QuadModel quad, Frame frame, Vector3 position, Vector3 cameraOffset, Vector3 up, Matrix4 matrix, boolean flipX) {
        if (frame == null) {
            return quad;
        }
        // A new quad takes the frame's region size and a fixed scale, under which 64 pixels come
        // to 0.75 units, and its bounds are rebuilt once the scale is set.
        if (quad == null) {
            quad = new QuadModel(frame.regionWidth, frame.regionHeight, frame, true);
            quad.setUniformScale(0.01171875F);
            quad.rebuildBounds();
        }
        // The frame is set on every call, even on a reused quad, because the same quad carries a
        // different frame as the pose or item changes.
        quad.setFrame(frame, true);
        quad.applyFrameRange(flipX);
        // A matrix replaces the whole transform; without one, the quad is moved to position and
        // then oriented by cameraOffset and up.
        if (matrix != null) {
            quad.transform.set(matrix);
        } else {
            quad.setTranslation(position);
            quad.transformPoint(cameraOffset, up);
        }
        queue.add(quad, camera);
        return quad;
    }
}
