/*
 * Abstract map unit that holds a short grid position and a small queue of render commands, with
 * most behaviour supplied by subclasses or by the DefaultRules they return. Commands arrive
 * through enqueue, which creates the queue on first use with room for four, drops new commands
 * once four are held, and notifies the battle context. prunePending later removes null or visible
 * commands and reports whether any remain. Movement, interaction and path shape checks all go
 * through getRules(), so subclasses must return non-null rules before those are called. Optional
 * capabilities default to zero, null or false, or throw when a subclass does not support them.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public abstract class Unit2 {

    public short posX;
    public short posY;

    /** Queued render commands; holds at most four. */
    public ActorList pending = null;

    public Unit2(short x, short y) {
        this.posX = x;
        this.posY = y;
    }

    public abstract Battle getContext();

    /**
     * True only for Vehicle instances unless a subclass overrides this.
     */
    public boolean isSpecial() {
        return (this instanceof Vehicle);
    }

    public short getPosX() { return this.posX; }
    public short getPosY() { return this.posY; }

    public abstract byte getType();
    public float getWeight() { return 0; }
    public void setWeight(float weight) {}
    public float getSpeed() { return 0; }
    public abstract byte getLevel();
    public abstract byte getSide();
    public abstract DefaultRules getRules();
    /**
     * Rules cannot be replaced unless a subclass overrides this.
     */
    public void setRules(DefaultRules rules) {
        throw new RuntimeException();
    }
    public abstract boolean isActive();
    public abstract boolean canMove(byte facing);
    public abstract boolean canAttack(byte facing);
    public abstract boolean isBlocked();
    public boolean isFrozen() { return false; }
    public boolean isSelected() { return false; }
    public TileDefinition getTarget() { return null; }

    public short getPriority() {
        return 0;
    }

    /**
     * Removes null entries and entries whose isVisible() returns true
     * from the queue.
     *
     * @return If any queued entries remain.
     */
    public final boolean prunePending() {
        final ActorList pending;
        // Reads the field once into a local so the null check and the loop use the same list.
        if ((pending = this.pending) == null) {
            return false;
        }
        if (pending.size == 0) {
            return false;
        }
        // Removal goes through the iterator so entries can be dropped while the list is being
        // walked.
        for (final ItemIterator i = pending.iterator(); i.hasNext(); ) {
            final RenderCommand e;
            if (
                ((e = (RenderCommand)i.next()) == null) ||
                (e.isVisible())
            ) {
                i.remove();
            }
        }
        // Example: three entries, two visible and one not, leave one entry and return true.
        return (this.pending.size != 0);
    }

    /** Adds a render command to the queue unless it already holds more than three. */
    public final void enqueue(RenderCommand effect) {
        Cache2.flush();
        if (this.pending == null) {
            this.pending = new ActorList(false, 4);
        }
        final ActorList pending;
        // At size 4 the new command is dropped silently and the context is not notified.
        if ((pending = this.pending).size > 3) {
            return;
        }
        pending.add(effect);
        // The context is notified only after a successful add.
        this.getContext().notifyEnqueued(this);
    }

    /** Delegates to the rules' movement check. */
    public boolean checkMove(Unit2 context, Entity map, byte direction, byte side) {
        return this.getRules().canMove(context, map, direction);
    }

    /** Delegates to the rules' interaction check. */
    public boolean checkInteract(Unit2 context, Entity map, byte direction, byte side) {
        return this.getRules().canAttack(context, map, direction, side);
    }

    /** Returns the shape provided by the rules. */
    public MapAction getPathFinder(Entity map) {
        return this.getRules().getShape();
    }

    public Unit2 getNeighbor(byte i) {
        return null;
    }

    public Vector3 getCommand() {
        throw new UnsupportedOperationException();
    }

    public abstract void moveTo(byte direction, short amount);

    public void handleEvent(byte code, CollisionTile cell) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        // Prints position and weight as {x, y weight}, using the getters so subclass overrides of
        // getWeight show up.
        return Strings.builder("{")
            .append(this.getPosX())
            .append(", ")
            .append(this.getPosY())
            .append(" ")
            .append(this.getWeight())
            .append("}")
            .toString();
    }
}
