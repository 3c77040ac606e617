/*
 * Groups several child units into one unit, forwarding most calls to every child or to one chosen
 * child. The slot array is the children's slots flattened in child order and is built once in the
 * constructor. Positional calls such as onDrag, onCellChanged, onTick and onEvent replace the
 * incoming coordinates with fixed per-child offsets when there is more than one child. Waypoints
 * are gathered from the children during onDrag, so getWaypoints returns null until onDrag has run.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/** A unit made up of several child units, to which it forwards most calls. */
public class CompositeNode extends Unit {
    public final GameMode dataSource;
    public BattleTarget[] collisionBoxes;
    public final Unit[] children;
    /**
     * Raw list rebuilt on every onDrag call, so it holds only the waypoints from the most recent
     * drag.
     */
    public ArrayList collected;

    public CompositeNode(byte team, GameMode source, Unit[] children, byte speed) {
        super(team, speed);
        this.dataSource = source;
        this.children = children;
        this.collisionBoxes = Arrays.stream(children).map(Unit::getSlots).flatMap(Stream::of).toArray((size) -> {
            return new BattleTarget[size];
        });
    }

    @Override public final byte maxCount() { return (byte) children.length; }

    @Override
    public final GameMode getProfile() {
        return dataSource;
    }

    @Override
    public final BattleTarget[] getSlots() {
        return collisionBoxes;
    }

    @Override
    public final String getName() {
        String[] names = new String[children.length];
        for (int i = 0; i < children.length; i++) {
            names[i] = children[i].getKind();
        }
        return Strings4.format((byte)2, Category2.MESSAGES, 15, 10, names);
    }

    @Override
    public final Unit select(byte index) {
        // An index outside the children, such as -1, selects the composite itself rather than a
        // child.
        return index >= 0 && index < children.length ? children[index] : this;
    }

