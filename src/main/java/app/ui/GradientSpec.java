/*
 * Holds a gradient's orientation, spread and ordered color stops in public final fields with plain
 * getters. The stops array is kept as given, so stops() hands out that same array, and writes
 * through it reach every reader.
 */
package app.ui;

/**
 * The description a GradientPaint is built from: its axis, how it spreads and its stops in order.
 */
public final class GradientSpec {
    public final Orientation orientation;
    public final Spread spread;
    public final ColorStop[] stops;

    public GradientSpec(Orientation orientation, Spread spread, ColorStop... stops) {
        this.orientation = orientation;
        this.spread = spread;
        this.stops = stops;
    }

    public Orientation orientation() {
        return this.orientation;
    }

    public Spread spread() {
        return this.spread;
    }

    public int stopCount() {
        return this.stops.length;
    }

    /**
     * Index must be from 0 to stopCount() - 1; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public ColorStop stop(int index) {
        return this.stops[index];
    }

    public ColorStop[] stops() {
        return this.stops;
    }
}
