/*
 * Builds a tabbed settings dialog whose controls start from the static ClientSettings values, and
 * copies them back when Save is pressed. The constructor creates each control, fills it from
 * ClientSettings, and groups the controls into row panels and layouts that become tabs; some rows
 * appear only on certain platforms. A few controls act at once: the volume sliders change
 * AudioCategory volumes live, and the output-device and renderer selectors react on change. Save
 * first runs isDirtyCheck for keybind conflicts, then applySettings writes every value, reapplies
 * window mode, resolution and graphics, and saves the config. close resets the live volume
 * overrides and returns the music player to the effective background volume.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.backends.lwjgl3.angle.ANGLELoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ScheduledFuture;
import java.util.stream.Stream;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each control is kept in a field so that applySettings can read its final state after the user
 * edits it. Nullable fields are the ones whose creation depends on the platform.
 */
public final class SettingsScreen extends BaseWidget implements Interactive {
    public static final Logger LOG = LoggerFactory.getLogger(SettingsScreen.class);
    public final Dialogs app;
    public final Layout rootGroup;
    public Button saveButton;
    public final ListView rendererSelector;
    public final ListView windowModeSelector;
    public final DialogWindow2 vsyncCheckbox;
    public final ObjectList resolutionList;
    public final ListView resolutionSelector;
    /**
     * Null unless the client runs on Android with apiLevel 28 or higher; applySettings and the
     * general panel both check for null first.
     */
    public final DialogWindow2 fpsLimitCheckbox;
    public final RangedIntValue frameRateSlider;
    public final RangedIntValue particleSlider;
    public final DialogWindow2 fullscreenCheckbox;
    public final DialogWindow2 touchControlsCheckbox;
    public final ListView controlSchemeSelector;
    public final DialogWindow2 showFpsCheckbox;
    public final RangedIntValue uiScaleSlider;
    public final DialogWindow2 cameraShakeCheckbox;
    public final DialogWindow2 subtitlesCheckbox;
    public final DialogWindow2 autoSaveCheckbox;
    public final DialogWindow2 pauseOnBlurCheckbox;
    public final DialogWindow2 hideHudCheckbox;
    /**
     * Null unless the platform is Mac and FeatureFlags.hideMacRendererOption is off; applySettings
     * writes macLowPowerGfx only when this is non-null.
     */
    public final DialogWindow2 metalRenderCheckbox;
    /**
     * Set by onResolutionSelected and by the window-mode selector's change listener. applySettings
     * reapplies the window mode only when this is true, so an untouched resolution list leaves the
     * window alone.
     */
    public boolean resolutionChanged = false;
    /**
     * Starts as the stored graphics size and follows the resolution selector. revertDisplayChange
     * reapplies it, and confirmDisplayChange replaces it with the confirmed size.
     */
    public GridSize pendingDisplayMode;
    /**
     * The window mode that a revert goes back to. It is read from ClientSettings.displayMode when
     * the screen is built and updated only in confirmDisplayChange.
     */
    public byte savedWindowMode = ClientSettings.displayMode;
    public final RangedIntValue masterVolumeSlider;
    public final RangedIntValue sfxVolumeSlider;
    public final RangedIntValue musicVolumeSlider;
    public final DialogWindow2 mouseSmoothingCheckbox;
    public final DialogWindow2 tooltipsCheckbox;
    public final RangedIntValue mouseSpeedRange;
    public final ObjectList languageOptions;
    public final ListView layoutColorschemeSelector;
    public final ObjectList zoomOptions;
    public final ComboBox zoomSelector;
    public final RangedIntValue fpsCapSlider;
    public final DialogWindow2 hidpiFontCheckbox;
    public final DialogWindow2 cjkFontsCheckbox;
    public final DialogWindow2 onscreenControlsCheckbox;
    public final ObjectList uiScaleOptions;
    public final ItemSlotCountRenderer uiScaleSelector;
    public final ObjectList guiScaleOptions;
    public final ItemSlotCountRenderer guiScaleSelector;
    public final ObjectList gammaOptions;
    public final PercentFormatter gammaSelector;
    public final ListView autoSaveSelector;
    public final DialogWindow2 abReversedCheckbox;
    public final DialogWindow2 colorblindCheckbox;
    public final DialogWindow2 smallHudCheckbox;
    public final DialogWindow2 softwareCursorCheckbox;
    public final DialogWindow2 fpsCounterCheckbox;
    public final ListView shadowDetailSelector;
    public final ListView textureDetailSelector;
    public final DialogWindow2 showChatCheckbox;
    public final DialogWindow2 rawMouseCheckbox;
    public final DialogWindow2 showMinimapCheckbox;
    public final DialogWindow2 dynamicLightingCheckbox;
    public final DialogWindow2 reduceMotionCheckbox;
    public final DialogWindow2 autoRotateCheckbox;
    public final DialogWindow2 highContrastCheckbox;
    public final DialogWindow2 pauseOnFocusLossCheckbox;
    public final DialogWindow2 lowPowerCheckbox;
    public final ListView difficultySelector;
    public final DialogWindow2 particlesCheckbox;
    public final DialogWindow2 nameplateCheckbox;
    public final ListView chatFilterSelector;
    public final RangedIntValue battleFrontScaleSlider;
    public final RangedIntValue battleBackScaleSlider;
    public final ListView themeSelector;
    /**
     * Language codes in the same order as the themeSelector items, so applySettings can turn the
     * selected index back into a code.
     */
    public final String[] themeNames;
    public final ListView messagesSelector;
    public final ObjectList regionOptions;
    public final ListView regionSelector;
    public final ListView mapSelector;
    /**
     * Indexed by Language.getCode(), not by position in Language.ALL; a toggle that is checked
     * means the language is not ignored.
     */
    public final ToggleButton[] languageToggles;
    public final ListView tooltipModeSelector;
    public final RangedIntValue textSpeedSlider;
    public final DialogWindow2 joystickCheckbox;
    /**
     * One row per bindable KeyCodes value. Each row holds the full array of rows, isDirtyCheck
     * scans them for conflicts, and applySettings pushes each row's boundKey to its key's
     * listener.
     */
    public HotkeyRow[] keyBindingRows;
    public final ItemBitToggle audioChannelMaster;
    public final ItemBitToggle audioChannelMusic;
    public final ItemBitToggle audioChannelSfx;
    public final ItemBitToggle audioChannelAmbient;
    public final ItemBitToggle audioChannelVoice;
    public final ItemBitToggle audioChannelUi;
    public final DialogWindow2 miscCheckbox;
    public final DialogWindow2 verticalSyncBattleCheckbox;
    public final RowPanel settingsGeneralPanel;
    public final RowPanel settingsGameplayPanel;
    public final RowPanel settingsControlsPanel;
    public final RowPanel settingsKeybindPanel;
    public final RowPanel settingsLabelPanel;
    public final Layout settingsColumns;
    public final RowPanel settingsRightPanel;
    /**
     * True only when a game session with a player state existed at construction; it decides
     * whether the audio channel tab is shown and whether applySettings sends channel bits.
     */
    public boolean hasLiveSettings;
    /**
     * Shared by the SFX and system volume callbacks so that dragging a slider does not play the
     * preview sound on every step.
     */
    public Debouncer debouncer = new Debouncer(250);

