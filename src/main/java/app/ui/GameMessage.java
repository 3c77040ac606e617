package app.ui;

/**
 * A message the battle screen hears through BattleScreen.onMessage; it carries nothing that a
 * screen reads.
 */
public final class GameMessage {
}
