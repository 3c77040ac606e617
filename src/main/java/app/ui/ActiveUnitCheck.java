/*
 * Reports the wrapped mover's finished flag, but only while the registry's effect at the player
 * has an id equal to that mover's map world width. In every other case it reports false.
 */
package app.ui;

public final class ActiveUnitCheck implements Selectable {

    public final Mover source;

    public ActiveUnitCheck(final Mover team) {
        this.source = team;
    }

    @Override
    public boolean isSelected(final boolean shouldClear, final int source) {
        final EntityRegistry instance = GameClient.registry;
        // Both null checks run before the id comparison, so a missing registry or missing effect
        // gives false.
        if (instance != null && instance.getEffectAtPlayer() != null && GameClient.registry.getEffectAtPlayer().getId() == this.source.map.getWorldWidth()) {
            return this.source.finished;
        }
        return false;
    }
}