    /**
     * Builds every control in a fixed order: display, graphics, audio, keybinds, controllers,
     * language, interface, misc. It then places them in panels and tabs. gamepadMode only decides
     * which tab is active at first.
     */
    public SettingsScreen(Dialogs ctx, boolean gamepadMode) {
        super(GameClient.isSandboxOrMobile());
        this.app = ctx;
        this.setOnClose(new CloseTask2(this));
        this.rootGroup = new Layout();
        // The player state is read once here. Both hasLiveSettings and the ItemBitToggle controls
        // below depend on it, so a screen opened before login never shows the channel tab.
        GameSession session = GameClient.gameHandle;
        ItemData playerState;
        if (session == null) {
            playerState = null;
        } else {
            playerState = session.getPlayerState();
        }
        this.hasLiveSettings = playerState != null;
        this.setStyle("settings-panel");
        this.setTitle(Strings4.get(1200));
        // When only one graphics backend is available, the selector is disabled because there is
        // nothing to switch to; onRendererChanged is still registered.
        ObjectList backends = new ObjectList(GraphicsApi.availableBackends());
        this.rendererSelector = new ListView(backends);
        this.rendererSelector.setValue(ClientSettings.getGraphicsApi());
        this.rendererSelector.setOnChange(this::onRendererChanged);
        if (backends.size() < 2) {
            this.rendererSelector.setEnabled(false);
        }

        Label rendererLabel = new Label(Strings4.get(1217));
        rendererLabel.setTooltip(Strings4.get(1218));
        rendererLabel.setLabelFor(this.rendererSelector);
        rendererLabel.setStyle("label-settings-title");
        ControlRow rendererRow = new ControlRow(this.rendererSelector);
        // Three window-mode names come from consecutive string ids, so a selector index of 0, 1 or
        // 2 is exactly the byte stored in ClientSettings.displayMode.
        String[] modes = new String[3];

        for (int i = 0; i < 3; i++) {
            modes[i] = Strings4.get(i + 1271);
        }

        this.windowModeSelector = new ListView(new ObjectList(modes));
        ListView windowModeSelector = this.windowModeSelector;
        // On Mac the mode is fixed at index 0, the selector is disabled and no change listener is
        // registered. The selector never sets resolutionChanged there, and the general panel
        // leaves out this row.
        if (Platform.isMac) {
            windowModeSelector.setSelectedIndex(0);
            windowModeSelector.setEnabled(false);
        } else {
            // A stored mode outside 0..2 leaves the selector on its default index instead of
            // throwing.
            byte displayMode = ClientSettings.displayMode;
            if (displayMode >= 0 && displayMode < 3) {
                windowModeSelector.setSelectedIndex(displayMode);
            }

            windowModeSelector.setOnChange(() -> this.resolutionChanged = true);
        }

        // A HashSet collapses display modes that differ only in refresh rate or depth into one
        // width-by-height entry.
        HashSet<GridSize> videoModeSet = new HashSet<>();

        try {
            VideoMode[] displayModes = ClientContext.graphics.getDisplayModes();
            // Sandbox and mobile clients always offer 1280x720, even when the monitor does not
            // report it.
            if (GameClient.isSandboxOrMobile()) {
                videoModeSet.add(new GridSize(1280, 720));
            }

            for (VideoMode mode : displayModes) {
                // A mode is kept if either side is large enough. For example, 1024x600 passes on
                // width, 800x600 fails both tests, and null entries are skipped.
                if (mode != null && (mode.height >= 768 || mode.width >= 1024)) {
                    videoModeSet.add(new GridSize(mode.width, mode.height));
                }
            }
        } catch (Exception e) {
            // If listing the modes fails, the list still gets the current size added below, so the
            // selector is never empty.
            LOG.error("Could not load display modes", e);
        }

        // The stored size is always added. The current setting can then be selected even when the
        // monitor does not report it or the mode query failed.
        GridSize gridSize = new GridSize(ClientSettings.graphicsWidth, ClientSettings.graphicsHeight);
        this.pendingDisplayMode = gridSize;
        videoModeSet.add(gridSize);
        // Collections.sort on this raw list needs GridSize to be Comparable; the sorted order is
        // the order shown in the selector.
        ArrayList videoModes = new ArrayList(videoModeSet);
        Collections.sort(videoModes);
        this.resolutionList = new ObjectList(videoModes);
        this.resolutionSelector = new ListView(this.resolutionList);

        // Selects the entry that matches the stored width and height. If several matched, the last
        // one would win.
        for (int i = 0; i < this.resolutionList.size(); i++) {
            if (ClientSettings.graphicsHeight == ((GridSize) this.resolutionList.get(i)).height && ClientSettings.graphicsWidth == ((GridSize) this.resolutionList.get(i)).width) {
                this.resolutionSelector.setSelectedIndex(i);
            }
        }

        // From now on, picking a resolution both marks it changed and records the pending size.
        this.resolutionSelector.setOnChange(this::onResolutionSelected);
        Label displayLabel = new Label(Strings4.get(1270));
        displayLabel.setLabelFor(this.windowModeSelector);
        displayLabel.setStyle("label-settings-title");
        Label resolutionLabel = new Label(Strings4.get(1250));
        resolutionLabel.setLabelFor(this.resolutionSelector);
        resolutionLabel.setStyle("label-settings-title");
        ControlRow windowModeRow = new ControlRow(this.windowModeSelector);
        ControlRow resolutionRow = new ControlRow(this.resolutionSelector);
        // The stored vsyncEnabled value sets this control's state; applySettings compares the two
        // to decide whether to change the swap interval.
        this.vsyncCheckbox = new DialogWindow2("V-Sync");
        this.vsyncCheckbox.setEnabled(ClientSettings.vsyncEnabled);

        // This control exists only on Android API level 28 and above and mirrors
        // ClientSettings.notch; elsewhere the field stays null.
        if (GameClient.isAndroid() && GameClient.apiLevel >= 28) {
            this.fpsLimitCheckbox = new DialogWindow2(600);
            this.fpsLimitCheckbox.setEnabled(ClientSettings.notch);
        } else {
            this.fpsLimitCheckbox = null;
        }

        // The Mac-only control mirrors macLowPowerGfx and gets an extra label line from string
        // 1224.
        if (Platform.isMac && !FeatureFlags.hideMacRendererOption) {
            this.metalRenderCheckbox = new DialogWindow2(Strings4.get(1223));
            this.metalRenderCheckbox.setEnabled(ClientSettings.macLowPowerGfx);
            this.metalRenderCheckbox.setLabelText(Strings4.get(1224));
        } else {
            this.metalRenderCheckbox = null;
        }

        this.smallHudCheckbox = new DialogWindow2(1261);
        this.smallHudCheckbox.setEnabled(ClientSettings.smallHud);
        this.fullscreenCheckbox = new DialogWindow2(1252);
        this.fullscreenCheckbox.setEnabled(ClientSettings.renderBorder);
        this.fullscreenCheckbox.setLabelText(Strings4.get(1267));
        this.touchControlsCheckbox = new DialogWindow2(1257);
        this.touchControlsCheckbox.setEnabled(ClientSettings.renderOverworldInBattle);
        this.touchControlsCheckbox.setLabelText(Strings4.get(1268));
        // Two options, so the shaderQuality value used as the index below must be 0 or 1;
        // applySettings writes the index back and flags a UI change when it differs.
        ObjectList options = new ObjectList(new String[]{Strings4.get(1287), Strings4.get(1289)});
        this.controlSchemeSelector = new ListView(options);
        this.controlSchemeSelector.setSelectedIndex(ClientSettings.shaderQuality);
        Label controlSchemeLabel = new Label(Strings4.get(1253));
        controlSchemeLabel.setLabelFor(this.controlSchemeSelector);
        controlSchemeLabel.setStyle("label-settings-title");
        this.pauseOnFocusLossCheckbox = new DialogWindow2(1255);
        this.pauseOnFocusLossCheckbox.setEnabled(ClientSettings.renderBattleBg);
        this.pauseOnFocusLossCheckbox.setLabelText(Strings4.get(1269));
        this.lowPowerCheckbox = new DialogWindow2(1317);
        this.lowPowerCheckbox.setEnabled(ClientSettings.hgssSpritesInGba);
        // Three options; ClientSettings.hatchingAnimations is both the starting index and, in
        // applySettings, the value written back.
        this.difficultySelector = new ListView(new ObjectList(new String[]{Strings4.get(6153), Strings4.get(6154), Strings4.get(6155)}));
        ListView difficultySelector = this.difficultySelector;
        difficultySelector.setSelectedIndex(ClientSettings.hatchingAnimations);
        Label difficultyLabel = new Label(Strings4.get(6156));
        difficultyLabel.setLabelFor(difficultySelector);
        difficultyLabel.setStyle("label-settings-title");
        this.particlesCheckbox = new DialogWindow2(1248);
        this.particlesCheckbox.setEnabled(ClientSettings.particles);
        this.particlesCheckbox.setLabelText(Strings4.get(1249));
        this.fpsCounterCheckbox = new DialogWindow2(1258);
        this.fpsCounterCheckbox.setEnabled(ClientSettings.showFps);
        // Both detail selectors share the same three option strings, taken from consecutive ids
        // starting at 1320.
        final Label shadowDetailLabel = new Label(Strings4.get(1319));
        String[] detailOptions = new String[3];

        for (int i = 0; i < 3; i++) {
            detailOptions[i] = Strings4.get(i + 1320);
        }

        this.shadowDetailSelector = new ListView(new ObjectList(detailOptions));
        ListView shadowDetailSelector = this.shadowDetailSelector;
        // A stored shadow detail outside 0..2 falls back to index 1, the middle option. Saving
        // then writes 1, so an invalid value is fixed on the next save.
        int shadowDetail = ClientSettings.shadowDetail;
        if (shadowDetail >= 0 && shadowDetail < 3) {
            shadowDetailSelector.setSelectedIndex(shadowDetail);
        } else {
            shadowDetailSelector.setSelectedIndex(1);
        }

        ControlRow shadowDetailRow = new ControlRow(shadowDetailSelector);
        shadowDetailLabel.setStyle("label-settings-title");
        final Label textureDetailLabel = new Label(Strings4.get(1318));
        // This is the same fallback as for shadow detail; a textureDetail outside 0..2 shows and
        // saves as 1.
        this.textureDetailSelector = new ListView(new ObjectList(detailOptions));
        ListView textureDetailSelector = this.textureDetailSelector;
        int textureDetail = ClientSettings.textureDetail;
        if (textureDetail >= 0 && textureDetail < 3) {
            textureDetailSelector.setSelectedIndex(textureDetail);
        } else {
            textureDetailSelector.setSelectedIndex(1);
        }

        ControlRow textureDetailRow = new ControlRow(textureDetailSelector);
        textureDetailLabel.setStyle("label-settings-title");
        Label frameRateLabel = new Label(Strings4.get(1254));
        frameRateLabel.setStyle("label-settings-title");
        // Range 10..1000 starts at maxFps; applySettings copies the value to maxFps and to
        // displaySettings.windowMode.
        this.frameRateSlider = new RangedIntValue(10, 1000, ClientSettings.maxFps);
        ValueAdjusterState frameRateAdjuster = new ValueAdjusterState(this.frameRateSlider);
        frameRateAdjuster.setStyle("label-settings-vai");
        Label battleSizeLabel = new Label(Strings4.get(1274));
        battleSizeLabel.setStyle("label-settings-title");
        // This range is local and is not kept in a field, so applySettings does not read it.
        RangedIntValue battleSizeRange = new RangedIntValue(0, 100, ClientSettings.battleSize);
        ValueAdjusterState battleSizeSlider = new ValueAdjusterState(battleSizeRange);
        battleSizeSlider.setStyle("label-settings-vai");
        Label particleLimitLabel = new Label(Strings4.get(1264));
        particleLimitLabel.setStyle("label-settings-title");
        // Limits.defaultSize is a shared static value, and this clamps it to 16 for everyone, not
        // just for this screen.
        if (Limits.defaultSize > 16) {
            Limits.defaultSize = 16;
        }

        // The slider works on the exponent of the sample count
        this.particleSlider = new RangedIntValue(0, (int) Math.round(Math.sqrt(Limits.defaultSize)), (int) Math.round(Math.sqrt(ClientSettings.msaaSamples)));
        // With Limits.defaultSize 16 the range is 0..4 (round(sqrt 16)). A stored msaaSamples of 8
        // starts at round(2.83) = 3, and applySettings turns 3 back into 2^3 = 8; a stored 4
        // starts at 2 and saves back as 4.
        final Widget particleSliderAdjuster = new LabelFormat(this.particleSlider);
        particleSliderAdjuster.setStyle("label-settings-vai");
        // If Limits.defaultSize is below 2, the adjuster is disabled and its value cannot change.
        // applySettings still writes msaaSamples from the current slider value.
        if (Limits.defaultSize < 2) {
            particleSliderAdjuster.setEnabled(false);
        }

        final Label fpsCapLabel = new Label(Strings4.get(1241));
        fpsCapLabel.setTooltip(Strings4.get(1242));
        fpsCapLabel.setStyle("label-settings-title");
        // Range 0..100, filled from getMaxVisiblePlayers and written back as maxVisiblePlayers.
        // For example, 0 or 100 saves as 0, and on mobile 20 saves as -1.
        this.fpsCapSlider = new RangedIntValue(0, 100, ClientSettings.getMaxVisiblePlayers());
        LimitedText fpsCapAdjuster = new LimitedText(this.fpsCapSlider);
        fpsCapAdjuster.setStyle("label-settings-vai");
        this.showFpsCheckbox = new DialogWindow2(1243);
        this.showFpsCheckbox.setLabelText(Strings4.get(1244));
        this.showFpsCheckbox.setEnabled(ClientSettings.androidImmersiveMode);
        Label uiScaleLabel = new Label(Strings4.get(1221));
        uiScaleLabel.setTooltip(Strings4.get(1222));
        uiScaleLabel.setStyle("label-settings-title");

        // Sandbox and mobile clients allow zoom 2; others start at 3. A stored gbaZoomLevel of -1
        // or below the minimum shows as the minimum, and applySettings saves the minimum back as
        // -1.
        int minZoom = GameClient.isSandboxOrMobile() ? 2 : 3;
        this.uiScaleSlider = new RangedIntValue(minZoom, 8, Math.max(minZoom, ClientSettings.gbaZoomLevel));
        ScaleSlider uiScaleAdjuster = new ScaleSlider(this.uiScaleSlider);
        uiScaleAdjuster.setStyle("label-settings-vai");
        this.cameraShakeCheckbox = new DialogWindow2(1297);
        this.cameraShakeCheckbox.setLabelText(Strings4.get(1298));
        this.cameraShakeCheckbox.setEnabled(ClientSettings.ndsReducedFov);
        this.subtitlesCheckbox = new DialogWindow2(1284);
        this.subtitlesCheckbox.setLabelText(Strings4.get(1285));
        this.subtitlesCheckbox.setEnabled(ClientSettings.disableOwParticles);
        this.autoSaveCheckbox = new DialogWindow2(1213);
        this.autoSaveCheckbox.setLabelText(Strings4.get(1214));
        this.autoSaveCheckbox.setEnabled(ClientSettings.autoSave);
        this.pauseOnBlurCheckbox = new DialogWindow2(1234);
        this.pauseOnBlurCheckbox.setLabelText(Strings4.get(1235));
        this.pauseOnBlurCheckbox.setEnabled(ClientSettings.instantReplays);
        this.hideHudCheckbox = new DialogWindow2(1233);
        this.hideHudCheckbox.setEnabled(ClientSettings.modelCacheEnable);
        Label battleFrontLabel = new Label(Strings4.get(1237));
        battleFrontLabel.setStyle("label-settings-title");
        this.battleFrontScaleSlider = new RangedIntValue(1, 4, ClientSettings.battleFrontRenderScale);
        ScaleSlider battleFrontAdjuster = new ScaleSlider(this.battleFrontScaleSlider);
        battleFrontAdjuster.setStyle("label-settings-vai");
        Label battleBackLabel = new Label(Strings4.get(1238));
        battleBackLabel.setStyle("label-settings-title");
        this.battleBackScaleSlider = new RangedIntValue(1, 4, ClientSettings.battleBackRenderScale);
        ScaleSlider battleBackAdjuster = new ScaleSlider(this.battleBackScaleSlider);
        battleBackAdjuster.setStyle("label-settings-vai");
        // The cancel button's CloseTask does not go through applySettings, so none of the control
        // values are written.
        Button cancelButton = new Button(Strings4.get(53));
        cancelButton.setAction(new CloseTask(this));
        this.saveButton = new Button(Strings4.get(54));
        // Save does nothing while a keybind conflict exists. The conflict messages come from
        // isDirtyCheck and the dialog stays open; otherwise settings are applied and the dialog
        // closed.
        this.saveButton.setAction(() -> {
            if (!isDirtyCheck()) {
                return;
            }

            applySettings();
            this.close();
        });
        final Label masterVolumeText = new Label(Strings4.get(1276));
        // The slider is filled from ClientSettings.musicVolume but previews through
        // AudioCategory.BACKGROUND; applySettings saves it back to musicVolume.
        this.masterVolumeSlider = new RangedIntValue(0, 100, ClientSettings.musicVolume);
        this.masterVolumeSlider.enqueue(this::applyBackgroundVolume);
        final Label sfxVolumeText = new Label(Strings4.get(1277));
        final Label musicVolumeText = new Label(Strings4.get(1279));
        this.sfxVolumeSlider = new RangedIntValue(0, 100, ClientSettings.sfxVolume);
        this.sfxVolumeSlider.enqueue(this::applySfxVolume);
        // This slider is filled from systemVolume and previews through AudioCategory.SYSTEM;
        // applySettings saves it back to systemVolume.
        this.musicVolumeSlider = new RangedIntValue(0, 100, ClientSettings.systemVolume);
        this.musicVolumeSlider.enqueue(this::applyMusicVolume);
        final Label outputDeviceLabel = new Label(Strings4.get(1365));
        // The default-device label is inserted at index 0 ahead of the real outputs, so index 0
        // means no explicit device.
        ObjectList outputDevices = new ObjectList(ClientContext.audio.getOutputs());
        String defaultDevice = Strings4.get(1366);
        outputDevices.insert(0, defaultDevice);
        this.mapSelector = new ListView(outputDevices);
        ListView deviceSelector = this.mapSelector;
        deviceSelector.setSelectedIndex(0);
        // An empty stored device keeps index 0. Otherwise the stored name is selected by value,
        // and setValue decides what happens if that device is not listed.
        if (!ClientSettings.outputDevice.isEmpty()) {
            deviceSelector.setValue(ClientSettings.outputDevice);
        }

        // The default label is captured so that applyMapChoice can tell it apart from a real
        // device name. Unlike most controls, this change is applied at once, not at Save.
        deviceSelector.setOnChange(() -> this.applyMapChoice(defaultDevice));
        ControlRow deviceRow = new ControlRow(deviceSelector);
        final Widget masterSliderRow = new ValueAdjusterState(this.masterVolumeSlider);
        final Widget sfxSliderRow = new ValueAdjusterState(this.sfxVolumeSlider);
        final Widget musicSliderRow = new ValueAdjusterState(this.musicVolumeSlider);
        this.mouseSmoothingCheckbox = new DialogWindow2(1282);
        this.mouseSmoothingCheckbox.setEnabled(ClientSettings.mouseSmoothing);
        final Label mouseSpeedLabel = new Label(Strings4.get(1283));
        // mouseSpeed is stored as a fraction; 0.75 shows as 75, and applySettings divides by 100
        // to store it again.
        this.mouseSpeedRange = new RangedIntValue(0, 100, Math.round(ClientSettings.mouseSpeed * 100.0F));
        PercentSlider mouseSpeedSlider = new PercentSlider(this.mouseSpeedRange);
        masterVolumeText.setStyle("label-settings-title");
        sfxVolumeText.setStyle("label-settings-title");
        outputDeviceLabel.setStyle("label-settings-title");
        musicVolumeText.setStyle("label-settings-title");
        mouseSpeedLabel.setStyle("label-settings-title");
        masterSliderRow.setStyle("label-settings-vai");
        sfxSliderRow.setStyle("label-settings-vai");
        musicSliderRow.setStyle("label-settings-vai");
        mouseSpeedSlider.setStyle("label-settings-vai");
        this.joystickCheckbox = new DialogWindow2(1349);
        InputDeviceType joystick = InputDeviceType.JOYSTICK;
        // When the platform supports joysticks, the control mirrors nativeControllerSupport.
        if (GameClient.platform.supports(joystick)) {
            this.joystickCheckbox.setEnabled(ClientSettings.nativeControllerSupport);
        } else {
            // Without joystick support, the control is disabled and hidden, and its label is set
            // to the platform's name for the device. The static flag is forced off here, before
            // the controller section below reads it, so no controller rows or tabs are built.
            this.joystickCheckbox.setEnabled(false);
            this.joystickCheckbox.hide();
            this.joystickCheckbox.setLabelText(GameClient.platform.getName(joystick));
            ClientSettings.nativeControllerSupport = false;
        }

        // Only keys that report isBindable get a row; row order follows KeyCodes.VALUES.
        ActorList keybinds = new ActorList();
        KeyCodes[] allKeys = KeyCodes.VALUES;
        int keyCount = allKeys.length;

        for (int i = 0; i < keyCount; i++) {
            KeyCodes key = allKeys[i];
            if (key.isBindable()) {
                keybinds.add(new HotkeyRow(key));
            }
        }

        this.keyBindingRows = (HotkeyRow[]) keybinds.toArray(HotkeyRow.class);
        HotkeyRow[] hotkeyRows = this.keyBindingRows;

        // Every row receives the full array, so any row can compare itself against all the others.
        for (HotkeyRow row : hotkeyRows) {
            row.linkSiblings(this.keyBindingRows);
        }

        // Reset reloads each row's label from its key's current code. Unsaved edits in this dialog
        // are discarded, and nothing is written to settings.
        Button resetKeybindsButton = new Button(Strings4.get(1388));
        resetKeybindsButton.setAction(this::refreshKeybindLabels);
        // The label and button-row arrays are sized per connected controller, but they are filled
        // only when native controller support is on. Otherwise their entries stay null and the
        // controller tabs are skipped too.
        Marker3[] controllers = (Marker3[]) ControllerManager.instance().toArray(Marker3.class);
        Label[] controllerLabels = new Label[controllers.length];
        LabelSettingsPanel[][] buttonRows = new LabelSettingsPanel[controllers.length][26];
        if (ClientSettings.nativeControllerSupport) {
            for (int i = 0; i < controllers.length; i++) {
                final ControllerMapping controller = ControllerManager.find(controllers[i]);
                Label controllerLabel = new Label(controller.getName());
                controllerLabels[i] = controllerLabel;
                controllerLabel.setStyle("label-settings-title");
                // Each controller gets the same 26 rows in a fixed order. Index 8 to 16 are the
                // nine hotbar slots, whose labels are string 1306 with the slot number and a colon
                // appended.
                buttonRows[i][0] = new LabelSettingsPanel(1300, controller, KeyCodes.KEY_A);
                buttonRows[i][1] = new LabelSettingsPanel(1301, controller, KeyCodes.KEY_B);
                buttonRows[i][2] = new LabelSettingsPanel(1302, controller, KeyCodes.KEY_UP);
                buttonRows[i][3] = new LabelSettingsPanel(1303, controller, KeyCodes.KEY_DOWN);
                buttonRows[i][4] = new LabelSettingsPanel(1304, controller, KeyCodes.KEY_LEFT);
                buttonRows[i][5] = new LabelSettingsPanel(1305, controller, KeyCodes.KEY_RIGHT);
                buttonRows[i][6] = new LabelSettingsPanel(1363, controller, KeyCodes.KEY_NEXT);
                buttonRows[i][7] = new LabelSettingsPanel(1364, controller, KeyCodes.KEY_PREVIOUS);
                buttonRows[i][8] = new LabelSettingsPanel(TextUtil.appendLocalized(1306, new StringBuilder(), " 1:"), controller, KeyCodes.KEY_HOTBAR_1);
                buttonRows[i][9] = new LabelSettingsPanel(TextUtil.appendLocalized(1306, new StringBuilder(), " 2:"), controller, KeyCodes.KEY_HOTBAR_2);
                buttonRows[i][10] = new LabelSettingsPanel(TextUtil.appendLocalized(1306, new StringBuilder(), " 3:"), controller, KeyCodes.KEY_HOTBAR_3);
                buttonRows[i][11] = new LabelSettingsPanel(TextUtil.appendLocalized(1306, new StringBuilder(), " 4:"), controller, KeyCodes.KEY_HOTBAR_4);
                buttonRows[i][12] = new LabelSettingsPanel(TextUtil.appendLocalized(1306, new StringBuilder(), " 5:"), controller, KeyCodes.KEY_HOTBAR_5);
                buttonRows[i][13] = new LabelSettingsPanel(TextUtil.appendLocalized(1306, new StringBuilder(), " 6:"), controller, KeyCodes.KEY_HOTBAR_6);
                buttonRows[i][14] = new LabelSettingsPanel(TextUtil.appendLocalized(1306, new StringBuilder(), " 7:"), controller, KeyCodes.KEY_HOTBAR_7);
                buttonRows[i][15] = new LabelSettingsPanel(TextUtil.appendLocalized(1306, new StringBuilder(), " 8:"), controller, KeyCodes.KEY_HOTBAR_8);
                buttonRows[i][16] = new LabelSettingsPanel(TextUtil.appendLocalized(1306, new StringBuilder(), " 9:"), controller, KeyCodes.KEY_HOTBAR_9);
                buttonRows[i][17] = new LabelSettingsPanel(1308, controller, KeyCodes.KEY_INVENTORY);
                buttonRows[i][18] = new LabelSettingsPanel(1309, controller, KeyCodes.KEY_FRIENDS_LIST);
                buttonRows[i][19] = new LabelSettingsPanel(1307, controller, KeyCodes.KEY_TRAINER);
                buttonRows[i][20] = new LabelSettingsPanel(1, controller, KeyCodes.KEY_POKEDEX);
                buttonRows[i][21] = new LabelSettingsPanel(1310, controller, KeyCodes.KEY_GAMEMENU);
                buttonRows[i][22] = new LabelSettingsPanel(1311, controller, KeyCodes.KEY_HIDE_GUI);
                buttonRows[i][23] = new LabelSettingsPanel(1313, controller, KeyCodes.KEY_TEAM);
                buttonRows[i][24] = new LabelSettingsPanel(1314, controller, KeyCodes.KEY_SCREENSHOT);
                buttonRows[i][25] = new LabelSettingsPanel(1312, controller, KeyCodes.KEY_FAQ);
                // The buttons of one controller are gathered into an array that each of them
                // receives as siblings. Buttons are linked only within the same controller, not
                // across controllers.
                ArrayList<HotkeyButton> hotkeyButtons = new ArrayList<>();

                for (LabelSettingsPanel panel : buttonRows[i]) {
                    hotkeyButtons.add(panel.getSettings());
                }

                HotkeyButton[] rows = hotkeyButtons.toArray(new HotkeyButton[0]);

                for (HotkeyButton button : hotkeyButtons) {
                    button.setSiblings(rows);
                }
            }
        }

        Label textSpeedLabel = new Label(Strings4.get(1325));
        // Text speed runs 1..4 and is written back unchanged.
        this.textSpeedSlider = new RangedIntValue(1, 4, ClientSettings.textSpeed);
        ValueAdjusterState textSpeedAdjuster = new ValueAdjusterState(this.textSpeedSlider);
        Label chatFilterLabel = new Label(Strings4.get(1315));
        ObjectList chatFilterOptions = new ObjectList(new String[]{
                Strings4.get(50),
                Strings4.get(1316),
                Strings4.get(51)});
        this.chatFilterSelector = new ListView(chatFilterOptions);
        // A stored chatFilter of -1 or below leaves the selector on its default index.
        int chatFilter = ClientSettings.chatFilter;
        if (chatFilter > -1) {
            this.chatFilterSelector.setSelectedIndex(chatFilter);
        }

        Label languageLabel = new Label(Strings4.get(1332));
        // The language selector's field names say theme, but it lists language codes from
        // Localization. themeNames keeps the codes, and themeDisplayNames holds what the user
        // sees.
        this.themeNames = Localization.getInstance().getLanguageCodes();
        String[] themeDisplayNames = new String[themeNames.length];
        int currentLangIdx = -1;

        for (int i = 0; i < themeNames.length; i++) {
            String displayName = Localization.getInstance().getDisplayName(themeNames[i]);
            themeDisplayNames[i] = displayName;
            // Any part from " (" onward is dropped from a display name, so "Name (Region)" is
            // shown as "Name".
            if (displayName.contains(" (")) {
                themeDisplayNames[i] = themeDisplayNames[i].split(" \\(")[0];
            }

            // The match ignores case. If no code matches, currentLangIdx stays -1 and the selector
            // keeps its default index.
            if (ClientSettings.lang.equalsIgnoreCase(themeNames[i])) {
                currentLangIdx = i;
            }
        }

        ObjectList themeList = new ObjectList(themeDisplayNames);
        this.themeSelector = new ListView(themeList);
        if (currentLangIdx > -1) {
            this.themeSelector.setSelectedIndex(currentLangIdx);
        }

        Category2 messages = Category2.MESSAGES;
        Label messagesLabel = new Label(Strings4.lookup(messages, 30, 5));
        ObjectList messageOptions = new ObjectList(new String[]{
                Strings4.lookup(messages, 30, 19),
                Strings4.lookup(messages, 30, 20)
        });
        this.messagesSelector = new ListView(messageOptions);
        // Two options; only a stored japaneseCharacterMode of 0 or 1 is selected.
        for (int i = 0; i < messageOptions.size(); i++) {
            if (ClientSettings.japaneseCharacterMode == i) {
                this.messagesSelector.setSelectedIndex(i);
            }
        }

        Label regionLabel = new Label(Strings4.get(1337));
        this.regionOptions = new ObjectList(Language.nativeNames());
        this.regionSelector = new ListView(this.regionOptions);
        // The region matching the current language's native name is chosen, ignoring case.
        // Language.fromLocale is called again on each pass, but the result is the same each time.
        for (int i = 0; i < this.regionOptions.size(); i++) {
            if (Language.fromLocale(ClientSettings.currentLanguage).getNativeName().equalsIgnoreCase((String) this.regionOptions.get(i))) {
                this.regionSelector.setSelectedIndex(i);
            }
        }

        Label languagesLabel = new Label(Strings4.get(1339));
        // Language codes are used as array indices, so every code must lie in 0..ALL.length-1 or
        // this loop throws.
        Language[] languages = Language.ALL;
        Label[] languageLabels = new Label[languages.length];
        languageToggles = new ToggleButton[languages.length];

        for (Language language : languages) {
            languageLabels[language.getCode()] = new Label(new StringBuilder().append(language.getNativeName()).append(" [").append(language.getUpperTag()).append("]").toString());
            languageToggles[language.getCode()] = new ToggleButton();
            languageToggles[language.getCode()].setStyle("togglebutton-small");
            // A toggle starts checked unless its language is in the ignored set; applySettings
            // rebuilds that set from the unchecked toggles.
            languageToggles[language.getCode()].setChecked(!ClientSettings.getIgnoredLanguages().contains(language));
        }

        Button translateButton = new Button(Strings4.get(1324));
        translateButton.setStyle("translate-link");
        translateButton.setAction(new TranslateLinkOpener());
        Label tooltipsLabel = new Label(Strings4.get(1342));
        ObjectList tooltipOptions = new ObjectList(new String[]{
                Strings4.get(71),
                Strings4.get(72),
                Strings4.get(73),
                Strings4.get(48)});
        // Four tooltip modes; tooltipMode is used directly as the starting index.
        this.tooltipModeSelector = new ListView(tooltipOptions);
        ListView tooltipModeSelector = this.tooltipModeSelector;

        tooltipModeSelector.setSelectedIndex(ClientSettings.tooltipMode);
        this.showChatCheckbox = new DialogWindow2(1326);
        this.showChatCheckbox.setEnabled(ClientSettings.wordFilterEnabled);
        this.rawMouseCheckbox = new DialogWindow2(1345);
        this.rawMouseCheckbox.setEnabled(ClientSettings.autosprintEnabled);
        this.tooltipsCheckbox = new DialogWindow2(1343);
        this.tooltipsCheckbox.setEnabled(ClientSettings.tooltipsEnabled);
        this.showMinimapCheckbox = new DialogWindow2(1330);
        this.showMinimapCheckbox.setEnabled(ClientSettings.showMinimap);
        this.nameplateCheckbox = new DialogWindow2(1347);
        this.nameplateCheckbox.setEnabled(ClientSettings.showNameplates);
        this.dynamicLightingCheckbox = new DialogWindow2(1335);
        this.dynamicLightingCheckbox.setEnabled(ClientSettings.dynamicLighting);
        this.reduceMotionCheckbox = new DialogWindow2(1336);
        this.reduceMotionCheckbox.setEnabled(ClientSettings.reduceMotion);
        this.autoRotateCheckbox = new DialogWindow2(1338);
        this.autoRotateCheckbox.setEnabled(ClientSettings.autoRotate);
        this.highContrastCheckbox = new DialogWindow2(1346);
        this.highContrastCheckbox.setEnabled(ClientSettings.highContrast);
        textSpeedLabel.setStyle("label-settings-title");
        languageLabel.setStyle("label-settings-title");
        messagesLabel.setStyle("label-settings-title");
        regionLabel.setStyle("label-settings-title");
        languagesLabel.setStyle("label-settings-title");
        tooltipsLabel.setStyle("label-settings-title");
        difficultyLabel.setStyle("label-settings-title");
        chatFilterLabel.setStyle("label-settings-title");
        final ControlRow languageRow = new ControlRow(this.themeSelector);
        final ControlRow messagesRow = new ControlRow(this.messagesSelector);
        final ControlRow regionRow = new ControlRow(this.regionSelector);
        final ControlRow tooltipModeRow = new ControlRow(tooltipModeSelector);
        final ControlRow difficultyRow = new ControlRow(this.difficultySelector);
        final ControlRow chatFilterRow = new ControlRow(this.chatFilterSelector);
        final Label themeLabel = new Label(Strings4.get(1260));
        // These options are the platform's layout names, and the selected one is written to
        // ClientSettings.theme, whatever the field names say.
        this.languageOptions = new ObjectList(GameClient.platform.getLayouts());
        this.layoutColorschemeSelector = new ListView(this.languageOptions);
        int layoutIndex = 0;
        int languageIndex = -1;
        String[] layouts = GameClient.platform.getLayouts();
        int layoutCount = layouts.length;
        // layoutIndex always equals i. If no layout matches ClientSettings.theme, ignoring case,
        // languageIndex stays -1 and -1 is passed to setSelectedIndex.
        for (int i = 0; i < layoutCount; i++) {
            String layout = layouts[i];
            if (ClientSettings.theme.equalsIgnoreCase(layout)) {
                languageIndex = layoutIndex;
            }
            layoutIndex++;
        }
        this.layoutColorschemeSelector.setSelectedIndex(languageIndex);
        final ControlRow layoutColorschemeRow = new ControlRow(this.layoutColorschemeSelector);
        themeLabel.setStyle("label-settings-title");
        final Label zoomLabel = new Label(Strings4.get(1247));
        // Zoom options are computed from the current screen size. Each option stores the
        // reciprocal of guiScale, so an option of 2.0 matches a guiScale of 0.5.
        this.zoomOptions = new ObjectList(ScaleLevels.listScales(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight()));
        this.zoomSelector = new ComboBox(this.zoomOptions);
        this.zoomSelector.setStyle("combobox");
        for (int i = 0; i < this.zoomOptions.size(); i++) {
            // Index 0 is selected first as a fallback. Any later option whose reciprocal matches
            // guiScale within MathUtils.isEqual's tolerance then overwrites it.
            if (i == 0 || MathUtils.isEqual(ClientSettings.guiScale, 1.0F / (Float) this.zoomOptions.get(i))) {
                this.zoomSelector.setSelectedIndex(i);
            }
        }

        this.onscreenControlsCheckbox = new DialogWindow2(1299);
        this.onscreenControlsCheckbox.setEnabled(ClientSettings.onscreenControlsShow);
        final Label uiScaleOptionsLabel = new Label(Strings4.get(1290));
        // Nine fixed UI scale factors from 0.7 to 1.5. A stored uiScale between them leaves the
        // selector unselected, and applySettings then leaves uiScale unchanged.
        this.uiScaleOptions = new ObjectList(new Float[]{
                0.7F, 0.8F, 0.9F, 1.0F, 1.1F, 1.2F, 1.3F, 1.4F, 1.5F});
        this.uiScaleSelector = new ItemSlotCountRenderer(this.uiScaleOptions);
        this.uiScaleSelector.setStyle("combobox");
        for (int i = 0; i < this.uiScaleOptions.size(); i++) {
            if (MathUtils.isEqual(ClientSettings.uiScale, (Float) this.uiScaleOptions.get(i))) {
                this.uiScaleSelector.setSelectedIndex(i);
            }
        }

        final ControlRow uiScaleRow = new ControlRow(this.uiScaleSelector);
        uiScaleOptionsLabel.setStyle("label-settings-title");
        final Label hudScaleLabel = new Label(Strings4.get(1291));
        // The HUD scale uses the same nine factors and the same rule: an unmatched hudScale stays
        // as it is on save.
        this.guiScaleOptions = new ObjectList(new Float[]{
                0.7F, 0.8F, 0.9F, 1.0F, 1.1F, 1.2F, 1.3F, 1.4F, 1.5F});
        this.guiScaleSelector = new ItemSlotCountRenderer(this.guiScaleOptions);
        this.guiScaleSelector.setStyle("combobox");
        for (int i = 0; i < this.guiScaleOptions.size(); i++) {
            if (MathUtils.isEqual(ClientSettings.hudScale, (Float) this.guiScaleOptions.get(i))) {
                this.guiScaleSelector.setSelectedIndex(i);
            }
        }

        final ControlRow hudScaleRow = new ControlRow(this.guiScaleSelector);
        hudScaleLabel.setStyle("label-settings-title");
        final Label gammaLabel = new Label(Strings4.get(1293));
        // Six gamma values, 0.1 to 0.6. A value that does not match any of them is kept, because
        // applySettings writes gamma only when an index is selected.
        this.gammaOptions = new ObjectList(new Float[]{
                0.1F, 0.2F, 0.3F, 0.4F, 0.5F, 0.6F});
        this.gammaSelector = new PercentFormatter(this.gammaOptions);
        this.gammaSelector.setStyle("combobox");
        gammaLabel.setTooltip(Strings4.get(1294));
        gammaLabel.setWidth(100);
        for (int i = 0; i < this.gammaOptions.size(); i++) {
            if (MathUtils.isEqual(ClientSettings.gamma, (Float) this.gammaOptions.get(i))) {
                this.gammaSelector.setSelectedIndex(i);
            }
        }

        final ControlRow gammaRow = new ControlRow(this.gammaSelector);
        gammaLabel.setStyle("label-settings-title");
        final Label autoSaveStrengthLabel = new Label(Strings4.get(1295));
        // The stored interval is mapped to an index by ranges: below 1 gives 0, up to 3 gives 1,
        // up to 7 gives 2, and up to 12 gives 3. A value above 12 selects nothing. applySettings
        // maps back to 0, 3, 7 or 12, so a stored 5 saves as 7.
        String[] autoSaveOptions = new String[4];
        for (int i = 0; i < 4; i++) {
            autoSaveOptions[i] = Strings4.get(i + 1286);
        }
        this.autoSaveSelector = new ListView(new ObjectList(autoSaveOptions));
        this.autoSaveSelector.setStyle("combobox");
        int autoSaveInterval = ClientSettings.autoSaveInterval;
        if (autoSaveInterval < 1) {
            this.autoSaveSelector.setSelectedIndex(0);
        } else if (autoSaveInterval <= 3) {
            this.autoSaveSelector.setSelectedIndex(1);
        } else if (autoSaveInterval <= 7) {
            this.autoSaveSelector.setSelectedIndex(2);
        } else if (autoSaveInterval <= 12) {
            this.autoSaveSelector.setSelectedIndex(3);
        }

        autoSaveStrengthLabel.setTooltip(Strings4.get(1296));
        autoSaveStrengthLabel.setWidth(100);
        autoSaveStrengthLabel.setStyle("label-settings-title");
        final ControlRow autoSaveStrengthRow = new ControlRow(this.autoSaveSelector);
        this.abReversedCheckbox = new DialogWindow2(1292);
        this.abReversedCheckbox.setEnabled(ClientSettings.abReversed);
        this.colorblindCheckbox = new DialogWindow2(1331);
        this.colorblindCheckbox.setEnabled(ClientSettings.swapParty);
        this.softwareCursorCheckbox = new DialogWindow2(1266);
        this.softwareCursorCheckbox.setEnabled(ClientSettings.softwareCursor);
        this.hidpiFontCheckbox = new DialogWindow2(1245);
        this.hidpiFontCheckbox.setEnabled(ClientSettings.hidpiFont);
        this.hidpiFontCheckbox.setLabelText(Strings4.get(1246));
        this.cjkFontsCheckbox = new DialogWindow2(1236);
        this.cjkFontsCheckbox.setEnabled(ClientSettings.cjkFonts);
        final ControlRow zoomRow = new ControlRow(this.zoomSelector);
        zoomLabel.setStyle("label-settings-title");
        textSpeedAdjuster.setStyle("label-settings-vai");
        final Label lureLabel = new Label();
        lureLabel.setStyle("label-settings-title");
        lureLabel.setVisible(false);
        final Label colorsLabel = new Label(Strings4.get(1360));
        colorsLabel.setStyle("label-settings-title-small");
        final Label adjustmentsLabel = new Label(Strings4.get(1361));
        adjustmentsLabel.setStyle("label-settings-title-small");
        final Label portsLabel = new Label(Strings4.get(1362));
        portsLabel.setStyle("label-settings-title-small");
        // Each channel toggle gets a bit number from 0 to 5 and the player state, which is null
        // when no session exists. applySettings ORs their getBits results into a single mask.
        this.audioChannelMaster = new ItemBitToggle((byte) 0, playerState);
        this.audioChannelMusic = new ItemBitToggle((byte) 1, playerState);
        this.audioChannelSfx = new ItemBitToggle((byte) 2, playerState);
        this.audioChannelAmbient = new ItemBitToggle((byte) 3, playerState);
        this.audioChannelVoice = new ItemBitToggle((byte) 4, playerState);
        this.audioChannelUi = new ItemBitToggle((byte) 5, playerState);
        // Each panel shares the button text from string 1377. The first two actions report whether
        // the game is reachable, with different checks, and the third opens the login screen.
        SettingsPanel bagPanel = new SettingsPanel(Strings4.get(1376), Strings4.get(1377), () -> {
            reportGamepadStatusFor(ctx);
        });
        SettingsPanel shopPanel = new SettingsPanel(Strings4.get(1380), Strings4.get(1377), SettingsScreen::openStartScreen);
        SettingsPanel mapPanel = new SettingsPanel(Strings4.get(1382), Strings4.get(1377), () -> {
            reportGamepadStatus(ctx);
        });
        // The action sends the "/unstuck" chat command, but only if a session exists when it runs.
        SettingsPanel unstuckPanel = new SettingsPanel(Strings4.get(1374), Strings4.get(1377), () -> {
            GameSession gameHandle = GameClient.gameHandle;
            if (gameHandle != null) {
                gameHandle.sendNormalMessage("/unstuck");
            }
        });
        this.miscCheckbox = new DialogWindow2(Strings4.get(1219));
        this.miscCheckbox.setEnabled(ClientSettings.miscOption);
        // Desktop clients get the window mode, resolution, vsync and optional Mac rows. Mobile
        // clients get the optional Android row and the showFps row.
        this.settingsGeneralPanel = new RowPanel();
        if (!GameClient.isMobilePlatform()) {
            if (!Platform.isMac) {
                this.settingsGeneralPanel.addRow(displayLabel, windowModeRow);
            }
            this.settingsGeneralPanel.addRow(resolutionLabel, resolutionRow);
            this.settingsGeneralPanel.addRow(vsyncCheckbox.getChildren());
            if (metalRenderCheckbox != null) {
                this.settingsGeneralPanel.addRow(metalRenderCheckbox.getChildren());
            }
        } else {
            // The null check alone would be enough, because the field is built only on Android.
            if (GameClient.isAndroid() && fpsLimitCheckbox != null) {
                this.settingsGeneralPanel.addRow(fpsLimitCheckbox.getChildren());
            }
            this.settingsGeneralPanel.addRow(showFpsCheckbox.getChildren());
        }

        // The renderer row appears only when the platform reports a gamepad.
        if (GameClient.platform.isGamepadPresent()) {
            this.settingsGeneralPanel.addRow(rendererLabel, rendererRow);
        }

        this.settingsGeneralPanel.addRow(frameRateLabel, frameRateAdjuster);
        this.settingsGeneralPanel.addRow(uiScaleLabel, uiScaleAdjuster);
        this.settingsGeneralPanel.addRow(cameraShakeCheckbox.getChildren());
        this.settingsGeneralPanel.addRow(particleLimitLabel, particleSliderAdjuster);
        this.settingsGeneralPanel.addRow(fpsCapLabel, fpsCapAdjuster);
        // These two rows are hidden on sandbox and mobile clients, but applySettings still copies
        // their values.
        if (!GameClient.isSandboxOrMobile()) {
            this.settingsGeneralPanel.addRow(touchControlsCheckbox.getChildren());
            this.settingsGeneralPanel.addRow(pauseOnFocusLossCheckbox.getChildren());
        }
        this.settingsGeneralPanel.addRow(controlSchemeLabel, new ControlRow(this.controlSchemeSelector));
        this.settingsGeneralPanel.addRow(fullscreenCheckbox.getChildren());
        this.settingsGeneralPanel.addRow(battleFrontLabel, battleFrontAdjuster);
        this.settingsGeneralPanel.addRow(battleBackLabel, battleBackAdjuster);
        this.settingsGeneralPanel.addRow(hideHudCheckbox.getChildren());
        // The panel held by settingsControlsPanel gets the volume, output-device and mouse rows.
        final RowPanel settingsAudioPanel = this.settingsControlsPanel = new RowPanel();
        settingsAudioPanel.addRow(masterVolumeText, masterSliderRow);
        settingsAudioPanel.addRow(sfxVolumeText, sfxSliderRow);
        settingsAudioPanel.addRow(musicVolumeText, musicSliderRow);
        if (!GameClient.isSandboxOrMobile()) {
            settingsAudioPanel.addRow(outputDeviceLabel, deviceRow);
        }
        settingsAudioPanel.addRow(this.mouseSmoothingCheckbox.getChildren());
        settingsAudioPanel.addRow(mouseSpeedLabel, mouseSpeedSlider);
        settingsAudioPanel.addRow(this.tooltipsCheckbox.getChildren());
        // settingsGameplayPanel gets the interface rows: layout, zoom, fonts, HUD and detail. The
        // mobile-only scale, gamma, autosave-interval and input rows are added only for sandbox or
        // mobile clients.
        final RowPanel settingsInterfacePanel = this.settingsGameplayPanel = new RowPanel();
        if (!GameClient.isAndroid()) {
            settingsInterfacePanel.addRow(themeLabel, layoutColorschemeRow);
            settingsInterfacePanel.addRow(zoomLabel, zoomRow);
            settingsInterfacePanel.addRow(battleSizeLabel, battleSizeSlider);
            settingsInterfacePanel.addRow(this.softwareCursorCheckbox.getChildren());
        }
        settingsInterfacePanel.addRow(this.hidpiFontCheckbox.getChildren());
        // The cjkFonts row is shown only while LanguageState.pendingLanguage is non-null.
        if (LanguageState.pendingLanguage != null) {
            settingsInterfacePanel.addRow(this.cjkFontsCheckbox.getChildren());
        }
        if (!GameClient.isSandboxOrMobile()) {
            settingsInterfacePanel.addRow(this.smallHudCheckbox.getChildren());
        }
        settingsInterfacePanel.addRow(this.fpsCounterCheckbox.getChildren());
        settingsInterfacePanel.addRow(this.particlesCheckbox.getChildren());
        if (GameClient.isSandboxOrMobile()) {
            settingsInterfacePanel.addRow(this.onscreenControlsCheckbox.getChildren());
            settingsInterfacePanel.addRow(uiScaleOptionsLabel, uiScaleRow);
            settingsInterfacePanel.addRow(gammaLabel, gammaRow);
            settingsInterfacePanel.addRow(autoSaveStrengthLabel, autoSaveStrengthRow);
            settingsInterfacePanel.addRow(hudScaleLabel, hudScaleRow);
            settingsInterfacePanel.addRow(this.abReversedCheckbox.getChildren());
            settingsInterfacePanel.addRow(this.colorblindCheckbox.getChildren());
        }
        settingsInterfacePanel.addRow(shadowDetailLabel, shadowDetailRow);
        settingsInterfacePanel.addRow(textureDetailLabel, textureDetailRow);
        // settingsLabelPanel gets the text speed, minimap, nameplate, difficulty and chat-filter
        // rows, among others.
        RowPanel settingsPanel = this.settingsLabelPanel = new RowPanel();
        settingsPanel.setStyle("settings-label-area");
        settingsPanel.addRow(textSpeedLabel, textSpeedAdjuster);
        settingsPanel.addRow(this.showMinimapCheckbox.getChildren());
        settingsPanel.addRow(this.rawMouseCheckbox.getChildren());
        settingsPanel.addRow(this.nameplateCheckbox.getChildren());
        settingsPanel.addRow(this.subtitlesCheckbox.getChildren());
        settingsPanel.addRow(this.autoSaveCheckbox.getChildren());
        settingsPanel.addRow(this.pauseOnBlurCheckbox.getChildren());
        settingsPanel.addRow(this.lowPowerCheckbox.getChildren());
        settingsPanel.addRow(difficultyLabel, difficultyRow);
        settingsPanel.addRow(chatFilterLabel, chatFilterRow);
        // The keybind tab starts with the joystick and reset rows, followed by one widget per
        // bindable key in keyBindingRows order.
        this.settingsKeybindPanel = new RowPanel();
        RowPanel settingsKeybindPanel = this.settingsKeybindPanel;
        settingsKeybindPanel.addRow(this.joystickCheckbox.getChildren());
        settingsKeybindPanel.addRow(resetKeybindsButton);

        for (int i = 0; i < this.keyBindingRows.length; i++) {
            this.settingsKeybindPanel.addRow(this.keyBindingRows[i].createWidget());
        }

        // settingsRightPanel gets the chat filter, tooltip mode and visual accessibility toggles.
        this.settingsRightPanel = new RowPanel();
        RowPanel moduleCombatPanel = this.settingsRightPanel;
        moduleCombatPanel.addRow(this.showChatCheckbox.getChildren());
        moduleCombatPanel.addRow(tooltipsLabel, tooltipModeRow);
        moduleCombatPanel.addRow(this.dynamicLightingCheckbox.getChildren());
        moduleCombatPanel.addRow(this.reduceMotionCheckbox.getChildren());
        moduleCombatPanel.addRow(this.autoRotateCheckbox.getChildren());
        moduleCombatPanel.addRow(this.highContrastCheckbox.getChildren());
        // settingsColumns holds the language controls. Each is added to both a horizontal and a
        // vertical group, using cell and cellAlt, and both groups are set on the layout at the
        // end.
        this.settingsColumns = new Layout();
        Layout languageGroup = this.settingsColumns;
        languageGroup.setStyle("settings-label-area");
        ChildGroup languageHorizontalGroup = languageGroup.horizontal()
                .append(languageGroup.cell(languageLabel, languageRow));
        // The messages selector is added only for a Japanese ROM. The ROM is checked once for each
        // group so that both groups hold the same rows.
        RomBase rom = GameClient.loginState.rom;
        if (rom != null && rom.isJapanese()) {
            languageHorizontalGroup.append(languageGroup.cell(messagesLabel, messagesRow));
        }

        languageHorizontalGroup.append(languageGroup.cell(translateButton)).append(languageGroup.cell(regionLabel, regionRow));
        ChildGroup languageVerticalGroup = languageGroup.vertical().append(languageGroup.cellAlt(languageLabel, languageRow));
        rom = GameClient.loginState.rom;
        if (rom != null && rom.isJapanese()) {
            languageVerticalGroup.append(languageGroup.cellAlt(messagesLabel, messagesRow));
        }

        languageVerticalGroup.append(languageGroup.horizontal().appendSingle(translateButton)).append(languageGroup.cellAlt(regionLabel, regionRow));
        // The table of supported languages nests one toggle-and-label cell per language code
        // inside the language layout.
        final Layout supportedLangsGroup = new Layout();
        supportedLangsGroup.setStyle("label-settings-value");
        ChildGroup supportedHorizontal = supportedLangsGroup.horizontal();
        ChildGroup supportedVertical = supportedLangsGroup.vertical();

        for (int i = 0; i < languageToggles.length; i++) {
            supportedHorizontal.append(supportedLangsGroup.cell(languageToggles[i], languageLabels[i]));
            supportedVertical.append(supportedLangsGroup.cellAlt(languageToggles[i], languageLabels[i]));
        }

        supportedLangsGroup.setHorizontal(supportedHorizontal);
        supportedLangsGroup.setVertical(supportedVertical);
        languageHorizontalGroup.append(this.settingsColumns.cell(languagesLabel, supportedLangsGroup));
        languageVerticalGroup.append(this.settingsColumns.cellAlt(languagesLabel, supportedLangsGroup));
        this.settingsColumns.setHorizontal(languageHorizontalGroup);
        this.settingsColumns.setVertical(languageVerticalGroup);
        // These channel toggle rows are added only to a tab that is shown when a player state
        // exists; the first row holds the column headings.
        RowPanel rightPanel = new RowPanel();
        rightPanel.addRow(lureLabel, colorsLabel, adjustmentsLabel, portsLabel);
        rightPanel.addRow(this.audioChannelMaster.createRow());
        rightPanel.addRow(this.audioChannelMusic.createRow());
        rightPanel.addRow(this.audioChannelSfx.createRow());
        rightPanel.addRow(this.audioChannelAmbient.createRow());
        rightPanel.addRow(this.audioChannelVoice.createRow());
        rightPanel.addRow(this.audioChannelUi.createRow());
        // The status and login panels are left out on Android. The unstuck panel is shown only
        // while the world reports a turn state.
        RowPanel confirmDialogPanel = new RowPanel();
        if (!GameClient.isAndroid()) {
            confirmDialogPanel.addRow(bagPanel.getChildren());
            confirmDialogPanel.addRow(mapPanel.getChildren());
            confirmDialogPanel.addRow(shopPanel.getChildren());
        }
        BattleState world = GameClient.world;
        if (world != null && world.getTurnState() != null) {
            confirmDialogPanel.addRow(unstuckPanel.getChildren());
        }
        confirmDialogPanel.addRow(this.miscCheckbox.getChildren());

        // A DialogWindow2 bound to verticalSyncBattle, on its own tab that is shown only when
        // FeatureFlags.showExtraTab is set.
        this.verticalSyncBattleCheckbox = new DialogWindow2(1387);
        this.verticalSyncBattleCheckbox.setEnabled(ClientSettings.verticalSyncBattle);
        RowPanel messageDialogPanel = new RowPanel();
        messageDialogPanel.addRow(this.verticalSyncBattleCheckbox.getChildren());

        // Each panel is wrapped in a ScrollPane with the same style. The order of addTab calls
        // below is the order of the tabs.
        Hand tabPanel = new Hand();
        ScrollPane tabScroll = new ScrollPane(settingsGeneralPanel);
        tabScroll.setStyle("settings-scrollpane");
        ScrollPane controlsScroll = new ScrollPane(settingsControlsPanel);
        controlsScroll.setStyle("settings-scrollpane");
        ScrollPane interfaceScroll = new ScrollPane(settingsLabelPanel);
        interfaceScroll.setStyle("settings-scrollpane");
        ScrollPane gameplayScroll = new ScrollPane(settingsGameplayPanel);
        gameplayScroll.setStyle("settings-scrollpane");
        ScrollPane keybindsScroll = new ScrollPane(settingsKeybindPanel);
        keybindsScroll.setStyle("settings-scrollpane");
        ScrollPane languageScroll = new ScrollPane(settingsColumns);
        languageScroll.setStyle("settings-scrollpane");
        ScrollPane miscScroll = new ScrollPane(settingsRightPanel);
        miscScroll.setStyle("settings-scrollpane");
        ScrollPane confirmScroll = new ScrollPane(rightPanel);
        confirmScroll.setStyle("settings-scrollpane");
        ScrollPane controllerScroll = new ScrollPane(confirmDialogPanel);
        controllerScroll.setStyle("settings-scrollpane");
        ScrollPane messagesScroll = new ScrollPane(messageDialogPanel);
        messagesScroll.setStyle("settings-scrollpane");
        tabPanel.addTab(tabScroll, Strings4.get(1201));
        tabPanel.addTab(controlsScroll, Strings4.get(1202));
        tabPanel.addTab(gameplayScroll, Strings4.get(1210));
        tabPanel.addTab(interfaceScroll, Strings4.get(1204));
        tabPanel.addTab(keybindsScroll, Strings4.get(1203));
        // One tab per controller is added between the keybind tab and the language tab, but only
        // when native controller support is still on.
        if (ClientSettings.nativeControllerSupport) {
            Layout[] controllerBindings = new Layout[controllers.length];

            for (int i = 0; i < controllers.length; i++) {
                Layout controllerLayout = controllerBindings[i] = new Layout();
                controllerLayout.setStyle("settings-label-area");
                ChildGroup controllerHorizontal = controllerBindings[i].horizontal();
                ChildGroup controllerVertical = controllerBindings[i].vertical();
                ControllerMapping controller = ControllerManager.find(controllers[i]);
                // A controller that ControllerManager.find cannot resolve here gets no tab.
                if (controller != null) {
                    controllerHorizontal.append(controllerBindings[i].cell(controllerLabels[i]));
                    controllerVertical.append(controllerBindings[i].cellAlt(controllerLabels[i]));
                    Button resetControllerBinds = new Button(Strings4.get(1388));
                    final int index = i;
                    // Capturing i in the final index makes the reset act on this controller's row
                    // set, not on the last value of the loop counter.
                    resetControllerBinds.setAction(() -> {
                        resetKeybinds(controller, buttonRows, index);
                    });
                    controllerHorizontal.appendSingle(resetControllerBinds);
                    controllerVertical.appendSingle(resetControllerBinds);

                    for (int j = 0; j < buttonRows[i].length; j++) {
                        controllerHorizontal.append(controllerBindings[i].cell(buttonRows[i][j].getChildren()));
                        controllerVertical.append(controllerBindings[i].cellAlt(buttonRows[i][j].getChildren()));
                    }

                    controllerBindings[i].setHorizontal(controllerHorizontal);
                    controllerBindings[i].setVertical(controllerVertical);
                    ScrollPane controllerPanel = new ScrollPane(controllerBindings[i]);
                    controllerPanel.setStyle("settings-scrollpane");
                    tabPanel.addTab(controllerPanel, controller.getDisplayName());
                }
            }
        }

        // The language tab is kept so that a gamepad-mode open can make it active.
        MenuCheckItem languageTab = tabPanel.addTab(languageScroll, Strings4.get(1206));
        tabPanel.addTab(miscScroll, Strings4.get(1208));
        // The channel tab is added only with a player state, so it matches the ItemBitToggle
        // controls built from that state.
        if (playerState != null) {
            tabPanel.addTab(confirmScroll, Strings4.get(1205));
        }
        tabPanel.addTab(controllerScroll, Strings4.get(1209));
        if (FeatureFlags.showExtraTab) {
            tabPanel.addTab(messagesScroll, Strings4.get(1211));
        }
        if (gamepadMode) {
            tabPanel.setActive(languageTab);
        }

        // Desktop layout: the tabs sit above a cancel and save pair. On sandbox or mobile only the
        // tabs are laid out, and Save becomes an icon child placed by onShow.
        if (!GameClient.isSandboxOrMobile()) {
            ChildGroup horizontalGroup = this.rootGroup.horizontal();
            ChildGroup verticalGroup = this.rootGroup.vertical();
            horizontalGroup.end().appendSingle(tabPanel).end();
            verticalGroup.appendSingle(tabPanel);
            // This repeats the outer condition, so it is always true here and the buttons are
            // always added.
            if (!GameClient.isSandboxOrMobile()) {
                horizontalGroup.append(this.rootGroup.cell(cancelButton, this.saveButton));
                verticalGroup.append(this.rootGroup.horizontal().end().appendPair(cancelButton, this.saveButton));
            }
            this.rootGroup.setHorizontal(horizontalGroup);
            this.rootGroup.setVertical(verticalGroup);
        } else {
            ChildGroup horizontalGroup = this.rootGroup.horizontal()
                    .appendSingle(tabPanel).end();
            ChildGroup verticalGroup = this.rootGroup
                    .horizontal()
                    .end().appendSingle(tabPanel)
                    .end();
            this.rootGroup.setHorizontal(horizontalGroup);
            this.rootGroup.setVertical(verticalGroup);
            // The mobile Save button has no text and is added as a direct child, not part of the
            // layout.
            this.saveButton.setStyle("mobile-save-icon");
            this.saveButton.setText("");
            this.addChild(this.saveButton);
        }

        this.setContent(this.rootGroup);
    }

