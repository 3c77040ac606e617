/*
 * Controls a hidden body sprite that moves to height 7.725 when active and 0.5 when idle, and can
 * carry the player. setLayers decodes a code-and-state channel into setState. setState sets the
 * active flag and either snaps the body to its height or attaches the player's movement and
 * effects to it. It then raises or lowers a 3x3 block of collision tiles. Each update moves the
 * body toward its target height at 5 units per second; on arrival it plays and stops sounds and
 * detaches any linked player.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class VehicleController extends EntityList2 {
    /**
     * Static scratch vector reused by every instance in update and setState, so it carries no
     * state between calls.
     */
    public static final Vector3 sharedPosition = new Vector3();

    public boolean isActive;
    public boolean isTracking;
    public ConfigState linkedTarget;
    public ActionDef body;

    public VehicleController(MatrixLayer layer) {
        super(layer);
        this.isActive = false;
        this.isTracking = false;
        this.linkedTarget = null;
        // The body starts at the idle height 0.5, hidden and looping animation 0, before it is
        // added as a sprite.
        this.body = ActionBuilder.getInstance().create((byte) 4, 111, false);
        this.body.transform.setTranslation(3.875f, 0.5f, 5.125f);
        this.body.visible = false;
        this.body.playAnimation(0, true);
        this.addSprite(this.body);
    }

    @Override
    public void update(float deltaTime) {
        Vector3 pos = sharedPosition;
        this.body.transform.getPosition(pos);
        // Set Y limit: active = 7.725, idle = 0.5
        float targetY = this.isActive ? 7.725f : 0.5f;

        if (pos.y < targetY) {
            // The step uses ClientContext.graphics.deltaTime rather than the parameter, and the
            // clamp stops overshoot. Example: at y 7.6 with 0.05 elapsed the step reaches 7.85,
            // which is clamped to 7.725.
            pos.y += 5.0f * ClientContext.graphics.deltaTime;
            if (pos.y >= targetY) {
                pos.y = targetY;
            }

            this.body.transform.setPosition(pos);
        } else if (pos.y > targetY) {
            pos.y -= 5.0f * ClientContext.graphics.deltaTime;
            if (pos.y <= targetY) {
                pos.y = targetY;
            }

            this.body.transform.setPosition(pos);
        } else {
            // Reached on a later update once y equals the target, which is how arrival is
            // detected.
            this.isTracking = false;

            if (this.linkedTarget != null) {
                // Sound 1552 on layer 4: start;
                GameClient.sounds.startSound(false, (byte) 4, (short) 1552, 0.0F);
                // Sound 1561 on layer 4: stop;
                GameClient.sounds.stopSound((byte) 4, (short) 1561);
                // Clearing both overlays releases the player's movement and effects from the body,
                // undoing what setState attached.
                MoveController mover = this.linkedTarget.moveController;
                mover.setOverlay(null, false, Vector3.Zero);
                MoveController mover2 = this.linkedTarget.parent.effects;
                mover2.setOverlay(null, false, Vector3.Zero);
                this.linkedTarget = null;
            }
        }

        // The base update runs after the height step on every call.
        super.update(deltaTime);
    }

    @Override
    public void setLayers(short[] channel) {
        // A channel needs a code and a state, so shorter arrays are ignored; unknown codes also do
        // nothing.
        if (channel.length < 2) {
            return;
        }

        switch (channel[0]) {
            case 4699:
                this.setState(channel[1], null);
                break;
            // If the registry's player is null, this behaves like code 4699 and snaps the body.
            case 4700:
                EntityRegistry registry = GameClient.registry;
                if (registry == null) {
                    break;
                }

                this.setState(channel[1], registry.player);
                break;
        }
    }

    public void setState(short state, ConfigState owner) {
        // Set active flag: state == 1
        this.isActive = state == 1;

        if (owner == null) {
            Vector3 pos = sharedPosition;
            this.body.transform.getPosition(pos);
            // Reset Y to active (7.725) or idle (0.5)
            pos.y = this.isActive ? 7.725f : 0.5f;
            this.body.transform.setPosition(pos);
            this.body.release();
            this.linkedTarget = null;
        } else {
            // The rider attached here is re-read from the registry's player, so owner only selects
            // this branch.
            this.isTracking = true;
            // Sound 1552 on layer 4: stop;
            GameClient.sounds.stopSound((byte) 4, (short) 1552);
            ConfigState player = GameClient.registry.player;
            if (player != null) {
                this.linkedTarget = player;
                MoveController mover = player.moveController;
                mover.setOverlay(this.body, true, Vector3.Zero);
                MoveController mover2 = player.parent.effects;
                mover2.setOverlay(this.body, true, Vector3.Zero);
                GameClient.gameHandle.activeDialog = new OwnerSideCondition(this);
            }
        }

        // Sets the 3x3 tiles around (15, 20) at level 0 to height 31 when active or 2 when idle.
        // The first missing tile ends the method, leaving the remaining tiles unchanged.
        for (int dx = -1; dx < 2; ++dx) {
            for (int dy = -1; dy < 2; ++dy) {
                Unit2 tile = this.world.getTileAt(15 + dx, 20 + dy, 0);
                if (tile == null) {
                    return;
                }

                ((CollisionTile) tile).height = this.isActive ? 31.0f : 2.0f;
            }
        }
    }
}
