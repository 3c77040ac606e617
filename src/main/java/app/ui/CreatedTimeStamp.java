/*
 * When applied, shows message 5000 and marks the queue's battle ended, stamping the end time in
 * epoch seconds.
 */
package app.ui;

public final class CreatedTimeStamp extends LayerEntry {
  @Override
  public final void apply(final ActionQueue queue) {
    queue.showMessage(Strings4.getString(5000));
    final BattleState battle = queue.battle;
    battle.ended = true;
    battle.endTime = (int) (System.currentTimeMillis() / 1000L);
  }
}