    /**
     * Returns the best mode among those with exactly the given width and height, or null if none
     * has that size or the array is empty.
     */
    public static VideoMode findBestMatch(int width, int height, VideoMode[] videoModes) {
        VideoMode bestMode = null;

        for (VideoMode mode : videoModes) {
            // Only modes of exactly the requested size are compared. Their areas are therefore
            // always equal, so the choice falls to bits per pixel and then refresh rate.
            if (mode.width == width && mode.height == height) {
                // Prefer the larger area, then the higher color depth, then the higher refresh rate
                if (bestMode == null
                        || mode.width * mode.height >= bestMode.width * bestMode.height && (mode.width * mode.height > bestMode.width * bestMode.height || mode.bitsPerPixel >= bestMode.bitsPerPixel && (
                        mode.bitsPerPixel > bestMode.bitsPerPixel || mode.refreshRate > bestMode.refreshRate))) {
                    // For example, at 1920x1080: 24-bit 60 Hz is replaced by 24-bit 144 Hz, but a
                    // later 16-bit 240 Hz is not taken, because its depth is lower.
                    bestMode = mode;
                }
            }
        }

        return bestMode;
    }

    /**
     * Runs when the user confirms the new display mode. The task is the pending revert scheduled
     * by applySettings.
     */
    private void confirmDisplayChange(ScheduledFuture task) {
        // cancel(false) returns true only if the revert has not yet run or started, so a late
        // confirmation after the timeout changes nothing.
        if (task.cancel(false)) {
            if (!GameClient.isMobilePlatform()) {
                ClientSettings.displayMode = (byte) this.windowModeSelector.selection.index;
                GameClient.platform.saveSettings();
                ClientSettings.configDirty = true;
            }

            // If no resolution is selected, the stored graphics size is used instead.
            int selected = this.resolutionSelector.selection.index;
            GridSize size;
            if (selected >= 0) {
                size = (GridSize) this.resolutionList.items.get(selected);
            } else {
                size = new GridSize(ClientSettings.graphicsWidth, ClientSettings.graphicsHeight);
            }

            // Setting savedWindowMode and pendingDisplayMode makes the confirmed mode and size the
            // revert target for any later change made while this screen is open.
            this.pendingDisplayMode = size;
            this.savedWindowMode = ClientSettings.displayMode = (byte) this.windowModeSelector.selection.index;
        }
    }

