package app.ui;

/**
 * The shapes placed on a tile, which {@link Entity2#getShape()} returns; a tile creates its set
 * empty on the first call.
 */
public class EntityShape {
}
