/*
 * Checks how the pause sync task copies the window's paused state onto the current session. A
 * pause sets both the active and pending flags. A resume clears active, while pending stays set
 * until it is consumed.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PauseSyncTaskTest {
    @Test
    void aPauseOfTheWindowMarksTheSessionAndAResumeClearsOnlyItsActiveFlag() {
        GameContext session = new GameContext(null, 1, new byte[0]);
        GameSession previous = GameClient.gameHandle;
        GameClient.gameHandle = session;
        try {
            Main window = new Main();
            window.paused = true;
            new PauseSyncTask(window).run();
            assertTrue(session.active);
            assertTrue(session.pendingFlag);
            window.paused = false;
            new PauseSyncTask(window).run();
            assertFalse(session.active);
            // consumePendingFlag returning true shows that the resume left the pending flag set.
            assertTrue(session.consumePendingFlag());
        } finally {
            // The handle field holds a GameContext, so the value saved as GameSession is cast
            // back.
            GameClient.gameHandle = (GameContext) previous;
        }
    }
}