    /**
     * Runs from the timer when the user has not confirmed within the delay. It moves the selector
     * back to the stored mode, applies the saved mode and pending size, shows a notice, and saves
     * on desktop.
     */
    private void revertDisplayChange() {
        // ClientSettings.displayMode is still the old value, because on desktop applySettings
        // changes the window without writing it.
        this.windowModeSelector.setSelectedIndex(ClientSettings.displayMode);
        applyWindowMode(this.savedWindowMode, this.pendingDisplayMode);
        Dialogs.instance.showDialog(Strings4.get(1399), null);
        if (!GameClient.isMobilePlatform()) {
            ClientSettings.displayMode = (byte) this.windowModeSelector.selection.index;
            GameClient.platform.saveSettings();
            ClientSettings.configDirty = true;
        }
    }

    /**
     * Marks the shared flag so that isDirtyCheck reports failure, and shows a message naming the
     * conflicting key.
     */
    public static void flagKeybindConflict(ToggleState invalidFlag, HotkeyRow row) {
        invalidFlag.enabled = true;
        Dialogs current = Dialogs.instance;
        String keyName = row.keyBinding.text.toString();
        // The label text is cut at its last colon, so "Move Up: W" becomes "Move Up"; text without
        // a colon is used whole.
        if (keyName.contains(":")) {
            keyName = keyName.substring(0, keyName.lastIndexOf(':'));
        }
        current.showMessage(-1, Strings4.getFormatted(1367, keyName));
    }

