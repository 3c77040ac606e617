/*
 * Tracks one grid move at a time and interpolates a position from a start cell to a target cell.
 * apply reads a MapAction, shifts the target by its direction and distance, and records timing
 * from TimeState.currentTime. The current* methods then report the in-between position, either in
 * 1/16 fixed point or as quarter-unit floats. Once the move's time has passed they snap to the
 * target. enqueue appends non-null actions to pending while holding its lock, and INSTANCE
 * provides one shared queue.
 */
package app.ui;

import java.util.LinkedList;

public final class TweenQueue {
    public static final TweenQueue INSTANCE = new TweenQueue();
    public final LinkedList pending = new LinkedList();
    public short targetX = 0;
    public short targetY = 0;
    public short startX = 0;
    public short startY = 0;
    public long lastXTime = 0L;
    public long lastYTime = 0L;
    public long startTime = 0L;
    public long endTime = 0L;
    public int duration = 0;
    public int speed = 0;

    /**
     * Null entries are skipped and the order is kept; appends from other threads are serialized
     * only if they lock pending as well.
     */
    public final void enqueue(MapAction... nodes) {
        synchronized (this.pending) {
            MapAction[] array = nodes;
            int length = nodes.length;

            for (int index = 0; index < length; ++index) {
                MapAction node;
                if ((node = array[index]) != null) {
                    this.pending.add(node);
                }
            }

        }
    }

    /**
     * Zeroes every coordinate and timer but leaves pending untouched, so queued actions survive a
     * reset.
     */
    public final void reset() {
        byte zero = 0;
        this.targetY = (short) zero;
        this.targetX = (short) zero;
        this.startY = (short) zero;
        this.startX = (short) zero;
        this.speed = 0;
        this.lastYTime = 0L;
        this.lastXTime = 0L;
        this.startTime = 0L;
        this.endTime = 0L;
        this.duration = 0;
    }

    /**
     * Each cell takes duration/speed time units, and the move lasts |startX − targetX| cells. Take
     * startX 2, targetX 5, duration 100 and speed 10: each cell takes 10 units, so at elapsed 15
     * the result is 32 + 24 = 56.
     */
    public final int currentXFixed() {
        if (this.speed > 0 && this.startX != this.targetX) {
            long elapsed;
            if ((elapsed = TimeState.currentTime - this.startTime) < Math.abs(this.startX - this.targetX) * (this.duration / this.speed)) {
                return this.startX > this.targetX ? this.startX * 16 - (int) (elapsed * 16L / (long) (this.duration / this.speed)) : this.startX * 16 - (int) (elapsed * 16L / (long) (this.duration / this.speed)) * -1;
            }
        }

        // When the time is up, or there is no speed or movement, startX is snapped to targetX, so
        // later calls take this path directly.
        return (this.startX = this.targetX) * 16;
    }

    /**
     * Y counterpart of currentXFixed; it tests startY < targetY instead, but each branch still
     * moves 16 per cell-time toward the target.
     */
    public final int currentYFixed() {
        if (this.speed > 0 && this.startY != this.targetY) {
            long elapsed;
            if ((elapsed = TimeState.currentTime - this.startTime) < Math.abs(this.startY - this.targetY) * (this.duration / this.speed)) {
                return this.startY < this.targetY ? this.startY * 16 + (int) (elapsed * 16L / (long) (this.duration / this.speed)) : (int) (elapsed * 16L / (long) (this.duration / this.speed)) * -1 + this.startY * 16;
            }
        }

        return (this.startY = this.targetY) * 16;
    }

    /**
     * Float variant in quarter units: each cell counts 0.25, and duration/speed is divided in
     * floating point. Duration 100 with speed 3 therefore gives 33.33 units per cell, not 33.
     */
    public final float currentXFloat() {
        if (this.speed > 0 && this.startX != this.targetX) {
            float elapsed;
            if ((elapsed = (float) (TimeState.currentTime - this.startTime)) < (float) this.duration / (float) this.speed * (float) Math.abs(this.startX - this.targetX)) {
                return this.startX > this.targetX ? (float) this.startX * 0.25F - 0.25F * elapsed / ((float) this.duration / (float) this.speed) : (float) this.startX * 0.25F - 0.25F * elapsed / ((float) this.duration / (float) this.speed) * -1.0F;
            }
        }

        // Snaps just as the fixed-point version does, updating startX as a side effect.
        this.startX = this.targetX;
        return (float) this.startX * 0.25F;
    }

    /**
     * Y counterpart of currentXFloat, moving 0.25 per cell-time toward targetY.
     */
    public final float currentYFloat() {
        if (this.speed > 0 && this.startY != this.targetY) {
            float elapsed;
            if ((elapsed = (float) (TimeState.currentTime - this.startTime)) < (float) this.duration / (float) this.speed * (float) Math.abs(this.startY - this.targetY)) {
                return this.startY < this.targetY ? elapsed * 0.25F / ((float) this.duration / (float) this.speed) + (float) this.startY * 0.25F : 0.25F * elapsed / ((float) this.duration / (float) this.speed) * -1.0F + (float) this.startY * 0.25F;
            }
        }

        this.startY = this.targetY;
        return (float) this.startY * 0.25F;
    }

    public final void apply(MapAction node) {
        short oldX = this.targetX;
        short oldY = this.targetY;
        short newX = oldX;
        short newY = oldY;
        // Direction 0 adds distance to y, 1 subtracts it from y, 2 subtracts it from x and 3 adds
        // it to x; any other direction leaves the target in place.
        switch (node.direction) {
            case 0:
                newY = (short) (oldY + node.distance);
                break;
            case 1:
                newY = (short) (oldY - node.distance);
                break;
            case 2:
                newX = (short) (oldX - node.distance);
                break;
            case 3:
                newX = (short) (oldX + node.distance);
        }

        // Ordinals 104 and 105 replace the direction step with a fixed one-cell diagonal. 105
        // falls through to the shared break. 108 clears all state and returns without recording a
        // move.
        switch (node.ordinal()) {
            case 104:
                newX = (short) (this.targetX + 1);
                newY = (short) (this.targetY - 1);
                break;
            case 105:
                newX = (short) (this.targetX - 1);
                newY = (short) (this.targetY + 1);
            case 106:
            case 107:
            default:
                break;
            case 108:
                this.reset();
                return;
        }

        this.targetX = newX;
        this.targetY = newY;
        // The old target becomes the new start, so a move begun before the previous one finished
        // restarts from that previous target.
        this.startX = oldX;
        this.startY = oldY;
        // Distance doubles as speed, so a zero-distance action gives speed 0 and the current*
        // methods return the target at once.
        this.speed = node.distance;
        // lastYTime is stamped only for an untimed action with no positive distance; every other
        // action stamps lastXTime.
        if (node.distance <= 0 && !node.timed) {
            this.lastYTime = TimeState.currentTime;
        } else {
            this.lastXTime = TimeState.currentTime;
        }

        // An untimed zero-distance action keeps the old startTime, but since its speed is 0 no
        // interpolation reads it.
        if (node.distance > 0 || node.timed) {
            this.startTime = TimeState.currentTime;
        }

        this.duration = node.duration;
        // endTime is absolute: duration 300 applied at time 1000 gives 1300.
        this.endTime = TimeState.currentTime + (long) node.duration;
    }
}
