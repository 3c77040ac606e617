package app.ui;

public final class ConditionalTrigger extends DefaultRules {
    @Override
    public void onEnter(final Entity game, final Unit2 unit) {
        // Queues no spinning model while a prune is pending, the game is disabled or a screen is current.
        if (game.isEnabled() && !unit.prunePending() && !GameClient.clientHolder.currentScreen()) {
            unit.enqueue(new SpinningModelEffect(unit));
        }
    }
    
    @Override
    public boolean allowsExit() {
        return false;
    }
}