    /**
     * Clears and reloads one controller's bindings, then refreshes the labels of only that
     * controller's rows, selected by index.
     */
    public static void resetKeybinds(ControllerMapping controller, LabelSettingsPanel[][] buttonRows, int index) {
        controller.bindings.clear();
        controller.bindDefaultKeys();

        for (int j = 0; j < buttonRows[index].length; j++) {
            buttonRows[index][j].settings.refreshLabel();
        }

        Dialogs.instance.showMessage(-1, Strings4.getFormatted(1389, controller.name));
    }

    /**
     * Chooses between two messages based on Localization.isAvailable().
     */
    public static void reportGamepadStatus(Dialogs ctx) {
        ctx.showMessage(-1, Localization.isAvailable() ? Strings4.get(1378) : Strings4.get(1379));
    }

    /**
     * Pushes a new LoginScreen onto the shared Dialogs instance.
     */
    public static void openStartScreen() {
        Dialogs parent = Dialogs.instance;
        parent.push(new LoginScreen(parent));
    }

    /**
     * Chooses between the same two messages as reportGamepadStatus, but tests
     * Localization.INSTANCE.isOnline() instead.
     */
    public static void reportGamepadStatusFor(Dialogs ctx) {
        ctx.showMessage(-1, Localization.INSTANCE.isOnline() ? Strings4.get(1378) : Strings4.get(1379));
    }

