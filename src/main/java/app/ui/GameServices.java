/*
 * Holds one shared instance. overlay starts null and, being public, can be replaced by any code.
 */
package app.ui;

/**
 * What the battle scenes share: the overlay that a creature's change of form (RewardScene) puts
 * over the field, made on its first need.
 */
public final class GameServices {
    public static final GameServices instance = new GameServices();
    public SceneOverlay overlay;
}
