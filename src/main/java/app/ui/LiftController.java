package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;

/**
 * Moves a lift model between the level heights of one lift and carries
 * the entities standing on it.
 *
 * <p>{@code levels} holds the lift's x and z position followed by one
 * height per level.</p>
 *
 * <ul>
 *   <li>{@link #updatePosition} — called per frame; while the lift is
 *       moving, advances the position toward the destination height;
 *       once reached, snaps to it, plays the level animation and
 *       releases the carried entities.</li>
 *   <li>{@link #isReady} — true while the lift is moving on the
 *       player's current map.</li>
 * </ul>
 */
public final class LiftController implements Selectable {

    public final EntityList2 host;
    public final LiftScreen controller;

    /**
     * Index into the {@link LiftScreen} tables selecting which lift
     * this is, plus the lift's position and level heights.
     */
    public int pathIndex;
    /**
     * Layout: [0] is x, [1] is z, and [2 + i] is the height of level i, so level i is read as
     * levels[i + 2].
     */
    public float[] levels;
    /**
     * Per-level value assigned to carried entities when the lift
     * stops at that level.
     */
    public byte[] levelTypes;
    /**
     * When true, x and z move by 0.375 after the 0.25 scale.
     */
    public boolean offsetHalf;
    /**
     * Level the lift is heading to ({@code level}) and level it last
     * stopped at ({@code targetLevel}); they differ while the lift is
     * in motion.
     */
    public int level;
    public int targetLevel;
    public ActionDef view;
    /**
     * When true, level changes play the view's animation for the
     * new level.
     */
    public boolean animate = true;
    /**
     * Entities carried while the lift moves; {@code null} when none.
     */
    public ArrayList nodes = null;
    public Vector3 position = new Vector3();

    public LiftController(
        EntityList2 host,
        int pathIndex,
        float[] yLevels,
        byte[] levelTypes,
        int level,
        boolean offsetHalf
    ) {
        // pathIndex 5 selects a different model from createXlLayout.
        this(
            host,
            AbilityFactory.getInstance().createXlLayout(pathIndex == 5),
            pathIndex,
            yLevels,
            levelTypes,
            level,
            offsetHalf
        );

    }

    public LiftController(
        EntityList2 host,
        ActionDef model,
        int pathIndex,
        float[] yLevels,
        byte[] levelTypes,
        int level,
        boolean offsetHalf
    ) {
        this.host = host;
        this.controller = host instanceof LiftScreen ? (LiftScreen) host : null;
        this.pathIndex = pathIndex;
        this.levels = yLevels;
        this.levelTypes = levelTypes;
        this.level = this.targetLevel = level;
        this.offsetHalf = offsetHalf;
        model.release();
        // Raw values are scaled by 0.25. x = 10 with offsetHalf gives 2.5 + 0.375 = 2.875.
        model.transform.setTranslation(
            yLevels[0] * 0.25F + (offsetHalf ? 0.375F : 0.0F),
            yLevels[level + 2] * 0.25F,
            yLevels[1] * 0.25F + (offsetHalf ? 0.375F : 0.0F)
        );
        // The huge speed makes the animation land on the starting level's frame at once.
        model.animationSpeed = 1.0E8F;
        model.prepare();
        model.playAnimation(level, false);
        this.view = model;
    }

