/*
 * Base for the drawers of one tile layer: each subclass fixes its kind at construction and draws
 * through process.
 */
package app.ui;

/**
 * Draws one layer of a tile through a tile's rules; its kind tells the layers apart.
 */
public abstract class Processor {
    public final byte kind;

    public Processor(final byte kind) {
        this.kind = kind;
    }

    public abstract void process(Unit2 unit, Entity entity, Renderer renderer, int stack, int x, int y, int top);
}