    /**
     * Resets each keybind row to its key's current code. applySettings reads boundKey, so saving
     * afterwards keeps the existing bindings.
     */
    private void refreshKeybindLabels() {
        for (HotkeyRow row : this.keyBindingRows) {
            int code = row.key.code();
            row.label.boundKey = code;
            row.label.setText(GameClient.keyNames.describe(code));
        }
    }

    /**
     * Runs on each change of the output device. The default label selects the default output and
     * stores an empty name; any other entry is selected by name. Both paths mark the config dirty.
     */
    private void applyMapChoice(final String input) {
        final String selected = (String) this.mapSelector.getSelectedValue();
        if (selected.equals(input)) {
            ClientContext.audio.selectOutput(null);
            ClientSettings.outputDevice = "";
            ClientSettings.configDirty = true;
            return;
        }
        ClientContext.audio.selectOutput(selected);
        ClientSettings.outputDevice = selected;
        ClientSettings.configDirty = true;
    }

    /**
     * Previews the system category volume (slider value 75 becomes 0.75). The debouncer keeps the
     * sample from replaying on every slider step.
     */
    private void applyMusicVolume() {
        AudioCategory.SYSTEM.volume = this.musicVolumeSlider.value / 100.0F;
        if (this.debouncer.isReady()) {
            GameClient.sound.playSound((short) 1583);
        }
    }

    /**
     * Same as applyMusicVolume for the SFX category, but the sample plays through playEffect.
     */
    private void applySfxVolume() {
        AudioCategory.SFX.volume = this.sfxVolumeSlider.value / 100.0F;
        if (this.debouncer.isReady()) {
            GameClient.sound.playEffect(true, (byte) 2, (short) 1583, 0.0F);
        }
    }

    /**
     * Applies the background category volume to the music player at once. There is no debounce,
     * since no sample is played.
     */
    private void applyBackgroundVolume() {
        AudioCategory.BACKGROUND.volume = this.masterVolumeSlider.value / 100.0F;
        final SoundManager sound = GameClient.sound;
        final MediaControl player = sound.player;
        if (player != null) {
            // A SilentMediaControl player starts music playback through playMusic; any other
            // player gets the new effective volume.
            if (player instanceof SilentMediaControl) {
                sound.playMusic((byte) 0, (short) 0, false, true);
            } else {
                player.setVolume(AudioCategory.BACKGROUND.effectiveVolume());
            }
        }
    }

    /**
     * selection.index must be valid when this runs; the entry becomes the pending size that
     * applySettings and revertDisplayChange use.
     */
    private void onResolutionSelected() {
        this.resolutionChanged = true;
        this.pendingDisplayMode = (GridSize) this.resolutionList.items.get(this.resolutionSelector.selection.index);
    }

    /**
     * Only the ANGLE backend needs checking, and only when PlatformHandle reports it is not
     * installed. Other choices wait until Save.
     */
    private void onRendererChanged() {
        if (this.rendererSelector.getSelectedValue() == GraphicsApi.ANGLE) {
            if (!PlatformHandle.isAngleInstalled()) {
                // The yes action is empty, so the ANGLE choice stays and applySettings later sets
                // the "angle" relaunch argument. The no action resets the selector through
                // applyRenderer.
                ConfirmDialog2 dialog = new ConfirmDialog2(Strings4.get(1215), () -> {
                }, this);
                dialog.noFocused = true;
                // noFocused is set before the dialog is shown.
                dialog = dialog.setNoAction(this::applyRenderer);
                Dialogs.instance.show(dialog);
            }
        }
    }

    /**
     * GraphicsApi.valueOf throws if ClientSettings.graphicsApi does not hold an enum name.
     */
    private void applyRenderer() {
        this.rendererSelector.setValue(GraphicsApi.valueOf(ClientSettings.graphicsApi));
    }

    /**
     * Applies a window mode byte and size to the GLFW window. Mode 1 picks a fullscreen video mode
     * and returns; mode 2 fits the size to the monitor work area; every mode except 1 then goes
     * through the windowed path below.
     */
    public static void applyWindowMode(byte displayMode, GridSize size) {
        if (displayMode == 1) {

            final int width = size.width;
            final int height = size.height;
            // The array starts empty so that a failed query still reaches findBestMatch, which
            // then returns null.
            VideoMode[] videoModes = new VideoMode[0];

            try {
                videoModes = DisplaySettings.getVideoModes(ClientContext.graphics.getCurrentMonitor());
            } catch (Exception ignored) {
            }

            final VideoMode bestMatch = findBestMatch(width, height, videoModes);
            // When no mode matches the size, the monitor's current video mode is used, so
            // fullscreen never fails for lack of a match.
            if (bestMatch == null) {
                final VideoModeInfo currentMode = DisplaySettings.getVideoMode(ClientContext.graphics.getCurrentMonitor());
                ClientContext.graphics.setFullscreenMode(currentMode);
            } else {
                ClientContext.graphics.setFullscreenMode(bestMatch);
            }
            return;
        }

        if (displayMode == 2) {
            // Borderless mode: fit the window into the monitor's work area
            final int[][] workarea = new int[4][1];
            // workarea holds the x, y, width and height outputs in that order; only width (index
            // 2) and height (index 3) are read.
            boolean workareaKnown = true;

            try {
                // The current monitor is cast to TimedMessage, and its timestamp field is passed
                // as the GLFW monitor handle.
                GLFW.glfwGetMonitorWorkarea(((TimedMessage) ClientContext.graphics.getCurrentMonitor()).timestamp, workarea[0], workarea[1], workarea[2], workarea[3]);
            } catch (Throwable e) {
                PlatformHandle.LOG.info("Failed to retrieve monitor information", e);
                // If the query fails, the size becomes 640x576 and no clamping is done.
                size = new GridSize(640, 576);
                workareaKnown = false;
            }

            if (workareaKnown) {
                boolean isMaximized = false;

                try {
                    // A failed attribute query leaves isMaximized false, so the requested size is
                    // clamped, not replaced.
                    isMaximized = GLFW.glfwGetWindowAttrib(ClientContext.graphics.app.handle, GLFW.GLFW_MAXIMIZED) == 1;
                } catch (Throwable ignored) {
                }

                final int width = size.width;
                final int height = size.height;
                // A maximized window takes the full work area. Otherwise the size is limited to
                // it, so 2560x1440 in a 1920x1040 work area becomes 1920x1040.
                int newWidth = isMaximized ? workarea[2][0] : Math.min(width, workarea[2][0]);
                int newHeight = isMaximized ? workarea[3][0] : Math.min(height, workarea[3][0]);
                // The minimum size is 640x576; a request for 600x500 becomes 640x576.
                if (newWidth < 640) {
                    newWidth = 640;
                }

                if (newHeight < 576) {
                    newHeight = 576;
                }

                // A new GridSize is made only when clamping changed a value, so the caller's
                // instance is otherwise passed on unchanged.
                if (newWidth != width || newHeight != height) {
                    size = new GridSize(newWidth, newHeight);
                }
            }
        }

        // True only for mode 2. In that case displaySettings.enabled is turned off and the GLFW
        // decorated attribute is set to 0; mode 0 keeps decorations.
        final boolean isFullscreen = displayMode == 2;
        ClientContext.graphics.app.displaySettings.enabled = !isFullscreen;
        GLFW.glfwSetWindowAttrib(ClientContext.graphics.app.handle, GLFW.GLFW_DECORATED, !isFullscreen ? 1 : 0);
        // setWindowed(false) is called for mode 2, or when the new size is smaller than the
        // current graphics size in either dimension.
        if (displayMode == 2 || size.width < ClientContext.graphics.getWidth() || size.height < ClientContext.graphics.getHeight()) {
            GameClient.platform.setWindowed(false);
        }

        // The size is applied before the mode byte is recorded with the platform.
        ClientContext.graphics.setWindowedMode(size.width, size.height);
        GameClient.platform.setDisplayMode(displayMode);
    }

