/*
 * The interface that shader input setters implement: isGlobal tells whether the value is set once
 * per pass, and set writes it for one renderable.
 */
package app.ui;

/**
 * A shader input's setter: whether its value is the same for the whole pass (global), and how it
 * writes the value for one renderable and its attributes.
 */
public interface FilterBase {
    boolean isGlobal(RenderContext context, int input);

    void set(RenderContext context, int input, Renderable key, BitSortedList attributes);
}
