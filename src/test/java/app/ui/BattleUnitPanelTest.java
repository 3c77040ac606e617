/*
 * Checks that setUnit writes the name label as the name, a space, text 59, a space and the level,
 * so "Pika", "Lv." and 30 give "Pika Lv. 30". The static session, client holder, text 59 and
 * graphics handler are set up for this test. All are put back in finally, and text 59 is removed
 * so that no other test sees it.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A battle slot's name label shows the creature's level after text 59, as the XP bar raises it. */
class BattleUnitPanelTest {
    @Test
    void theNameLabelShowsTheLevelNotTheHealth() throws Exception {
        GameContext previous = GameClient.gameHandle;
        ClientHolder holder = GameClient.clientHolder;
        GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
        GameClient.clientHolder = new ClientHolder();
        Strings4.put(59, "Lv.");
        // The graphics handler is built without constructors through SettingsScreenTest.bare, with
        // only its app and that window's display settings set.
        ClientContext.graphics = (GraphicsHandler) SettingsScreenTest.bare(GraphicsHandler.class, "app", SettingsScreenTest.bare(DesktopWindow.class, "displaySettings", new DisplaySettings()));
        try {
            Unit[] sides = { new TroopDescriptor((byte) 0, (byte) 1), new TroopDescriptor((byte) 1, (byte) 1) };
            BattleTarget target = sides[0].getSlots()[0];
            // level 30, 45 of 50 health, no gender icon
            target.init(1, (short) 25, (byte) 30, "Pika", (byte) 2, (byte) 0, (byte) 0, (short) 50, (short) 50, (short) 45, Flag.NONE, (byte) 0, (byte) 0);
            Unit3 unit = new Unit3(target, ActionTarget.of((byte) 0, 0));
            BattleState battle = new BattleState(BattleKind.STANDARD, BattlePhase.START, 0, (byte) 0, (byte) 1, BattleTerrain.GRASS, BattleType.NORMAL, (byte) -1, (short) 0, null, true, (byte) -1, (byte) -1, (byte) 0, Key.EMPTY, ConditionKind.EMPTY, ModifierFormat.SINGLE, Group.EMPTY, (byte) 0, (byte) 1, false, sides, new Unit3[][] {{unit}, {null}}, false);
            BattleUnitPanel panel = new ActionQueue(Dialogs.instance, battle).getPanel((byte) 0, (byte) 0);

            panel.setUnit(unit, false, (short) -1);

            assertEquals("Pika Lv. 30", panel.nameLabel.getText());
            // currentHp holds 30, the level given to init, not the 45 health.
            assertEquals(30, panel.currentHp);
        } finally {
            Strings4.keys.remove(59);
            GameClient.gameHandle = previous;
            GameClient.clientHolder = holder;
            ClientContext.graphics = null;
        }
    }
}
