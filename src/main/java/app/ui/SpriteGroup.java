package app.ui;

/**
 * The records of one group, by id, as ItemRegistry.sprites holds them per group.
 */
public final class SpriteGroup {
   public RecordBase[] entries;
}
