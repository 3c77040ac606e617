/*
 * A battle participant owns its slots and flags. The base class treats it as a single member, with
 * maxCount 1 and select returning itself; a subclass that overrides those two makes currentIndex,
 * isAlive and getUnitAt walk its members instead. Most other methods are hooks with neutral
 * defaults: -1, false, empty strings, an empty list or no action.
 */
package app.ui;

import java.util.Collections;
import java.util.List;

/**
 * One side's participant in a battle: a wild troop, a trainer, a player or a group of them. It
 * holds the party slots the battle reports for it; a plain participant is its own only member.
 */
public abstract class Unit {
    public final byte team;
    public final BattleTarget[] slots;
    public final BattlerFlags store = new BattlerFlags();
    public boolean alive;
    public final BattlerInfo info = new BattlerInfo();

    public Unit(byte team, byte slotCount) {
        this.team = team;
        // A negative count gives no slots; each slot is stamped with the team as its side id and
        // with its own index.
        this.slots = new BattleTarget[Math.max(0, slotCount)];
        for (int i = 0; i < this.slots.length; i++) {
            this.slots[i] = new BattleTarget();
            this.slots[i].sideId = team;
            this.slots[i].unitIndex = (byte) i;
        }
    }

    public abstract GameMode getProfile();

    public abstract String getName();

    public abstract String getSubtitle();

    public abstract String getKind();

    public String getLabel() {
        return this.getKind();
    }

    public BattleTarget[] getSlots() {
        return this.slots;
    }

    public byte maxCount() {
        return 1;
    }

    public Unit select(byte index) {
        return this;
    }

    public byte rankAgainst(Unit unit) {
        // Answers 0 for this very participant and -1 for any other.
        return unit == this ? (byte) 0 : (byte) -1;
    }

    public byte stateOf(int item) {
        return -1;
    }

    /**
     * The member whose turn it is: the first that still has a creature standing, or -1.
     */
    public final byte currentIndex() {
        for (byte i = 0; i < this.maxCount(); i++) {
            for (BattleTarget target : this.select(i).getSlots()) {
                // A creature stands when its slot reports presence 1 and its state is not dead;
                // members are tried in order, so the lowest such index wins.
                if (target.presence == 1 && !target.state.isDead()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Alive while a member still has a creature standing, or while alive is forced on.
     */
    public boolean isAlive() {
        // When the alive flag is set, the member scan is skipped.
        return this.alive || this.currentIndex() >= 0;
    }

    public boolean isMovable() {
        return true;
    }

    public boolean isFortified(byte part) {
        return false;
    }

    public String describeSlot(byte part) {
        return this.getKind();
    }

    public String describeFor(BattleState battle) {
        return "";
    }

    public String buildSummary(BattleState battle) {
        return "";
    }

    /**
     * Queues this participant's entry and the item it brings; true when something was applied.
     */
    public boolean applyOrder(ActionQueue queue, boolean quiet, String name, byte count, Variant[] items, int gold) {
        // A MoveToAction with 0 is queued on every call, even with no items; apply is called only
        // for the first item, and only when one exists.
        queue.actions.add(new MoveToAction(this, (byte) 0));
        return items != null && items.length > 0 && queue.apply(items[0]);
    }

    public byte getDefault() {
        return 0;
    }

    public byte getDefaultSlot() {
        // Follows getDefault, so a subclass that overrides only getDefault changes both.
        return this.getDefault();
    }

    public short getDamage() {
        return -1;
    }

    public short getSpeed() {
        return -1;
    }

    public FrameHandle getController() {
        return null;
    }

    public List getWaypoints() {
        return Collections.emptyList();
    }

    public void onStart() {
    }

    public void onDrag(float x, float z) {
    }

    public void onCellChanged(int column, int row) {
    }

    public void onTick(float offset, byte index) {
    }

    public void onEvent(int n, boolean blend) {
    }

    public void onSelect(Renderer renderer) {
    }

    public void render(Renderer renderer) {
    }

    public void onDeath() {
    }

    public void reset() {
    }

    public void dispose() {
    }

    /**
     * The member that the slot of the index belongs to: the members' slots follow one another in
     * member order. -1 when no member has that many slots.
     */
    public byte getUnitAt(int index) {
        // With members of 2 and 3 slots, index 3 skips the first member's 2 slots and lands at 1
        // in member 1; index 5 runs past both and gives -1.
        for (byte i = 0; i < this.maxCount(); i++) {
            int count = this.select(i).getSlots().length;
            if (index < count) {
                return i;
            }
            index -= count;
        }
        return -1;
    }
}