    /**
     * Returns false if any changed keybind row conflicts. Each conflict shows its own message, so
     * several may appear at once.
     */
    public final boolean isDirtyCheck() {
        ToggleState invalidFlag = new ToggleState();

        // Only rows that have changed are checked for conflicts, so conflicts that were already
        // saved do not block Save.
        Stream.of(this.keyBindingRows)
                .filter(HotkeyRow::isChanged)
                .filter(HotkeyRow::isConflicting)
                .forEach(row -> flagKeybindConflict(invalidFlag, row));
        return !invalidFlag.enabled;
    }

    /**
     * Removes this window, then undoes the live volume previews. Each category's volume becomes
     * NaN, and the music player is reset to the background category's effective volume.
     */
    public final void close() {
        this.app.removeWindow(this);
        AudioCategory[] categories = AudioCategory.all;
        int count = categories.length;

        for (int i = 0; i < count; i++) {
            AudioCategory category = categories[i];
            category.volume = Float.NaN;
        }

        final SoundManager sound = GameClient.sound;
        final MediaControl player = sound.player;
        // This is the same player handling as applyBackgroundVolume, now using whatever effective
        // volume follows the reset.
        if (player != null) {
            if (player instanceof SilentMediaControl) {
                sound.playMusic((byte) 0, (short) 0, false, true);
            } else {
                player.setVolume(AudioCategory.BACKGROUND.effectiveVolume());
            }
        }
    }

