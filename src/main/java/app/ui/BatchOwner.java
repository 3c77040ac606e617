package app.ui;

/**
 * Whoever a {@link VertexBatcher} builds for; the batcher only keeps the reference, and nothing
 * in the package asks it for more.
 */
public interface BatchOwner {
}
