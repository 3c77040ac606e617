/*
 * Holds a bare array of records, null until something assigns it.
 */
package app.ui;

/**
 * The records of one group, by id, as MapRegistry.sprites holds them per group.
 */
public final class SpriteGroup {
   public RecordBase[] entries;
}
