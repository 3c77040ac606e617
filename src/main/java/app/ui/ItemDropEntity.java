/*
 * Drives an item drop's visuals. canSwap queues a particle effect and a sound on the target, and
 * onHit positions a textured quad and submits it. Both compute the same level id, which for kind 2
 * with useBonus set is baseLevel shifted by the current month season. The quad model is created on
 * the first hit and reused after that.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ItemDropEntity extends DefaultRules {
    public int baseLevel;
    public byte kind;
    public boolean bonus;
    public boolean useBonus;
    public QuadModel model;

    /**
     * The three-argument form always turns the seasonal bonus on.
     */
    public ItemDropEntity(byte kind, int baseLevel, boolean bonus) {
        this(kind, baseLevel, bonus, true);
    }

    public ItemDropEntity(byte kind, int baseLevel, boolean bonus, boolean useBonus) {
        this.kind = kind;
        this.baseLevel = baseLevel;
        this.bonus = bonus;
        this.useBonus = useBonus;
    }

    @Override
    public final boolean canSwap(Unit2 entity, Unit2 from, Entity to, byte swapType) {
        // The duration is 75, or 0 for solid targets, or 35 for paused ones; solid wins when both
        // hold.
        int baseDuration = 75;
        if (to.isSolid()) baseDuration = 0;
        else if (to.isPaused()) baseDuration = 35;

        int x = 0;
        byte team = to.data.kind;
        // The horizontal offset depends on team: 150 for team 1, -300 for team 0 and 0 otherwise,
        // plus 500 when fastMove is set, so team 0 with fastMove gives 200.
        if (team == 1) x = 150;
        else if (team == 0) x = -300;
        if (to.effects.fastMove) x += 500;

        int levelId = baseLevel;
        if (useBonus && kind == 2) {
            SeasonClock col = SeasonClock.INSTANCE;
            // Example: baseLevel 10 in season 3 with bonus set gives 10 + 3 + 1 = 14.
            levelId = col.getMonthSeason() + levelId;
            if (bonus && col.getMonthSeason() == 3) levelId++;
        }

        // The effect is queued only for an enabled target while no client screen is current.
        if (to.isEnabled() && !GameClient.clientHolder.currentScreen()) {
            ParticleEffect2 cb = new ParticleEffect2(kind, x, baseDuration, levelId);
            cb.frameDuration = (to.data.kind == 0) ? 50 : 75;
            entity.enqueue(cb);
            if (to.isSelectable()) {
                GameClient.audio.play(true, (byte) 2, (short) 1658, 0.0f);
            }
        }
        // Always returns false, whatever was queued.
        return false;
    }

    @Override
    public final void onHit(Unit2 entity, Entity hitEntity, RenderQueue ctx, BitSortedList camera,
                      OrbitCamera uniforms, float xShift, float zShift, float yShift) {
        if (entity.prunePending()) return;
        if (!hitEntity.isEnabled()) return;

        int levelId = baseLevel;
        if (!useBonus || kind != 2) {
            if (kind == 3) {
                // Kind 3 draws nothing on entities tagged 87.
                if (hitEntity.getTag() == 87) return;
            }
        } else {
            SeasonClock clock = SeasonClock.INSTANCE;
            levelId = clock.getMonthSeason() + levelId;
            if (bonus && clock.getMonthSeason() == 3) levelId++;
        }

        Frame[] frames = AssetManager.getInstance().loadFrames(levelId, kind);
        // frames must have at least four entries, because index 3 is used.
        if (model == null) model = QuadModel.createOpaque(frames[3]);
        model.setFrame(frames[3], false);
        model.setBlended(WorldScreen.debugMode);

        // Kinds 2 and 4 scale and offset the quad, then transform it by the camera position and up
        // vector. Other kinds use a larger scale and set the bounds from the Y axis and the up
        // vector instead.
        switch (kind) {
            case 2:
                model.setUniformScale(0.01275f);
                model.translate(xShift, zShift + 0.025f, yShift + 0.125f);
                model.transformPoint(uniforms.position, uniforms.up);
                break;
            case 4:
                model.setUniformScale(0.0125f);
                model.translate(xShift, zShift, yShift + 0.05f);
                model.transformPoint(uniforms.position, uniforms.up);
                break;
            default:
                model.setUniformScale(0.0151f);
                model.translate(xShift, zShift - 0.065f, yShift + 0.025f);
                QuadModel m = model;
                Vector3 up = uniforms.up;
                Vector3 axis = QuadModel.tmpVecC;
                axis.set(0.0f, 1.0f, 0.0f);
                m.setBoundsFromPoints(axis, up);
                break;
        }

        // Bounds are rebuilt after all transforms, so the submitted model matches its final
        // placement.
        model.rebuildBounds();
        ctx.submit(model, camera);
    }
}
