/*
 * Opens the settings screen from the game menu, changes a setting, saves it, and checks that the
 * value survives a simulated restart. bare builds objects without running their constructors, so
 * they can take the place of the window and renderer. window points AppPaths.configDir at a
 * per-test temporary directory, so main.properties is written there. closeWindow restores every
 * static that was replaced. start plays a client start: it loads main.properties into
 * ClientSettings, builds a new Main and presses Escape to reach a fresh SettingsScreen.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.Input.Keys;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import sun.misc.Unsafe;

/**
 * The game menu's key opens the settings; a setting saved there is read back at the next start.
 * The window and the render loop can't be opened here, so they stand as bare objects.
 */
class SettingsScreenTest {
    @TempDir
    Path dir;
    File configDir;
    Main main;

    /**
     * Allocates the object without calling any constructor, then sets the fields given as
     * alternating name and value pairs. getDeclaredField finds only fields declared on type
     * itself, not inherited ones.
     */
    static Object bare(Class<?> type, Object... fields) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object object = ((Unsafe) unsafe.get(null)).allocateInstance(type);
        for (int i = 0; i < fields.length; i += 2) {
            Field field = type.getDeclaredField((String) fields[i]);
            field.setAccessible(true);
            field.set(object, fields[i + 1]);
        }
        return object;
    }

    @BeforeEach
    void window() throws Exception {
        // The previous directory is kept so closeWindow can restore it.
        this.configDir = AppPaths.configDir;
        AppPaths.configDir = this.dir.toFile();
        ClientContext.renderer = (DesktopApplication) bare(DesktopApplication.class, "runnables", new ArrayList<Runnable>());
        ClientContext.graphics = (GraphicsHandler) bare(GraphicsHandler.class, "app", bare(DesktopWindow.class, "displaySettings", new DisplaySettings()));
        ClientContext.audio = new NullAudioBackend();
        GameClient.clientHolder = new ClientHolder();
    }

    @AfterEach
    void closeWindow() {
        AppPaths.configDir = this.configDir;
        ClientContext.renderer = null;
        ClientContext.graphics = null;
        ClientContext.audio = null;
        GameClient.viewport = null;
        GameClient.clientHolder = null;
    }

    private SettingsScreen start() {
        PropertiesIO.loadConfig(new File(AppPaths.configDir, "main.properties").getAbsolutePath(), ClientSettings.class);
        this.main = new Main();
        this.main.gui = new Dialogs();
        GameClient.viewport = this.main;
        // Focus is cleared so that Escape reaches Main with no widget focused.
        EventBus.focus(null);
        this.main.keyDown(Keys.ESCAPE);
        return (SettingsScreen) ComponentFinder.findChild(this.main.gui, SettingsScreen.class);
    }

    @Test
    void aSettingSavedInTheSettingsHoldsAfterARestart() {
        SettingsScreen settings = start();
        assertEquals(4, settings.textSpeedSlider.value);
        settings.textSpeedSlider.setValue(2);
        ArrayUtil.runAll(settings.saveButton.action.onActivate);

        // Reset in memory so that only the reload from the file can bring back 2.
        ClientSettings.textSpeed = 4;
        assertEquals(2, start().textSpeedSlider.value);
        assertEquals(2, ClientSettings.textSpeed);
    }

    @Test
    void aHudScaleSavedInTheSettingsHoldsAfterARestart() {
        SettingsScreen settings = start();
        settings.guiScaleSelector.setSelectedIndex(5);
        ArrayUtil.runAll(settings.saveButton.action.onActivate);

        // Reset so that index 5 can only come from the saved file.
        ClientSettings.hudScale = 1.0F;
        assertEquals(5, start().guiScaleSelector.selection.index);
    }

    @Test
    void aKeyBoundTwiceKeepsTheSettingsOpenWithNothingSaved() {
        SettingsScreen settings = start();
        HotkeyRow row = settings.keyBindingRows[0];
        // Row 0's label is activated and then given row 1's key, which leaves two rows bound to
        // the same key.
        ArrayUtil.runAll(row.label.action.onActivate);
        KeyEvent press = new KeyEvent();
        press.type = KeyUtil.KEY_PRESSED;
        press.keyCode = settings.keyBindingRows[1].key.code();
        row.label.handleInput(press);
        settings.textSpeedSlider.setValue(2);
        ArrayUtil.runAll(settings.saveButton.action.onActivate);

        // The save is refused: the same screen is still open, and textSpeed keeps 4 rather than
        // the slider's 2.
        assertSame(settings, ComponentFinder.findChild(this.main.gui, SettingsScreen.class));
        assertEquals(4, ClientSettings.textSpeed);
    }

    @Test
    void aScaleTypedIntoItsSpinnerIsSaved() {
        SettingsScreen settings = start();
        ScaleSlider spinner = null;
        // Walks the widget tree breadth-first for the ScaleSlider tied to uiScaleSlider. If no
        // such slider exists, pop on the empty deque throws and the test fails.
        java.util.ArrayDeque<Widget> widgets = new java.util.ArrayDeque<>(java.util.List.of(settings));
        while (spinner == null) {
            Widget widget = widgets.pop();
            for (int i = 0; i < widget.getChildCount(); i++) {
                widgets.add(widget.getChild(i));
            }
            if (widget instanceof ScaleSlider && ((ScaleSlider) widget).range == settings.uiScaleSlider) {
                spinner = (ScaleSlider) widget;
            }
        }

        // After the value display is activated, Backspace, a typed 5 and Enter go through Main's
        // key handlers as if from the keyboard.
        ArrayUtil.runAll(spinner.valueDisplay.action.onActivate);
        this.main.keyDown(Keys.BACKSPACE);
        this.main.keyTyped('5');
        this.main.keyDown(Keys.ENTER);
        ArrayUtil.runAll(settings.saveButton.action.onActivate);

        // Set to -1 so that the 5 seen after the restart can only come from the saved file.
        ClientSettings.gbaZoomLevel = -1;
        assertEquals(5, start().uiScaleSlider.value);
    }
}
