/*
 * Tests LoginPanel as StateUpdater.run drives it. Each run reads GameClient.session: whether there
 * is one, its stage, and fields such as kind, url and parts. Each test changes fields on an
 * anonymous NetworkSession, runs the updater, and checks which controls are shown or enabled.
 * Before each test the saved usernames and keys are emptied, and after it the session and renderer
 * statics are set back to null.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoginStagesTest {
    @BeforeEach
    void noSavedLogins() {
        SavedCredentials.usernames = SavedCredentials.keys = "";
    }

    @AfterEach
    void clearSession() {
        GameClient.session = null;
        ClientContext.renderer = null;
    }

    @Test
    void loginScreenFollowsTheSessionsStage() {
        new Dialogs();
        LoginPanel panel = new LoginPanel();
        StateUpdater updater = new StateUpdater(panel);
        NetworkSession session = GameClient.session = new NetworkSession("ann", "secret", false, null) {
        };

        // a new session connects: the login controls wait
        updater.run();
        assertEquals(3, panel.lastState);
        assertFalse(panel.loginButton.isEnabled());

        // the terms: continue unlocks only once they are scrolled to the end
        session.stage = 8;
        session.kind = 1;
        session.url = "terms";
        // With the limit at 40 and the value still below it, continue stays disabled; once the
        // value is set to 40 the next run enables it.
        panel.tosView.range.limit = 40;
        updater.run();
        assertEquals("terms", panel.tosView.url);
        assertFalse(panel.continueButton.isEnabled());
        panel.tosView.range.value = 40;
        updater.run();
        assertTrue(panel.continueButton.isEnabled());

        // the worlds, centred: one row each (a full one told as full), the test server "PTS" left out, drawn with the default font
        GameClient.clientHolder = new ClientHolder() {
            @Override
            public int getWidth() {
                return 1024;
            }
        };
        session.stage = 10;
        // Two worlds are listed; the one named "PTS" is left out, so all six grid children belong
        // to "home".
        session.parts = new Part[] {new Part((byte) 1, "home", new byte[4], "", 0, 100, 100, true),
                new Part((byte) 2, "PTS", new byte[4], "", 0, 0, 0, false)};
        updater.run();
        assertTrue(panel.mainPanel.visible);
        assertFalse(panel.serverPanel.visible);
        assertEquals(6, panel.grid.getChildCount());
        assertEquals(Strings4.get(1023), ((TextLabel) panel.grid.getChild(4)).getText());
        assertEquals((1024 - panel.mainPanel.width) / 2, panel.mainPanel.x);
        assertTrue(panel.grid.contentWidth() > 0);

        // no session: the server choice shows again
        GameClient.session = null;
        updater.run();
        // With no session, the next run switches to state 1 and shows the server choice.
        assertEquals(1, panel.lastState);
        assertTrue(panel.serverPanel.visible);
    }

    @Test
    void theRefusalsMessageClosesWithItsButtonAndTheLoginControlsComeBack() throws Exception {
        // Uses SettingsScreenTest's bare helper, so the renderer has only a runnables list set.
        ClientContext.renderer = (DesktopApplication) SettingsScreenTest.bare(DesktopApplication.class, "runnables", new java.util.ArrayList<Runnable>());
        Dialogs gui = new Dialogs();
        LoginPanel panel = new LoginPanel();
        StateUpdater updater = new StateUpdater(panel);
        GameClient.session = new NetworkSession("ash", "wrong", false, null) {
        };
        updater.run();
        // REJECTED takes effect on the next run, which opens the ConfirmDialog2 found below.
        GameClient.session.setState(ConnectError.REJECTED, 0);
        updater.run();

        ConfirmDialog2 message = (ConfirmDialog2) ComponentFinder.find(gui, ConfirmDialog2.class);
        // Running the yes button's actions removes the dialog from the tree and enables the login
        // button again.
        ArrayUtil.runAll(message.yesButton.action.onActivate);
        assertNull(message.parent);
        assertTrue(panel.loginButton.isEnabled());
    }
}
