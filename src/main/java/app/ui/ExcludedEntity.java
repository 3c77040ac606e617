package app.ui;

/**
 * An entity that the tiles which draw under a stepping entity (TileRenderer) leave bare.
 */
public interface ExcludedEntity {
}