    /**
     * Writes every control back to ClientSettings. uiChanged collects changes that show a notice,
     * langChanged collects changes that re-run ComponentFinder.apply, and rendererArg triggers a
     * relaunch after the config is saved. A change to or from the "android" theme ends early with
     * a restart prompt.
     */
    public final void applySettings() {
        boolean uiChanged = false;
        String rendererArg = "";
        if (!GameClient.isMobilePlatform()) {
            // Going into or out of mode 2 counts as a UI change.
            uiChanged = ClientSettings.displayMode == 2 || this.windowModeSelector.selection.index == 2;
            // A change to smallHud rebuilds the HUD chat input, but only when the HUD and its chat
            // input content exist.
            if (ClientSettings.smallHud != this.smallHudCheckbox.isEnabled()) {
                ClientSettings.smallHud = this.smallHudCheckbox.isEnabled();
                GameHud hd = GameHud.instance;
                Widget chatInput;
                if (hd != null && (chatInput = hd.chatInput).content != null) {
                    chatInput.remove();
                    ChatInput newChatInput = new ChatInput();
                    hd.chatInput = newChatInput;
                    hd.addChild(newChatInput);
                }
            }

            // The main GUI style becomes "maingui" or "maingui-cursor", and the dialogs are
            // refreshed to pick it up.
            if (ClientSettings.softwareCursor != this.softwareCursorCheckbox.isEnabled()) {
                ClientSettings.softwareCursor = this.softwareCursorCheckbox.isEnabled();
                Widget gui = Dialogs.instance;
                StringBuilder style = Strings.builder("maingui");
                gui.setStyle(style.append(ClientSettings.softwareCursor ? "-cursor" : "").toString());
                Dialogs.instance.refresh();
            }

            ClientSettings.renderBorder = this.fullscreenCheckbox.isEnabled();
            int selectedResolutionIndex;
            GridSize selectedSize;
            // The window is reapplied only when a resolution was touched and the selected entry is
            // a valid, non-null size.
            if (this.resolutionChanged && (selectedResolutionIndex = this.resolutionSelector.selection.index) > -1
                    && (selectedSize = (GridSize) this.resolutionList.items.get(selectedResolutionIndex)) != null) {
                applyWindowMode((byte) this.windowModeSelector.selection.index, selectedSize);
            }
            // Any window mode change starts a revert timer. The confirm callback calls
            // confirmDisplayChange, which cancels the timer if it has not yet run.
            if (this.savedWindowMode != this.windowModeSelector.selection.index) {
                // Reverts the window mode unless the user confirms within 8 seconds
                ScheduledFuture reverter = TaskScheduler.instance.scheduleDelayed(this::revertDisplayChange, 8000L);
                Dialogs.instance.showDialog(Strings4.get(1398), () -> confirmDisplayChange(reverter));
            }

            if (this.metalRenderCheckbox != null) {
                ClientSettings.macLowPowerGfx = this.metalRenderCheckbox.isEnabled();
            }
        }

        // A change to the showFpsCheckbox, stored as androidImmersiveMode, counts as a UI change.
        if (this.showFpsCheckbox.isEnabled() != ClientSettings.androidImmersiveMode) {
            uiChanged = true;
            ClientSettings.androidImmersiveMode = this.showFpsCheckbox.isEnabled();
        }

        // The null check covers platforms where this control was never created.
        if (this.fpsLimitCheckbox != null && this.fpsLimitCheckbox.isEnabled() != ClientSettings.notch) {
            uiChanged = true;
            ClientSettings.notch = this.fpsLimitCheckbox.isEnabled();
        }

        // The minimum slider value is stored as -1. For example, with a minimum of 3, a value of 3
        // saves as -1 and a value of 5 saves as 5. Any change in the stored value triggers a
        // viewport resize further down.
        final int prevZoom = ClientSettings.gbaZoomLevel;
        ClientSettings.gbaZoomLevel = this.uiScaleSlider.value <= this.uiScaleSlider.min ? -1 : this.uiScaleSlider.value;
        final boolean needsUiReload = prevZoom != ClientSettings.gbaZoomLevel;

        // The old ndsReducedFov value must be compared before it is overwritten; a change also
        // triggers the viewport resize.
        final boolean needFrameSync = ClientSettings.ndsReducedFov != this.cameraShakeCheckbox.isEnabled();
        ClientSettings.ndsReducedFov = this.cameraShakeCheckbox.isEnabled();
        ClientSettings.disableOwParticles = this.subtitlesCheckbox.isEnabled();
        ClientSettings.autoSave = this.autoSaveCheckbox.isEnabled();
        ClientSettings.instantReplays = this.pauseOnBlurCheckbox.isEnabled();
        // A change to modelCacheEnable counts as a UI change.
        if (ClientSettings.modelCacheEnable != this.hideHudCheckbox.isEnabled()) {
            ClientSettings.modelCacheEnable = this.hideHudCheckbox.isEnabled();
            uiChanged = true;
        }

        ClientSettings.maxFps = this.frameRateSlider.value;
        // The overlay's visibility follows showFps only when the value changes.
        if (ClientSettings.showFps != this.fpsCounterCheckbox.isEnabled()) {
            ClientSettings.showFps = this.fpsCounterCheckbox.isEnabled();
            Dialogs.instance.overlay.setVisible(this.fpsCounterCheckbox.isEnabled());
        }

        // The detail selectors always have a valid index (set at construction), so they are
        // written without a check.
        ClientSettings.shadowDetail = this.shadowDetailSelector.selection.index;
        ClientSettings.textureDetail = this.textureDetailSelector.selection.index;
        ClientSettings.hgssSpritesInGba = this.lowPowerCheckbox.isEnabled();
        ClientSettings.onscreenControlsShow = this.onscreenControlsCheckbox.isEnabled();
        // The scale selectors are written only when something is selected, so an unmatched stored
        // value survives a save.
        final int uiScaleIndex = this.uiScaleSelector.selection.index;
        if (uiScaleIndex > -1) {
            ClientSettings.uiScale = (Float) this.uiScaleOptions.items.get(uiScaleIndex);
        }
        final int hudScaleIndex = this.guiScaleSelector.selection.index;
        if (hudScaleIndex > -1) {
            ClientSettings.hudScale = (Float) this.guiScaleOptions.items.get(hudScaleIndex);
        }
        ClientSettings.abReversed = this.abReversedCheckbox.isEnabled();
        // Changing swapParty re-lays out the HUD windows if a HUD exists.
        if (ClientSettings.swapParty != this.colorblindCheckbox.isEnabled()) {
            ClientSettings.swapParty = this.colorblindCheckbox.isEnabled();
            final GameHud hd2 = GameHud.instance;
            if (hd2 != null) {
                hd2.layoutWindows();
            }
        }
        // A gamma value different from the stored one counts as a UI change.
        final int gammaIndex = this.gammaSelector.selection.index;
        if (gammaIndex > -1) {
            if (((Float) this.gammaOptions.items.get(gammaIndex)).floatValue() != ClientSettings.gamma) {
                uiChanged = true;
            }
            ClientSettings.gamma = (Float) this.gammaOptions.items.get(this.gammaSelector.selection.index);
        }
        // Indexes 1 to 3 map to intervals of 3, 7 and 12; index 0 maps to 0.
        final int autoSaveIndex = this.autoSaveSelector.selection.index;
        if (autoSaveIndex > -1) {
            switch (autoSaveIndex) {
                case 1: {
                    ClientSettings.autoSaveInterval = 3;
                    break;
                }
                case 2: {
                    ClientSettings.autoSaveInterval = 7;
                    break;
                }
                case 3: {
                    ClientSettings.autoSaveInterval = 12;
                    break;
                }
                default: {
                    ClientSettings.autoSaveInterval = 0;
                    break;
                }
            }
        }

        // Slider value v becomes 2^v samples, and a value below 1 becomes 0. The result is capped
        // at Limits.defaultSize, so v = 4 with a cap of 16 gives 16.
        final int prevMsaa = ClientSettings.msaaSamples;
        ClientSettings.msaaSamples = particleSlider.value < 1 ? 0 : (int) Math.pow(2.0, particleSlider.value);
        if (ClientSettings.msaaSamples > Limits.defaultSize) ClientSettings.msaaSamples = Limits.defaultSize;
        // 0 and the slider maximum both store 0. Within 1..99, the value that equals 20 on mobile
        // (or 0 elsewhere, which is already caught above) stores -1; other values are stored as
        // they are.
        if (fpsCapSlider.value < 1 || fpsCapSlider.value >= fpsCapSlider.max) {
            ClientSettings.maxVisiblePlayers = 0;
        } else {
            ClientSettings.maxVisiblePlayers = fpsCapSlider.value == (GameClient.isMobilePlatform() ? 20 : 0) ? -1 : fpsCapSlider.value;
        }

        // A change in MSAA samples counts as a UI change.
        if (ClientSettings.msaaSamples != prevMsaa) uiChanged = true;

        // The new maxFps is also copied into displaySettings.windowMode.
        ClientContext.graphics.app.displaySettings.windowMode = ClientSettings.maxFps;

        GraphicsApi renderer = (GraphicsApi) this.rendererSelector.getSelectedValue();
        // The comparison parses the stored name with valueOf, so graphicsApi must hold a name that
        // GraphicsApi knows.
        if (GraphicsApi.valueOf(ClientSettings.graphicsApi) != renderer) {
            // A renderer change marks the UI as changed. Choosing ANGLE without it being installed
            // sets the relaunch argument used at the end.
            ClientSettings.graphicsApi = renderer.name();
            if (renderer == GraphicsApi.ANGLE && !PlatformHandle.isAngleInstalled()) {
                rendererArg = "angle";
            }

            uiChanged = true;
        }

        // A change to native controller support counts as a UI change, since controller tabs are
        // built only at construction.
        if (ClientSettings.nativeControllerSupport != this.joystickCheckbox.isEnabled()) {
            ClientSettings.nativeControllerSupport = this.joystickCheckbox.isEnabled();
            uiChanged = true;
        }

        HotkeyRow[] rows = this.keyBindingRows;
        int rowCount = rows.length;

        // Each row's boundKey is passed to its key's listener, if it has one; rows are pushed
        // whether or not they changed.
        for (int i = 0; i < rowCount; i++) {
            HotkeyRow row = rows[i];
            KeyCodes key = row.key;
            int keyIndex = row.label.boundKey;
            IndexListener listener = key.indexListener;
            if (listener != null) {
                listener.onIndexChanged(keyIndex);
            }
        }

        // The three volume sliders are written to musicVolume, sfxVolume and systemVolume; close
        // still resets the live category overrides.
        ClientSettings.musicVolume = this.masterVolumeSlider.value;
        ClientSettings.sfxVolume = this.sfxVolumeSlider.value;
        ClientSettings.systemVolume = this.musicVolumeSlider.value;
        ClientSettings.mouseSmoothing = this.mouseSmoothingCheckbox.isEnabled();
        // Slider value 75 is stored as 0.75.
        ClientSettings.mouseSpeed = mouseSpeedRange.value / 100.0F;
        ClientSettings.wordFilterEnabled = showChatCheckbox.isEnabled();
        ClientSettings.textSpeed = textSpeedSlider.value;

        ClientSettings.tooltipsEnabled = tooltipsCheckbox.isEnabled();
        ClientSettings.autosprintEnabled = rawMouseCheckbox.isEnabled();
        ClientSettings.chatFilter = chatFilterSelector.selection.index;
        // Turning autosprint off also stops any sprint in progress.
        if (!ClientSettings.autosprintEnabled) {
            GameClient.movement.sprinting = false;
        }

        ClientSettings.showNameplates = nameplateCheckbox.isEnabled();
        ClientSettings.renderOverworldInBattle = touchControlsCheckbox.isEnabled();
        ClientSettings.showMinimap = this.showMinimapCheckbox.isEnabled();

        ClientSettings.renderBattleBg = pauseOnFocusLossCheckbox.isEnabled();
        ClientSettings.particles = particlesCheckbox.isEnabled();
        ClientSettings.hatchingAnimations = difficultySelector.selection.index;
        // A control scheme change is written to shaderQuality and counts as a UI change.
        final int controlScheme = controlSchemeSelector.selection.index;
        if (ClientSettings.shaderQuality != controlScheme) {
            uiChanged = true;
            ClientSettings.shaderQuality = controlScheme;
        }

        ClientSettings.battleFrontRenderScale = this.battleFrontScaleSlider.value;
        ClientSettings.battleBackRenderScale = this.battleBackScaleSlider.value;
        ClientSettings.dynamicLighting = dynamicLightingCheckbox.isEnabled();
        ClientSettings.reduceMotion = reduceMotionCheckbox.isEnabled();
        ClientSettings.autoRotate = autoRotateCheckbox.isEnabled();
        ClientSettings.highContrast = highContrastCheckbox.isEnabled();

        ClientSettings.miscOption = miscCheckbox.isEnabled();

        // The pending language is taken before setPreferred runs, so the code can tell whether the
        // preference change altered it.
        String langBefore = LanguageState.pendingLanguage;
        boolean langChanged = false;

        // The language is switched only if the code differs from the stored one, ignoring case,
        // and Localization accepts it. If setPreferred returns false, nothing is stored.
        final int langIndex = this.themeSelector.selection.index;
        final String langCode;
        if (langIndex > -1 && (langCode = this.themeNames[langIndex]) != null
                && !ClientSettings.lang.equalsIgnoreCase(langCode) && Localization.INSTANCE.setPreferred(langCode)) {
            ClientSettings.lang = langCode;
            ClientSettings.langSelectedManually = true;
            uiChanged = true;
            // langChanged is set only when LanguageState.pendingLanguage moved, including a change
            // from or to null.
            langChanged |= langBefore == null
                    ? LanguageState.pendingLanguage != null
                    : !langBefore.equals(LanguageState.pendingLanguage);
        }

        // A changed messages index also updates MessageStore.defaultPage and counts as a UI
        // change.
        final int messagesIndex = this.messagesSelector.selection.index;
        if (messagesIndex > -1 && ClientSettings.japaneseCharacterMode != messagesIndex) {
            ClientSettings.japaneseCharacterMode = messagesIndex;
            MessageStore.defaultPage = messagesIndex;
            uiChanged = true;
        }

        // Only a real change is applied. The swap interval is set right away: 1 for on, 0 for off.
        if (this.vsyncCheckbox.isEnabled() != ClientSettings.vsyncEnabled) {
            final int swapInterval = this.vsyncCheckbox.isEnabled() ? 1 : 0;
            ClientSettings.vsyncEnabled = swapInterval != 0;
            ClientContext.graphics.app.displaySettings.decorated = swapInterval != 0;
            GLFW.glfwSwapInterval(swapInterval);
        }

        // A native name that matches no language falls back to Language.OTHER, so selected is
        // never null in this block.
        final int regionIndex = this.regionSelector.selection.index;
        if (regionIndex > -1) {
            final String nativeName = (String) this.regionOptions.items.get(regionIndex);
            Language selected = Language.OTHER;
            for (Language language : Language.ALL) {
                if (language.nativeName.equalsIgnoreCase(nativeName)) {
                    selected = language;
                    break;
                }
            }

            // A changed region tag marks the choice as manual and refreshes the session's
            // announcements if a session exists.
            if (selected != null && !selected.tag.equalsIgnoreCase(ClientSettings.currentLanguage)) {
                ClientSettings.currentLanguage = selected.tag;
                ClientSettings.currentLanguageSelectedManually = true;
                GameSession gameHandle = GameClient.gameHandle;
                if (gameHandle != null) {
                    gameHandle.refreshAnnouncements();
                }
            }
        }
        // The ignored set is built from scratch out of the unchecked toggles, so a toggle index is
        // turned back into a language through fromCode.
        final HashSet<Language> ignoredLanguages = new HashSet<>();
        for (int j = 0; j < languageToggles.length; ++j) {
            if (!languageToggles[j].isChecked()) {
                ignoredLanguages.add(Language.fromCode((byte) j, true));
            }
        }
        GameSession session;
        // Announcements are refreshed only when setIgnoredLanguages returns true and a session
        // exists.
        if (ClientSettings.setIgnoredLanguages(ignoredLanguages) && (session = GameClient.gameHandle) != null) {
            session.refreshAnnouncements();
        }
        final int tooltipIndex = this.tooltipModeSelector.selection.index;
        if (tooltipIndex > -1) {
            ClientSettings.tooltipMode = tooltipIndex;
        }
        // The channel mask is sent only when a player state existed at construction and a session
        // still exists.
        if (this.hasLiveSettings && GameClient.gameHandle != null) {
            final int channelBits = this.audioChannelMaster.getBits() | this.audioChannelMusic.getBits() | this.audioChannelSfx.getBits() | this.audioChannelAmbient.getBits() | this.audioChannelVoice.getBits() | this.audioChannelUi.getBits();
            final GameSession gameHandle = GameClient.gameHandle;
            final ItemData playerState = gameHandle.playerState;
            if (playerState != null) {
                boolean selfMutated = false;
                // An IntPacket with the new mask is sent only when the mask differs from the
                // player state's flags, which are updated first.
                if (playerState.flags != channelBits) {
                    playerState.flags = channelBits;
                    selfMutated = true;
                }
                if (selfMutated) {
                    gameHandle.outbox.send(new IntPacket(channelBits));
                }
            }
        }
        // The chat pane is refreshed with the current chatFrameLocked value if the HUD has one.
        final GameHud hd3 = Dialogs.instance.hudScreen;
        final ChatPane chatPane;
        if (hd3 != null && (chatPane = hd3.chatPane) != null) {
            chatPane.setFrameLocked(ClientSettings.chatFrameLocked);
            chatPane.refresh();
        }
        // The previous theme is kept for the android-switch check below, after the new theme has
        // been written.
        String previousTheme = ClientSettings.theme;
        final int themeIndex = this.layoutColorschemeSelector.selection.index;
        // A theme change sets both langChanged and uiChanged.
        if (themeIndex > -1 && !previousTheme.equalsIgnoreCase((String) this.languageOptions.items.get(themeIndex))) {
            ClientSettings.theme = (String) this.languageOptions.items.get(this.layoutColorschemeSelector.selection.index);
            langChanged = true;
            uiChanged = true;
        }

        final int zoomIndex = this.zoomSelector.selection.index;
        // Because && binds tighter than ||, this runs when the zoom index is valid and its
        // reciprocal differs from guiScale, or whenever the hidpi font setting changed.
        if (zoomIndex > -1 && !MathUtils.isEqual(ClientSettings.guiScale, 1.0F / (Float) this.zoomOptions.items.get(zoomIndex)) || ClientSettings.hidpiFont != this.hidpiFontCheckbox.isEnabled()) {
            ClientSettings.guiScale = 1.0F / (Float) this.zoomOptions.items.get(this.zoomSelector.selection.index);
            ClientSettings.hidpiFont = this.hidpiFontCheckbox.isEnabled();
            langChanged = true;
            GameClient.viewport.resize(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
        }
        // A change to ndsReducedFov or to the stored zoom level resizes the viewport, even if the
        // zoom block above already did so.
        if (needFrameSync || needsUiReload) {
            GameClient.viewport.resize(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
        }
        // Changing cjkFonts updates both the setting and LanguageState, and re-runs the component
        // update.
        if (this.cjkFontsCheckbox.isEnabled() != ClientSettings.cjkFonts) {
            ClientSettings.cjkFonts = this.cjkFontsCheckbox.isEnabled();
            LanguageState.cjkFontsActive = this.cjkFontsCheckbox.isEnabled();
            langChanged = true;
        }
        ClientSettings.verticalSyncBattle = this.verticalSyncBattleCheckbox.isEnabled();
        // Switching to or from the android theme resets the chat frame and requires a restart
        final boolean platformSwitch = previousTheme.equals("android") != ClientSettings.theme.equals("android");
        // Switching to or from the "android" theme resets the chat frame to 0,0 and 400x200,
        // saves, and offers a restart.
        if (platformSwitch) {
            ClientSettings.chatCustomized = false;
            ClientSettings.chatFrameLocked = false;
            ClientSettings.chatFrameX = 0;
            ClientSettings.chatFrameY = 0;
            ClientSettings.chatFrameWidth = 400;
            ClientSettings.chatFrameHeight = 200;
            ClientSettings.chatTransparency = 250;
            ClientSettings.chatTab = 0;
            ClientSettings.saveConfig();
            GameClient.dialogs.showMessage(Strings4.get(1200), Strings4.get(1179), DialogMessageType.Info, () -> GameClient.platform.restart(), false);
            // The early return skips the language update, the notices, the graphics and window
            // application, and any ANGLE relaunch.
            return;
        }
        // ComponentFinder.apply runs only after all theme, zoom, font and language settings have
        // been written.
        if (langChanged) {
            ComponentFinder.apply();
        }
        if (uiChanged) {
            Dialogs.instance.showMessage(-1, Strings4.get(1375));
        }
        // Graphics settings are applied on the renderer through post, but window settings are
        // applied at once on this thread.
        ClientContext.renderer.post(GameClient.platform::applyGraphicsSettings);
        GameClient.platform.applyWindowSettings();
        final Dialogs current;
        // A failed save shows an error notice, but the settings already applied stay in effect.
        if (!ClientSettings.saveConfig() && (current = Dialogs.instance) != null) {
            current.showMessage(-1, Strings4.get(87));
        }
        // The relaunch runs last, after saveConfig, so the new process reads the saved ANGLE
        // choice.
        if (!rendererArg.isEmpty()) {
            final ProcessLauncher processLauncher = GameClient.launcher;
            final String[] launchArgs = new String[1];
            launchArgs[0] = rendererArg;
            processLauncher.launch(true, launchArgs);
        }
    }

    @Override
    public final void onShow() {
        // Nothing is laid out until setContent has run.
        if (this.content == null) {
            return;
        }
        // Sandbox and mobile clients fill the viewport. The save icon is packed after super.onShow
        // and anchored 68 units in from the top-right corner.
        if (GameClient.isSandboxOrMobile()) {
            this.setSize(GameClient.viewport.getWidth(), GameClient.viewport.getHeight());
            super.onShow();
            this.saveButton.pack();
            this.saveButton.anchorTo(Alignment.TOPRIGHT, -68, 0);
            return;
        }
        // Desktop packs the dialog, the root layout and five of the panels before showing; the
        // other panels are not packed here.
        this.pack();
        this.rootGroup.pack();
        this.settingsGeneralPanel.pack();
        this.settingsGameplayPanel.pack();
        this.settingsControlsPanel.pack();
        this.settingsKeybindPanel.pack();
        this.settingsLabelPanel.pack();
        super.onShow();
    }

    /**
     * A reset gives input focus back to this screen through the EventBus.
     */
    @Override
    public final void onReset() {
        EventBus.focus(this);
    }

    /**
     * Handles key presses: if another dialog covers this one, the key goes to the default
     * handling; otherwise the key bound to KEY_B closes the screen without saving.
     */
    @Override
    public final boolean handleInput(final KeyEvent input) {
        // Only pressed key events are checked; releases and other event types go straight to the
        // default handling.
        if (KeyUtil.isKeyType(input.type) && input.isPressed()) {
            if (Dialogs.isCovered(this)) {
                return super.handleInput(input);
            }
            // close is called directly, so this path skips isDirtyCheck and applySettings, just
            // like Cancel.
            if (ClientSettings.isKeyPressed(input.keyCode, KeyCodes.KEY_B)) {
                this.close();
                return true;
            }
        }
        return super.handleInput(input);
    }
}
