/*
 * Two integer-keyed maps, both created empty: one for the category's loaded sprites and one for
 * their replacements.
 */
package app.ui;

/**
 * The sprites of one trainer category by sprite id: the game's own, loaded from the ROM, and custom
 * ones that take their place.
 */
public final class TrainerSpriteSet {
    public final IntMap customSprites = new IntMap();
    public final IntMap defaultSprites = new IntMap();
}
