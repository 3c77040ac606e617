/*
 * Passable rule that spawns and draws a flare effect for an entity. canSwap works only for an
 * enabled entity while GameClient.clientHolder.currentScreen() is false. It queues a TimedEffect2
 * whose delay comes from the entity's state and whose offset comes from its data kind and
 * fast-move flag, and it may start a sound. onHit loads the effect's frames and places one reused
 * QuadModel at the hit point before submitting it. For kind 2, both paths add the month season to
 * baseId.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class FlareRenderer extends PassableRule {
    public static final Vector3 SHARED_TINT = new Vector3();

    public int baseId;
    public QuadModel model;
    public byte kind;

    public FlareRenderer(final int baseId, final byte kind) {
        this.kind = kind;
        this.baseId = baseId;
    }

    @Override
    public final boolean canSwap(final Unit2 unit, final Unit2 other, final Entity entity, final byte mode) {
        if (entity.isEnabled()&& !GameClient.clientHolder.currentScreen()) {
            int delay;
            // Delay is 0 for a solid entity, 35 for a paused one and 75 otherwise. Solid is
            // checked first, so a solid paused entity gets 0.
            if (entity.isSolid()) {
                delay = 0;
            }
            else if (entity.isPaused()) {
                delay = 35;
            }
            else {
                delay = 75;
            }
            int offset = 0;
            // Data kind 1 shifts by 150, kind 0 by -300 and any other kind by 0. Fast move then
            // adds 500, so kind 0 with fast move gives 200.
            switch (entity.data.kind) {
                case 1: {
                    offset = 150;
                    break;
                }
                case 0: {
                    offset = -300;
                    break;
                }
            }
            if (entity.effects.fastMove) {
                offset += 500;
            }
            int effectId = this.baseId;
            // Kind 2 offsets the effect id by the current month season, so each season maps to its
            // own effect id.
            if (this.kind == 2) {
                effectId += SeasonClock.INSTANCE.getMonthSeason();
            }
            unit.enqueue(new TimedEffect2(this.kind, offset, delay, effectId));
            if (entity.isSelectable()) {
                GameClient.sounds.startSound(true, (byte) 2, (short) 1658, 0.0F);
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean allowsEntry() {
        return false;
    }

    @Override
    public final boolean allowsExit() {
        return false;
    }

    @Override
    public final void onHit(final Unit2 unit, final Entity entity, final RenderQueue renderQueue, final BitSortedList camera, final OrbitCamera pass, final float x, final float y, final float z) {
        // Skips drawing entirely when unit.prunePending() is true.
        if (unit.prunePending()) {
            return;
        }
        if (entity.isEnabled()) {
            int effectId = this.baseId;
            if (this.kind == 2) {
                effectId += SeasonClock.INSTANCE.getMonthSeason();
            }
            final Frame[] loadFrames = AssetManager.getInstance().loadFrames(effectId, this.kind);
            // The model is built once from frame 1 and then reused, and later hits only swap its
            // texture frame. Each renderer instance therefore holds one model.
            if (this.model == null) {
                this.model = QuadModel.createOpaque(loadFrames[1]);
            }
            else {
                this.model.textureAttr.applyFrame(loadFrames[1]);
            }
            // SHARED_TINT is static, so every FlareRenderer overwrites the same vector with the
            // hit point raised by 0.066 plus WorldScreen.tmp.
            SHARED_TINT.set(x, y, z + 0.066f).add(WorldScreen.tmp);
            this.model.setBlended(WorldScreen.debugMode);
            // Kind 2 is drawn smaller and lower: scale 0.012 at z + 0.095, against 0.014 at z +
            // 0.176 for other kinds.
            if (this.kind == 2) {
                this.model.setUniformScale(0.012F);
                this.model.translate(x, y, z + 0.095F);
            }
            else {
                this.model.setUniformScale(0.014F);
                this.model.translate(x, y, z + 0.176F);
            }
            this.model.transformPoint(pass.position, pass.up);
            // Bounds are rebuilt after scaling, translation and transformPoint, just before
            // submission.
            this.model.rebuildBounds();
            renderQueue.submit(this.model, camera);
        }
    }
}
