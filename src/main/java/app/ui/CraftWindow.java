package app.ui;

/**
 * The crafting window for the current battle state; the HUD keeps its place between openings.
 */
public class CraftWindow extends WindowWidget {
    public final HudScreen2 hud;
    public final BattleState battleState;

    public CraftWindow(final HudScreen2 hud, final BattleState battleState) {
        this.hud = hud;
        this.battleState = battleState;
        this.setName("craft-window");
    }
}
