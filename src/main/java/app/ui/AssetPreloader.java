/*
 * A no-op hook: preload accepts any model id and returns at once.
 */
package app.ui;

/**
 * Loads a creature model ahead of its showing (PetSelectScreen asks for the next pet's model).
 * Placeholder: the models come from CreatureSpriteRegistry, which holds no creature art, so there is
 * nothing to load ahead and it does nothing.
 */
public final class AssetPreloader {
    public static void preload(short modelId) {
    }
}