    public void updatePosition() {
        if (this.targetLevel != this.level) {
            // Reads the current translation and scales it by 4 back into raw level units. Line 930
            // scales it down by 0.25 again.
            this.view.transform.getTranslation(this.position);
            this.position.scl(4.0F);
            // Moves 10 raw units per unit of delta; a delta of 0.016 moves 0.16.
            float velocity = 10.0F;
            // Moves up when the destination is higher than the last stop, otherwise down. Either
            // way the position clamps to the destination, so it never overshoots.
            if (
                this.levels[this.level + 2] > this.levels[this.targetLevel + 2]
            ) {
                this.position.y += ClientContext.graphics.deltaTime * velocity;
                if (
                    this.position.y >= this.levels[this.level + 2]
                ) {
                    this.position.y = this.levels[this.level + 2];
                }
            } else {
                this.position.y -= ClientContext.graphics.deltaTime * velocity;
                if (
                    this.position.y <= this.levels[this.level + 2]
                ) {
                    this.position.y = this.levels[this.level + 2];
                }
            }

            // In a LiftScreen, lift 5 is held at -36.8 while progress is below 2.75. The first
            // held frame starts liftAnimation at speed 2.5, and progress then grows by delta each
            // frame.
            if (
                this.controller != null
                    && this.controller.progress < 2.75F
                    && this.pathIndex == 5
                    && this.position.y < -36.8F
            ) {
                this.position.y = -36.8F;
                if (this.controller.progress == 0.0F) {
                    this.controller.liftAnimation.animationSpeed = 2.5F;
                    this.controller.liftAnimation.playAnimation(0, false, null);
                }

                this.controller.progress += ClientContext.graphics.deltaTime;
            }

            // On arrival: play the level animation, end the motion by setting targetLevel, and
            // release carried entities with that level's rotation.
            if (MathUtils.isEqual(this.position.y, this.levels[this.level + 2])) {
                if (this.animate) {
                    this.view.animationSpeed = 1.0F;
                    this.view.playAnimation(this.level, false, null);
                }

                this.targetLevel = this.level;
                if (this.nodes != null) {
                    for (Entity e : (ArrayList<Entity>) this.nodes) {
                        e.effects.setOverlay(null, false, Vector3.Zero);
                        e.data.rotation = this.levelTypes[this.level];
                        e.data.cachedSpec = null;
                    }

                    this.nodes = null;
                }

                // The arrival sound plays whether or not anything was carried.
                GameClient.audio.play(
                    (byte) 2,
                    (short) 1747
                );
            } else if (this.nodes == null) {
                // Runs on the first moving frame only. It collects entities inside an inclusive 5
                // x 3 box whose rotation equals the departure level's value in
                // LiftScreen.levelTypesTable. An x position of 10 gives x from 9 to 13.
                ArrayList<Entity> nodes = new ArrayList<>();
                int x =
                    (int) (LiftScreen.levelPositions[this.pathIndex][0] - 1.0F);
                int z = (int) LiftScreen.levelPositions[this.pathIndex][1];
                int x2 = x + 4;
                int z2 = z + 2;
                byte targetLevel =
                    LiftScreen.levelTypesTable[this.pathIndex][this.targetLevel];

                for (Entity e : (Iterable<Entity>) GameClient.registry) {
                    if (
                        e.data.posX >= x && e.data.posX <= x2 && e.data.posY >= z && e.data.posY <= z2 && e.data.rotation == targetLevel
                    ) {
                        nodes.add(e);
                    }
                }

                EntityRegistry nw = GameClient.registry;
                if (nw != null && nw.player != null) {
                    // The player is added even when the box already matched it.
                    nodes.add(nw.player);
                }

                this.nodes = nodes;

                for (Entity e : (ArrayList<Entity>) this.nodes) {
                    e.effects.setOverlay(this.view, true, Vector3.Zero);
                }

                GameSession gameHandle = GameClient.gameHandle;
                // The lift stays registered as the session's activeDialog while it carries
                // entities.
                gameHandle.activeDialog = this;
            }

            // scale(0.25) mutates position in place; the next frame re-reads it from the
            // transform.
            this.view.transform.setTranslation(this.position.scl(0.25F));
            this.view.refresh();
        }
    }

    public void setLevel(int newLevel) {
        // Jumps straight to the level with no motion: level equals targetLevel, so updatePosition
        // does nothing.
        this.level = newLevel;
        this.targetLevel = newLevel;
        this.position.x = this.levels[0];
        this.position.y = this.levels[newLevel + 2];
        this.position.z = this.levels[1];
        // Scale first, then offset, so 0.375 is in scaled units as in the constructor.
        this.position.scl(0.25F);
        if (this.offsetHalf) {
            this.position.x += 0.375F;
            this.position.z += 0.375F;
        }

        if (this.animate) {
            this.view.animationSpeed = 1.0E8F;
            this.view.playAnimation(this.level, false, null);
        }

        this.view.transform.setTranslation(this.position);
        // For lift 5 at level 1 with progress below 1, progress is pushed to 10000 so the hold in
        // updatePosition never triggers. liftAnimation is also played at a huge speed so it
        // completes at once.
        if (
            this.controller != null
                && this.controller.progress < 1.0F
                && this.pathIndex == 5
                && newLevel == 1
        ) {
            this.controller.progress = 10000.0F;
            this.controller.liftAnimation.animationSpeed = 1.0E8F;
            this.controller.liftAnimation.playAnimation(0, false, null);
        }
    }

    @Override
    public boolean isSelected(boolean dismiss, int push) {
        // True only while the lift is moving and the player's current map width equals the host's
        // world width.
        return (
            GameClient.registry != null
                && GameClient.registry.getEffectAtPlayer() != null
                && GameClient.registry.getEffectAtPlayer().width
                    == this.host.getWorldWidth()
                ? this.targetLevel != this.level
                : false
        );
    }
}
