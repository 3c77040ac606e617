package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class SavedLoginRemovalTest {
    @Test
    void removingTheSelectedSavedLoginForgetsItAndShowsTheRest() throws Exception {
        AppPaths.configDir = Files.createTempDirectory("config").toFile();
        PropertiesIO.loadConfig(new File(AppPaths.configDir, "savedcredentials.properties").getAbsolutePath(), SavedCredentials.class);
        ArrayList entries = new ArrayList();
        entries.add(new LookupKey("ash", Base64.encode(new byte[]{1})));
        entries.add(new LookupKey("misty", Base64.encode(new byte[]{2})));
        SavedCredentials.saveCredentials(entries);

        new Dialogs();
        ListPanel panel = new ListPanel();
        panel.reload();
        assertEquals(2, panel.cursorSource.getChildCount());

        // with no login selected nothing is removed
        new RemoveSavedEntryTask(panel).run();
        assertEquals(2, SavedCredentials.loadCredentials().size());

        panel.cursorSource.select(0, EventKind.CLICKED);
        new RemoveSavedEntryTask(panel).run();
        assertEquals(1, SavedCredentials.loadCredentials().size());
        assertEquals("misty", ((LookupKey) panel.savedLogins.get(0)).name);
        assertEquals(1, panel.cursorSource.getChildCount());
    }
}
