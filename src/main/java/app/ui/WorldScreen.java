/*
 * Base for the game's screens. update recomputes whether input may be used, then polls keys,
 * firing at most one of attack, interact or prepareMove per actionTimer window. disposeEntities
 * pushes the state of every registry entity, and of the player, into their behaviours. updateBoost
 * eases comboTimer toward the shared energy value, within 0 to 6, and onPartyUpdate passes the
 * party size to each entity. Subclasses supply the abstract hooks these paths call; the other
 * methods are defaults that do nothing or return false or null.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WorldScreen {

    /**
     * Shared by all screens.
     */
    public static final Logger log = LoggerFactory.getLogger(WorldScreen.class);
    public static Vector3 tmp = new Vector3();
    public static boolean debugMode = false;

    /**
     * handleInput fires no action while this is false.
     */
    public boolean active = false;
    public boolean disposed = false;
    public ActorList entities = new ActorList();
    /**
     * updateBoost keeps this between 0 and 6.
     */
    public float comboTimer = 0f;
    public boolean visible = true;
    /**
     * Written by update on each call and read by handleInput right after.
     */
    public boolean canUse;
    /**
     * Paces keyed actions: handleInput fires one only once the wall clock reaches readyAt, and
     * every fired action resets it.
     */
    public ActionTimer actionTimer = new ActionTimer(150);

    public void update() {
        // Recomputed every update: input needs level 3 and no active modal.
        canUse = GameClient.hasMinLevel(3) && ModalState.getActive(ModalState.instance) == null;
        handleInput(GameClient.registry.getEffectAtPlayer());
    }

    public boolean handleInput(Battle battle) {
        // Returns true whenever the level check passes, even if no key fired. Returns false only
        // below level 3.
        if (GameClient.hasMinLevel(3)) {
            // Even at level 3, an inactive screen, or one with canUse false, returns false here
            // before any key is read.
            if (!active || !canUse) return false;
            // readyAt is compared with wall-clock milliseconds, and any fired action resets it.
            if (System.currentTimeMillis() >= actionTimer.readyAt) {
                // Only one action per ready window. The attack keys win over interact, and
                // interact wins over move.
                if (ClientContext.input.isPressed(Keys.EQUALS) || ClientContext.input.isPressed(Keys.PLUS)) {
                    attack();
                    actionTimer.reset();
                } else if (ClientContext.input.isPressed(Keys.MINUS)) {
                    interact();
                    actionTimer.reset();
                } else if (ClientContext.input.isPressed(Keys.HOME)) {
                    prepareMove();
                    // Re-applies the current speed after prepareMove.
                    setSpeed(this.getSpeed());
                    actionTimer.reset();
                }
            }
            return true;
        }
        return false;
    }

    public void disposeEntities() {
        // Set before the null check, so a screen with no registry is still marked disposed.
        disposed = true;
        EntityRegistry registry = GameClient.registry;
        if (registry == null) return;
        // The registry is walked as an Iterable over every entity it holds.
        for (Entity itEnt : (Iterable<Entity>) registry) {
            // A parent's renderer mesh is synced before the entity's own behaviour. The cast
            // requires that parent behaviour to be a RenderableBase.
            if (itEnt.parent != null
                    && itEnt.needsRedraw()) {
                RenderableBase psm = itEnt.parent.behavior;
                psm.syncFromEntity();
            }
            // Each entity's own behaviour is synced on every call, whether it needs a redraw or
            // not; only the parent's sync depends on needsRedraw.
            itEnt.getBehavior().syncFromEntity();
        }
        // The player is synced apart from the loop, in the same parent-first order.
        ConfigState me = GameClient.registry.player;
        if (me != null) {
            if (me.needsRedraw()) {
                RenderableBase psmPlayer = me.parent.behavior;
                psmPlayer.syncFromEntity();
            }
            me.getBehavior().syncFromEntity();
        }
    }

    public void onEnter() {

    }

    public abstract void onResize(int width, int height);

    public abstract void attack();

    public abstract void interact();

    public abstract void setZoom(double d);

    public abstract void setSpeed(float speed);

    public abstract float getSpeed();

    public abstract void prepareMove();

    public abstract void dispose();

    /**
     * By default a screen can't be left, travel isn't taken and keys aren't consumed, unless a
     * subclass overrides these.
     */
    public boolean canLeave() {
        return false;
    }

    public boolean tryTravel(Unit2 builder, boolean isManager, boolean isPlayback) {
        return false;
    }

    public boolean onKey(byte input, Vector3 pos,
            int world, boolean canLeaveWorld, boolean canDive, boolean canPlayback) {
        return false;
    }

    public void onDirectional(boolean down, short keyCode, short pointer,
            float absx, float absy, float pressure, float tiltX, short limit) {
    }

    public void setPaused(boolean value) {
    }

    public abstract String getMapName();

    public abstract CameraController getBackground();

    public com.badlogic.gdx.math.collision.BoundingBox getCamera() {
        // Null unless a subclass provides a camera box.
        return null;
    }

    public void onPartyUpdate(short[] param) {
        // An empty payload is ignored, and only code 0x9000 is handled.
        if (param.length < 1) {
            return;
        }
        if (param[0] == (short) 0x9000) {
            // The party size is read once, and the same value is set on every entity.
            int size = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY).entries.size();
            ItemIterator it = this.entities.iterator();
            // Every entity must be a PartyMember, or the cast throws. All of them get the same
            // party size.
            while (it.hasNext()) {
                ((PartyMember) it.next()).setPartySize(size);
            }
        }
    }

    public void setFullscreen(boolean fullscreen) {
    }

    public void reloadMap() {
        // Only logs here.
        log.info("Reloading map.");
    }

    public final void updateBoost(Battle battle) {
        StateKind stateKind = battle.state;
        // A regular, unlocked battle clears the timer and the global energy and skips the easing
        // below.
        if (stateKind == StateKind.REGULAR && !battle.hasPending) {
            comboTimer = 0;
            GameClient.gameHandle.energy = 0;
            return;
        }
        // Clears the timer and energy too, but keeps going, so the easing below runs against zero
        // energy.
        if (stateKind == StateKind.DARK_FLASH_UNUSABLE) {
            comboTimer = 0;
            GameClient.gameHandle.energy = 0;
        }
        // the timer falls towards the energy level and rises up to a cap of 6
        float timer = comboTimer;
        // energy is read after the clears above, so in DARK_FLASH_UNUSABLE it is 0 and the timer
        // can only fall.
        float energy = GameClient.gameHandle.energy;
        // Each call moves the timer by twice unitSize, clamped at 0. With unitSize 0.5 the step is
        // 1, so a timer of 3 at energy 0 drops to 2.
        if (timer - energy >= 0 && (comboTimer = timer - ClientContext.graphics.deltaTime * 2.0f) < 0) {
            comboTimer = 0;
        }
        float current = comboTimer;
        // Both branches can run in one call. With timer 3, energy 3 and step 1, the timer goes 3
        // to 2 to 3, so a timer already at the energy level stays put.
        if (energy - current > 0 && (comboTimer = ClientContext.graphics.deltaTime * 2.0f + current) > 6) {
            comboTimer = 6;
        }
    }

    public abstract void onAction(ColorTint action);

    public Overlay getOverlay() {
        return null;
    }

    public abstract void setReady(boolean ready);

    public abstract void pause();

    public void onFocus(boolean hasFocus, int focusedWindow) {
    }

    public abstract void spawnEntities(Entity entity,
                                       Ray ray,
                                       ArrayList actions);

    public void onPause() {

    }

    /** The text boxes shown over this screen, one at a time. */
    public final DialogQueue dialogQueue = DialogQueue.instance;

    /** The input request (onDirectional) that waits for its answer; null while none waits. */
    public Object pendingRequest;
    /** The screen's input requests; their listener is told when a request is answered. */
    public final RequestQueue queue = new RequestQueue();

    public static final class RequestQueue {
        /**
         * Holds only the listener, which is null until it is set.
         */
        public Runnable listener;
    }
}
