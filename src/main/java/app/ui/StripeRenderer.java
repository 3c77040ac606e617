/*
 * Performs a battle action in one of two modes fixed by the constructor. Kind 1 posts one
 * formatted message naming both lead units. Kind 0 runs a three-round comparison over a two-row
 * pattern table. In that mode sendAction shows a scoreboard, posts an intro, schedules processRow
 * for each round and then schedules emitResult. These calls share a two-byte score array that
 * processRow fills and emitResult reads to announce a draw or a winner.
 */
package app.ui;

public final class StripeRenderer extends FlaggedEntity implements ActionSender2 {

	public final byte kind;
	public final byte[][] patterns;

	@Override
	public final byte getTileType() {
		return 81;
	}

  /**
   * Only kind 1 is accepted here, and it carries no pattern table; any other value throws
   * RuntimeException.
   */
  public StripeRenderer(byte animation) {
		if (animation == 1) {
		  this.kind = animation;
      patterns = null;
		} else throw new RuntimeException();
	}

  /**
   * Only kind 0 is accepted; processRow later reads pattern rows 0 and 1 at indices 0 to 2.
   */
  public StripeRenderer(byte celesta, byte[][] patterns) {
		if (celesta == 0) {
		  this.kind = celesta;
		  this.patterns = patterns;
		} else throw new RuntimeException();
	}

  @Override
  public final void sendAction(Unit3 source, Unit3 target, boolean thing, boolean diff, short value, boolean active, ActionQueue action, EntityFlags marker) {
    byte k3 = kind;
    BattleState battle = action.battle;
    if (battle == null) return;
    byte sz = battle.getSideId(), o = battle.getOpponentSide();
    Unit3 p = battle.getSlot(sz, (byte) 0), tmp = battle.getSlot(o, (byte) 0);
    // Both sides' slot-0 units must exist; otherwise nothing is posted or scheduled.
    if (p == null || tmp == null) return;
    String[] whoa = new String[]{p.getDisplayName(), tmp.getDisplayName()};
    byte[] armBone;
    switch (k3) {
      case 0:
        byte[][] tint;
        tint = patterns;
        if (action.scoreBoard == null) {
          ScoreBoard f1;
          action.scoreBoard = f1 = new ScoreBoard(p.getDisplayName(), tmp.getDisplayName());
          action.addOverlay(f1, action.getOverlayLayer());
        }
        final byte[] ms = new byte[2];
        final ActionQueue one = action;
        for (int j1 = 0; j1 < 4; ++j1) {
          if (j1 == 0) one.addMessage(Strings4.text(206001));
          else{
            int row = j1 - 1;
            // Iterations 1 to 3 schedule rows 0 to 2 with delays of 2000, 4000 and 6000.
            TaskScheduler.instance.scheduleDelayed(() -> processRow(one, row, tint, ms), j1 * 2000);
          }
        }
        Unit3 hero = tmp;
        TaskScheduler.instance.scheduleDelayed(() -> emitResult(ms, one, whoa, hero, p, sz, o, battle), 8500L);
        break;
      case 1:
        action.addMessage(Strings4.format(206008, armBone = new byte[]{(byte) 5, (byte) 6}, whoa));
        break;
    }

  }

  public static void processRow(ActionQueue one, int index1, byte[][] func, byte[] trap) {
    one.addCallbackMessage(Strings4.text(206002 + index1), "", () -> notifyListener(one, index1, func));
    byte terrain;
    // A tied row gives each side one point; otherwise the side with the larger byte gets two, e.g.
    // 3 against 5 adds 2 to trap[1].
    if ((terrain = func[0][index1]) == func[1][index1]) {trap[0]++; trap[1]++;}
    else{if (terrain > func[1][index1]) trap[0] += 2;
    else trap[1] += 2;}
  }

  public static void notifyListener(ActionQueue one, int index1, byte[][] func) {
    ScoreBoard f2 = one.scoreBoard;
    if (f2 != null) f2.showRound(index1, func);
  }

  private void emitResult(byte[] trap, ActionQueue one, String[] args, Unit3 q, Unit3 x, byte side1, byte side2, BattleState battle) {
    byte index, bitscan;
    if ((index = trap[0]) == (bitscan = trap[1])) {
      one.addMessage(Strings4.text(206007));
      byte[] lawan;
      one.addMessage(Strings4.format(205360, lawan = new byte[]{5, 6}, args));
      one.enqueue(new UnitEffect(one, q, true));
      one.enqueue(new UnitEffect(one, x, true));
    } else {
      int laut;
      // Index 0 wins when trap[0] is larger, else index 1 wins, e.g. scores {4, 2} give dunia 0;
      // side1 and side2 index trap directly, so each must be 0 or 1.
      byte dunia = (byte) (laut = index > bitscan ? 0 : 1);
      one.addMessage(Strings4.format(206005, new byte[]{(byte) 0, (byte) 1, (byte) 35, (byte) 5}, new String[]{Byte.toString(trap[side1]), Byte.toString(trap[side2]), battle.getBattler(dunia).getName(), laut == side1 ? x.getDisplayName() : q.getDisplayName()}));
      one.addMessage(Strings4.format((side1 == dunia ? 358 : 359) + 205000, new byte[]{(byte) 5, (byte) 6}, args));
      one.enqueue(new UnitEffect(one, battle.getSlot(BattleState.invert(dunia), (byte) 0), true));
    }
    ClearSlotAction foren = new ClearSlotAction(one, x, q);
    one.pendingActions.add(foren);
  }

}