    @Override
    public final byte rankAgainst(Unit unit) {
        // Compares by identity and returns the child's position, or -1 when the unit is not a
        // direct child.
        for (byte i = 0; i < children.length; i++) {
            if (unit == children[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final byte stateOf(int item) {
        Unit u;
        for (byte i = 0; i < children.length; i++) {
            // Returns the first child that is a WearableItem with a matching itemId; children of
            // other types never match.
            if ((u = children[i]) instanceof WearableItem && ((WearableItem) u).itemId == item) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void onDrag(float x, float z) {
        collected = new ArrayList();
        for (int i = 0; i < children.length; i++) {
            // With several children the arguments are overridden: the first child gets (-0.46,
            // -0.46) and every later child (0.46, 0.46). A single child receives the caller's
            // values.
            if (children.length > 1) {
                if (i < 1) {
                    x = -0.46F;
                } else {
                    x = 0.46F;
                }
                if (i < 1) {
                    z = -0.46F;
                } else {
                    z = 0.46F;
                }
            }
            children[i].onDrag(x, z);
            if (children[i].getWaypoints() != null) {
                collected.addAll(children[i].getWaypoints());
            }
        }
    }

    @Override
    public final void onCellChanged(int xx, int zz) {
        for (int i = 0; i < children.length; i++) {
            if (children.length > 1) {
                // Same pattern as onDrag, with (-24, -12) for the first child and (24, 12) for the
                // rest.
                if (i < 1) {
                    xx = -24;
                } else {
                    xx = 24;
                }
                if (i < 1) {
                    zz = -12;
                } else {
                    zz = 12;
                }
            }
            children[i].onCellChanged(xx, zz);
        }
    }

    @Override
    public final void onDeath() {
        Unit[] unitArr = children;
        for (Unit u : unitArr) {
            u.onDeath();
        }
    }

    @Override
    public final void reset() {
        Unit[] unitArr = children;
        for (Unit u : unitArr) {
            u.reset();
        }
    }

    @Override
    public final List getWaypoints() {
        return collected;
    }

    @Override
    public final FrameHandle getController() {
        // Uses the first child, so calling this with no children throws.
        return children[0].getController();
    }

    @Override
    public final boolean isMovable() {
        Unit[] unitArr = children;
        for (Unit u : unitArr) {
            if (!u.isMovable()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String getSubtitle() {
        return children[0].getSubtitle();
    }

    @Override
    public final String getKind() {
        // No children gives "", one gives that child's kind, and more use message id 200458 +
        // (count - 2); three children, for example, use 200459.
        return children.length != 0 ? children.length != 1 ? Strings4.formatArgs(200458 + (children.length - 2), Arrays.stream(children).map(Unit::getKind).toArray((size) -> {
            return new String[size];
        })) : children[0].getKind() : "";
    }

    @Override
    public final String describeSlot(byte part) {
        // The part number serves both as the child index and as the argument passed to that child.
        return children[part].describeSlot(part);
    }

    @Override
    public final boolean isFortified(byte part) {
        return children[part].isFortified(part);
    }

    @Override
    public final boolean applyOrder(ActionQueue orders, boolean noLine, String name, byte count, Variant[] items, int gold) {
        Unit3 u;
        // Only when this unit's team differs from the battle's side id, a disabled
        // SelectionOverlay is queued for each living slot of this team whose x velocity is
        // positive.
        if (team != orders.battle.getSideId()) {
            for (byte i = 0; i < orders.battle.getSlotCount(team); i++) {
                if ((u = orders.battle.getSlot(team, i)) != null && !u.state.isDead() && u.movement.velocity.x > 0.0f) {
                    SelectionOverlay order = new SelectionOverlay(u);
                    order.enabled = false;
                    orders.enqueue(order);
                }
            }
        }
        boolean applied = false;
        for (byte i = 0; i < children.length; i++) {
            MoveToAction p = new MoveToAction(this, i);
            orders.actions.add(p);
            // The result is true if any child's item applied or any log line below was written;
            // name must be non-null whenever noLine is false.
            if (items != null && items.length > i) {
                applied |= orders.apply(items[i]);
            }
        }
        if (!noLine && !name.isEmpty()) {
            applied = true;
            // A count above 1 selects message 5018 instead of 5017.
            orders.log(Strings4.formatArgs(count > 1 ? 5018 : 5017, name, getKind()));
        }
        if (!noLine && gold > 0) {
            applied = true;
            orders.log(Strings4.format((byte)2, Category2.MESSAGES, 15, 58, name, gold + ""));
        }
        return applied;
    }

    @Override
    public final byte getDefault() {
        // currentIndex() is inherited; a negative index falls back to the first child.
        byte current = currentIndex();
        if (current >= 0) {
            return children[current].getDefault();
        }
        return children[0].getDefault();
    }

    @Override
    public final short getDamage() {
        byte current = currentIndex();
        if (current >= 0) {
            return children[current].getDamage();
        }
        return children[0].getDamage();
    }

    @Override
    public final void dispose() {
        Unit[] unitArr = children;
        for (Unit u : unitArr) {
            u.dispose();
        }
    }

    @Override
    public final void onSelect(Renderer context) {
        Unit[] unitArr = children;
        for (Unit u : unitArr) {
            u.onSelect(context);
        }
    }

    @Override
    public final void onTick(float phi, byte index) {
        float offset;
        // Only children[index] is ticked, and phi is replaced. Two children get ±0.76; otherwise
        // the offset is -1.52 + index*0.76, so index 0 gives -1.52 and index 2 gives 0.
        if (children.length == 2) {
            if (index < 1) {
                offset = -0.76f;
            } else {
                offset = 0.76f;
            }
        } else {
            offset = (-1.52f) + (index * 0.76f);
        }
        children[index].onTick(offset, index);
    }

    @Override
    public final void onEvent(int n, boolean blend) {
        int newN;
        for (int i = 0; i < children.length; i++) {
            if (children.length == 2) {
                if (i < 1) {
                    newN = (-8) * 3;
                } else {
                    newN = 8 * 3;
                }
            } else {
                // The incoming n is ignored here; for three children this gives 36, 12 and -12,
                // and a lone child gets 12.
                newN = ((-8) * 3 * i) + (children.length * (8 / 2) * 3);
            }
            children[i].onEvent(newN, blend);
        }
    }
}
