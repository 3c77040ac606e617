/*
 * Draws a player entity in two ways. drawBody has the shared avatar renderer build a mesh into a
 * render queue. drawLayer paints sprites straight onto a batch: a shadow, a mount underlay,
 * equipment slots in a fixed order, hat and hair layers, then overlays. applyState and isAnimating
 * keep a timed flag that switches drawLayer to a single translucent silhouette pass.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.util.Arrays;

public final class PlayerRenderer extends RenderableBase {

    public Entity player;
    public QuadModel cachedMesh;
    /**
     * Only allocated here; it is passed unchanged to both mesh builders in drawBody.
     */
    public QuadModel[][] layerCache = new QuadModel[6][EquipSlot.all.length + 1];
    public boolean hidden = false;
    /**
     * Time in TimeState.currentTime units before which isAnimating stays false even when hidden is
     * set.
     */
    public long hideUntil = 0;

    public PlayerRenderer(Entity entity) {
        super(entity);
        this.player = entity;
    }

    @Override
    public boolean drawBody(OrbitCamera pass, RenderQueue queue,
                            BitSortedList camera, int index, boolean flipX) {
        boolean animating = isAnimating();
        // The held item is drawn only when not animating and no attach matrix is set.
        if (!animating && attachMatrix == null) {
            drawHeldItem(pass, queue, camera, false, false);
        }
        Matrix4 matrix = attachMatrix;
        if (matrix != null) {
            // The returned mesh replaces cachedMesh, so the next call hands it back to the
            // builder.
            cachedMesh = GameClient.avatarRenderer.buildWithMatrix(
                queue, camera, player, cachedMesh, layerCache,
                (byte) index, matrix, flipX, animating);
        } else {
            cachedMesh = GameClient.avatarRenderer.buildMesh(
                queue, camera, player, cachedMesh, layerCache,
                (byte) index, transform, cameraOffset, com.badlogic.gdx.math.Vector3.Y,
                flipX, animating);
        }
        return true;
    }

    @Override
    public boolean drawLayer(Renderer batch, int index, boolean flipX) {
        boolean animating = isAnimating();
        if (!animating) {
            drawShadow(255, batch);
        }
        // The transform is truncated toward zero before offsetting. For example, x = 100.7 gives
        // gx = 100 - 13.5 = 86.5.
        float gx = (int) transform.x - 13.5f;
        float gy = (int) transform.y - 18.0f;
        AvatarRenderer r = GameClient.avatarRenderer;
        byte action = (byte) index;
        short bikeId = player.getShape().getStat(EquipSlot.BIKE);
        // Bike ids 28 and 30 lift the sprite 8 units, but only when the player is solid, not
        // active and not hidden.
        if (player.isSolid() && !player.isActive()
            && !player.isHidden() && (bikeId == 28 || bikeId == 30)) {
            gy -= 8f;
            Item surfboard = EquipSlot.BIKE.getItem(bikeId);
            if (surfboard != null) {
                ActionKind dm = ActionKind.OW;
                float frameTime = r.frameTime;
                ItemPart part = surfboard.parts[0];
                Animation animation = part == null ? null : part.animation;
                byte frameIdx = 0;
                if (animation != null) {
                    // sample the frame as a looping animation, then restore the original mode
                    PlayMode mode = animation.playMode;
                    if (mode == PlayMode.NORMAL || mode == PlayMode.REVERSED) {
                        if (mode == PlayMode.NORMAL) {
                            animation.playMode = PlayMode.LOOP;
                        } else {
                            animation.playMode = PlayMode.LOOP_REVERSED;
                        }
                    }
                    Object frame = animation.getKeyFrame(frameTime);
                    animation.playMode = mode;
                    // The key frame is unboxed as a Byte, so this animation's frames must be Byte
                    // values.
                    frameIdx = (Byte) frame;
                }
                // Frames 1, 2 and 4 add one more unit of lift.
                if (frameIdx == 1 || frameIdx == 2 || frameIdx == 4) gy -= 1f;
            }
        }
        MapAction realAction = player.effects.currentAction;
        // Resting and sleeping keep the incoming action and only shift gx. Otherwise, active or
        // hidden adds 27 and solid adds 18. For example, index 2 on a solid, idle player gives
        // action 20.
        if (realAction == MapAction.RESTING || realAction == MapAction.SLEEPING) {
            if (player.data.variant == 3) gx += 2f;
            else if (player.data.variant == 2) gx -= 2f;
            if (!player.isActive() && player.isSolid()) gx += 8f;
        } else if (player.isActive() || player.isHidden()) {
            action += 27;
        } else if (player.isSolid()) {
            action += 18;
        }
        short backId = player.getShape().getStat(EquipSlot.BACK);
        short bikeType = player.getShape().getStat(EquipSlot.BIKE);
        boolean hideBack = player.data.variant == 1
            && EquipSlot.BACK.isHidden(backId);
        boolean hideBike = player.data.variant == 1
            && EquipSlot.BIKE.isHidden(bikeType);
        // Bike ids 28 and 30 always take the late bike path at the end of each pass.
        if (bikeType == 28 || bikeType == 30) hideBike = true;
        short mountId = 0;
        if (player.isSolid() && !player.isActive() && !player.isHidden()) {
            // mountId stays 0 unless the player is solid, not active and not hidden.
            mountId = AvatarRenderer.mountCode;
        }
        SpriteSheet spriteSheet = SpriteSheet.main;
        float[][] mountOffsets = spriteSheet.getOffsets(mountId);
        int frameOffset = 0, dirIdx = 0, frameIndex = 0;
        boolean useMount = false;
        if (bikeType == 2 || bikeType == 12 || bikeType == 17 ||
            bikeType == 28 || bikeType == 30) {
            useMount = true;
        }
        byte pose = action;
        // Picks the pose, the offset row and the first mount frame. Actions 18, 21 and 22 give
        // pose 18, row 0 and frame offset 2. Actions 19, 23 and 24 give pose 19, row 1 and offset
        // 0. Any other action gives pose 20, with row 3 and offset 6 when flipped, or row 2 and
        // offset 4 otherwise.
        if ((useMount || mountId > 0) && player.isSolid() && !player.isActive() && !player.isHidden()) {
            switch (action) {
                case 18: case 21: case 22:
                    dirIdx = 0; frameOffset = 2; pose = 18; break;
                case 19: case 23: case 24:
                    dirIdx = 1; frameOffset = 0; pose = 19; break;
                default:
                    pose = 20;
                    if (flipX) { dirIdx = 3; frameOffset = 6; }
                    else { dirIdx = 2; frameOffset = 4;}
                    break;
            }
            if (BikeTypes.isSpecial(bikeType) && !animating) {
                r.drawSpecialItem(batch, player, EquipSlot.BIKE,
                    bikeType, pose, gx, gy, flipX, false);
            }
            // Alternates between 0 and 1 every 222 time units. For example, time 1000 gives 1000 %
            // 444 = 112, so 0; time 1200 gives 312, so 1.
            int wing = (int) (TimeState.currentTime % 444L / 222L);
            frameIndex = frameOffset + wing;
            SpriteFrame frame = spriteSheet.getFrame(mountId, frameIndex, 0);
            if (frame != null) {
                Texture texture = frame.getTexture();
                float[] offsets = mountOffsets[dirIdx];
                batch.draw(texture, gx + offsets[0], gy + offsets[1], 24f, 24f);
            }
        }
        // Back ids 68 and 73 get a back layer here with false and another one after the passes
        // with true.
        if (backId == 68 || backId == 73) {
            r.drawBackLayer(batch, player, EquipSlot.BACK, backId,
                pose, gx, gy, flipX, false);
        }
        // Not animating means two passes over the slot list, with first set on pass 0. Animating
        // means a single pass.
        int passes = animating ? 1 : 2;
        for (int pass = 0; pass < passes; pass++) {
            boolean first = pass == 0;
            // The base frame is drawn at the start of the second pass, between the two slot
            // passes, or alone when animating.
            if(pass == 1 || passes == 1) {
                ActionKind eyesDm = ActionKind.OW;
                byte skinIdx = animating ? 0 : player.getShape().getBaseStats().getFlags();
                Frame eyesFrame = r.findTexture(eyesDm, skinIdx, pose);
                if (eyesFrame != null) {
                    // The animating case draws a 25% black silhouette and returns at once, so no
                    // slots and no trailing back layer are drawn. The color is reset to white with
                    // the original alpha before returning.
                    if (animating) {
                        float origAlpha = batch.getColor().a;
                        batch.setColor(0.0f, 0.0f, 0.0f, 0.25f);
                        // A flipped draw uses a negative width, so the x position moves right by
                        // the scaled width. A 32-wide region moves by 24, which is 32 * 0.75.
                        float offX = flipX ? eyesFrame.regionWidth * 0.75f : 0f;
                        batch.drawRegion(eyesFrame, (gx + offX), (gy),
                            (0), (0),
                            (eyesFrame.regionWidth * (flipX ? -1 : 1)), (eyesFrame.regionHeight),
                            0.75f, 0.75f, 0f);
                        batch.setColor(1.0f, 1.0f, 1.0f, origAlpha);
                        return true;
                    }
                    float offX = flipX ? eyesFrame.regionWidth * 0.75f : 0f;
                    batch.drawRegion(eyesFrame, (gx + offX), (gy),
                        (0), (0),
                        (eyesFrame.regionWidth * (flipX ? -1 : 1)), (eyesFrame.regionHeight),
                        0.75f, 0.75f, 0f);
                }
            }
            r.drawSlot(batch, player, EquipSlot.FISHING_ROD, pose, gx, gy, flipX, first);
            if (!hideBike && bikeType != 12 && bikeType != 17 && mountId < 1) {
                r.drawSlot(batch, player, EquipSlot.BIKE, action, gx, gy, flipX, first);
            }
            if (EquipSlot.TOP.isNotFixed(player.getShape().getStat(EquipSlot.TOP)))
                r.drawSlot(batch, player, EquipSlot.FOOTWEAR, pose, gx, gy, flipX, first);
            if (EquipSlot.TOP.allowsOverlay(player.getShape().getStat(
                    EquipSlot.TOP)))
            r.drawSlot(batch, player, EquipSlot.LEGGINGS, pose, gx, gy, flipX, first);
            // The glove and back flags reorder rather than remove. When the glove stat is not 1,
            // gloves are drawn after the hair instead of before the top. When hideBack is set, the
            // back slot is likewise drawn after the hair.
            boolean hideGloves = player.getShape().getStat(
                EquipSlot.GLOVES) != 1;
            if (!hideGloves) r.drawSlot(batch, player, EquipSlot.GLOVES, pose, gx, gy, flipX, first);
            r.drawSlot(batch, player, EquipSlot.TOP, pose, gx, gy, flipX, first);
            if (!hideBack) r.drawSlot(batch, player, EquipSlot.BACK, pose, gx, gy, flipX, first);
            r.drawSlot(batch, player, EquipSlot.FACIAL_HAIR, pose, gx, gy, flipX, first);
            r.drawSlot(batch, player, EquipSlot.EYES, pose, gx, gy, flipX, first);
            if (player.getShape().getStat(EquipSlot.HAT) != -1) {
                // hat and hair are drawn layer by layer, one pass per color code
                short hairId = player.getShape().getStat(EquipSlot.HAIR);
                short hatId = player.getShape().getStat(EquipSlot.HAT);
                HatState hatState = player.getShape().effects[EquipSlot.HAT.id];
                // Cleared on every pass so rows built for the other pass's colors are not reused.
                // Each color row is then built at most once and shared across all layer slots.
                Arrays.fill(AvatarRenderer.textureCache, null);
                byte[] colors = first ? AvatarRenderer.frontCodes : AvatarRenderer.backCodes;
                for (int li = 0; li < AvatarRenderer.layerSlots.length; li++) {
                    EquipSlot layerSlot = AvatarRenderer.layerSlots[li];
                    for (int ci = 0; ci < colors.length; ci++) {
                        byte color = colors[ci];
                        if (AvatarRenderer.textureCache[ci] == null) {
                            AvatarRenderer.textureCache[ci] = r.buildTextures(ActionKind.OW,
                                hairId, hatId, pose, color, false, hatState);
                        }
                        Frame[] row = AvatarRenderer.textureCache[ci];
                        if (row == null) continue;
                        Frame texture = row[li];
                        if (texture == null) continue;
                        short skinId = layerSlot == EquipSlot.HAIR ? hairId : hatId;
                        // Colors 5, 2 and 6 draw without a skin color. Colors 4, 1 and 6 pass
                        // false as the second-to-last argument.
                        boolean skipHSC = color == 5 || color == 2 || color == 6;
                        SkinColor hsc = skipHSC ? null : player.getShape().getType(layerSlot);
                        boolean heffect = color == 4 || color == 1 || color == 6;
                        AvatarRenderer.drawPart(batch, texture, layerSlot,
                            skinId, hsc, gx, gy, flipX, !heffect, 1.0f);
                    }
                }
            } else {
                r.drawSlot(batch, player, EquipSlot.HAIR, pose, gx, gy, flipX, first);
            }
            if (hideGloves) r.drawSlot(
                batch, player, EquipSlot.GLOVES, pose, gx, gy, flipX, first);
            if (hideBack) r.drawSlot(
                batch, player, EquipSlot.BACK, pose, gx, gy, flipX, first);
            // mount overlay
            if (mountId > 0) {
                // mountId is nonzero only when the mount branch above ran, so frameIndex and
                // dirIdx still hold what it chose. Layer 1 of the frame goes on top of the body.
                SpriteFrame mountFrame = SpriteSheet.main.getFrame(mountId, frameIndex, 1);
                if (mountFrame != null) {
                    Texture texture = mountFrame.getTexture();
                    float[] offsets = mountOffsets[dirIdx];
                    batch.draw(texture, gx + offsets[0], gy + offsets[1], 24f, 24f);
                }
            } else if (BikeTypes.isSpecial(bikeType)) {
                r.drawSpecialItem(batch, player, EquipSlot.BIKE,
                    bikeType, pose, gx, gy, flipX, true);
            } else if (hideBike) {
                r.drawSlot(
                    batch, player, EquipSlot.BIKE, action, gx, gy, flipX, first);
            }
        }
        if (backId == 68 || backId == 73) {
            r.drawBackLayer(batch, player, EquipSlot.BACK, backId, pose, gx, gy, flipX, true);
        }
        return true;
    }

    @Override
    public int getFrameCount() {
        return 16;
    }

    @Override
    public int getFrameStart() {
        return 32;
    }

    @Override
    public boolean isAnimating() {
        // True only once hidden is set and the current time has passed hideUntil.
        return hidden && TimeState.currentTime > hideUntil;
    }

    @Override
    public void applyState(boolean hidden, boolean initial) {
        this.hidden = hidden;
        // Being shown with initial set arms a 2500-unit delay. For example, a call at time 1000
        // makes a later applyState(true, true) animate only after time 3500. Any call with initial
        // false clears the delay, and hidden with initial true leaves it unchanged.
        if (!hidden && initial) {
            hideUntil = TimeState.currentTime + 2500;
        } else if (!initial) {
            hideUntil = 0;
        }
    }
}
