/*
 * Stores the HUD and battle state it was opened for and names itself craft-window; it adds no
 * content of its own.
 */
package app.ui;

/**
 * The crafting window for the current battle state; the HUD keeps its place between openings.
 */
public class CraftWindow extends WindowWidget {
    public final GameHud hud;
    public final BattleState battleState;

    public CraftWindow(final GameHud hud, final BattleState battleState) {
        this.hud = hud;
        this.battleState = battleState;
        this.setName("craft-window");
    }
}
