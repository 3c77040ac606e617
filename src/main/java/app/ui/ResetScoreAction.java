/*
 * An action of tile type 120 that posts a message and zeroes each side's levelUps, hpUps and flag
 * in the current battle.
 */
package app.ui;

public final class ResetScoreAction extends FlaggedEntity implements ActionSender2 {
    public final short level;

    public ResetScoreAction(short level) { this.level = level; }

    @Override public final byte getTileType() { return 120; }

    @Override
    public final void sendAction(Unit3 sender, Unit3 receiver, boolean isOwner, boolean isDead,
                           short deathFlag, boolean ignore, ActionQueue q, EntityFlags b3) {
        Category2 c = Category2.MESSAGES;
        int idx = q.window.countItems(782, sender);
        // The message gets the sender's name and string level + 110000, so level 5 uses string
        // 110005.
        q.send(Strings4.format((byte) 2, c, 14, idx,
                new String[]{sender.getName(), Strings4.getString(level + 110000)}));
        BattleState w = GameClient.world;
        // Without a world, only the message is sent.
        if (w == null) return;
        BattleScreen battle = GameClient.clientHolder.battleScreen;
        for (byte i = 0; i < w.getSideCount(); i++) {
            BattlerInfo bt = w.getBattler(i).info;
            // Sides are reset only while a battle screen exists. After the counters are cleared,
            // the screen is told of three unit changes for each side.
            if (bt != null && battle != null) {
                bt.levelUps = 0;
                bt.hpUps = 0;
                bt.flag = 0;
                battle.onUnitMoved(i, (short) 191);
                battle.onUnitMoved(i, (short) 390);
                battle.onUnitMoved(i, (short) 446);
            }
        }
    }
}
