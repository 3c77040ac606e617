/*
 * Holds the BattleScreen3 it belongs to and adds no drawing or layout of its own.
 */
package app.ui;

/**
 * The view that opens over the game's widgets once the select-all animation of a battle screen
 * has played; no file gives its content, so it shows none.
 */
public final class HostView extends Widget {
   public final BattleScreen3 host;

   public HostView(BattleScreen3 host) {
      this.host = host;
   }
}
