/*
 * Builds and runs a character appearance editor: a form of selectors for body style, variant and
 * each equipment slot, a color picker overlay, two camera arrows and a live preview. The
 * constructor chooses the body type and the starting SlotState from the mode, fills each slot's
 * option list with buildOptions, then copies appearance into the selectors with
 * syncPartsFromAppearance. Selector callbacks write the user's choices back into appearance, and
 * the refreshing flag stops those writes while the code moves selectors itself. saveAppearance
 * sends the result in a way that depends on the mode. handleInput moves keyboard and pad focus
 * through the focusables list, or through the color buttons while the picker is open.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The appearance field is the working copy that every callback edits and every save reads.
 * colorDialog.visible acts as the "picker open" state, and input, layout, render and close all
 * check it.
 */
public final class CustomizeWidget extends BaseWidget implements Interactive
{

    /**
     * Maps a tabSelector position to a paletteIndex value, so picking position 0 gives 2 and
     * position 1 gives 0. The constructor also builds each tab's label from TAB_ORDER[k] plus a
     * fixed base, so the labels follow the same order.
     */
    public static final byte[] TAB_ORDER = {2, 0, 1, 3, 4};

    /**
     * Decides which controls are enabled, which slots are listed, how options are built and which
     * branch saveAppearance takes.
     */
    public final CharacterEditMode mode;

    /**
     * Passed through unchanged into AppearanceChangePacket and into the sendAction call made when
     * a stylist session closes.
     */
    public final byte styleIndex;

    /**
     * Holds formLayout and, in CREATION, the name and tab panel. selectPart hides it while the
     * picker is open and closeColorPicker shows it again.
     */
    public final Layout bottomPanel;

    /**
     * Shown only while the picker is open. It is added as a child only on desktop, and its click
     * runs closeColorPicker.
     */
    public final Button cancelButton;
    public final Button saveButton;

    /**
     * The four per-slot arrays below are indexed by slot id, so the selector, option list, label
     * and color button for one slot share the same index.
     */
    public final ButtonActor[] partPanels;
    public final RowPanel formLayout;
    /**
     * Each list holds the OptionEntry objects from buildOptions. A selector's selection.index is a
     * position in the list at the same slot id.
     */
    public final ComponentContainer[] partOptions;
    public final ListView[] partSelectors;
    public final Label[] partLabels;

    /**
     * Its visible flag is the picker-open state tested in input handling, layout, render and
     * close.
     */
    public final Layout colorDialog;
    /**
     * Indexed in SkinColor.COLORS order. selectPart looks buttons up by color.index, which assumes
     * each color's index equals its position.
     */
    public final Button[] colorButtons;
    /**
     * Position of the color button that has keyboard focus. Up and down move it by one within a
     * group of three, and left and right move it by three.
     */
    public int selectedColor;

    public final ButtonActor prevButton;

    public final ButtonActor nextButton;

    /**
     * Set only in modes that edit the current config, which excludes CREATION, REMODEL and modes
     * where isNotCustomization holds. buildOptions always offers the item this state holds for a
     * slot.
     */
    public SlotState savedAppearance;

    /**
     * slots holds an item id per slot id, with -1 meaning empty. tags holds a color index per
     * slot. flags holds the variant.
     */
    public SlotState appearance;

    /**
     * Runs from 0 to 4. It starts at -1 so that the constructor's rotateCamera(1) moves it to 0.
     */
    public int viewIndex;

    /**
     * hoveredPart is the slot whose picker is open. pendingColor is the color picked there, which
     * is written into appearance only by closeColorPicker.
     */
    public EquipSlot hoveredPart;
    public byte pendingColor;

    public Button shareButton;

    public final PreviewPanel preview;

    /**
     * Set only on the ordinal 2 to 4 path in the constructor, and left at 0 in every other case.
     * It is sent in AppearanceChangePacket.
     */
    public int playerId;

    /**
     * Used as a position in the two-entry styleSelector and compared against an item's flag bits
     * in buildOptions.
     */
    public byte bodyType;

    /**
     * Both stay null unless the mode is CREATION. handleInput checks nameInput for null before
     * asking whether it has focus.
     */
    public TextInput nameInput;
    public Button skipButton;

    public ListView styleSelector;

    public ListView variantSelector;

    public ListView tabSelector;
    /**
     * focusables orders the widgets for up and down navigation. actions maps a position in
     * focusables to the Runnable that the A key runs there.
     */
    public ArrayList focusables;
    public HashMap actions;
    public int focusIndex;
    /**
     * Holds a TAB_ORDER value rather than a tab position. CREATION saving refuses when loginState
     * does not have it.
     */
    public byte paletteIndex;
    /**
     * While true, applyPartOption returns at once, so selection changes made by code do not
     * overwrite appearance.
     */
    public boolean refreshing;

    /**
     * Construction order matters. bodyType must be set before appearance is reset, because
     * buildOptions filters by it. appearance must exist before the preview and selectors read it.
     * Every selector must be built before syncPartsFromAppearance runs.
     */
    public CustomizeWidget(final CharacterEditMode mode, final byte styleIndex, final Dialogs dialogs, final int playerId)
    {
        // The superclass flag is the mobile-or-sandbox test that also switches sizes and layout
        // throughout this class.
        super(GameClient.isSandboxOrMobile());
        this.colorDialog = new Layout();
        this.selectedColor = 0;
        this.viewIndex = -1;
        this.hoveredPart = null;
        this.focusables = new ArrayList();
        this.actions = new HashMap();
        this.focusIndex = 0;
        // Starts at the value for tab position 0, to match tabSelector.setSelected(0) later in
        // CREATION.
        this.paletteIndex = CustomizeWidget.TAB_ORDER[0];
        this.refreshing = false;
        this.styleIndex = styleIndex;
        this.mode = mode;
        this.setStyleName("customize-widget");
        this.setLayer(1);
        this.setTitle(Strings4.get(mode.getWidth()));
        // The lambda captures the constructor arguments, so closing uses the mode, styleIndex,
        // dialogs and player id given here.
        this.setOnClose(() -> this.closeWidget(mode, styleIndex, dialogs, playerId));
        this.bottomPanel = new Layout();
        // Ordinals 2 to 4 take the body type from the given player when the registry has it, and
        // otherwise from the local player. Ordinal 0 picks it at random. Any other ordinal uses
        // the local player.
        switch (mode.ordinal())
        {
            case 2:
            case 3:
            case 4:
                // If the player is not in the registry and there is no player state either,
                // bodyType and playerId both stay 0.
                if (GameClient.registry.getPlayerById(playerId) != null)
                {
                    this.bodyType = GameClient.registry.getPlayerById(playerId).getShape().rarity;
                    this.playerId = playerId;
                }
                else if (GameClient.gameHandle.getPlayerState() != null)
                {
                    this.bodyType = GameClient.registry.getPlayer().getShape().rarity;
                    this.playerId = GameClient.gameHandle.getPlayerState().getId();
                }
                break;
            case 0:
                this.bodyType = (byte) RandomUtil.nextInt(2);
                break;
            default:
                this.bodyType = GameClient.registry.getPlayer().getShape().rarity;
                break;
        }
        // CREATION and REMODEL start from a new SlotState with every slot randomized. Modes for
        // which isNotCustomization holds start from the default config and keep items that are
        // still offered. The rest edit the current config, and the default is kept in
        // savedAppearance, which buildOptions consults.
        if (mode == CharacterEditMode.CREATION || mode == CharacterEditMode.REMODEL)
        {
            this.appearance = new SlotState();
            this.resetAppearance(true);
        }
        else
        {
            final ConfigState configState = GameClient.registry.getPlayer();
            if (mode.isNotCustomization())
            {
                this.appearance = configState.getShape().getDerivedStats().copy();
                this.resetAppearance(false);
            }
            else
            {
                this.savedAppearance = configState.getShape().getDerivedStats().copy();
                this.appearance = configState.getShape().getBaseStats().copy();
            }
        }
        // The preview starts with the current variant flags. onRender later copies the slots and
        // tags into it on every frame.
        this.preview = new PreviewPanel(this, this.appearance.getFlags());
        this.formLayout = new RowPanel();
        final Label label = new Label(Strings4.get(1055));
        label.setStyleName("customization-label");
        // The two entries line up with body types 0 and 1, so bodyType doubles as the selected
        // position.
        this.styleSelector = new ListView(new ObjectList(new String[] { Strings4.get(1056), Strings4.get(1057) }));
        this.styleSelector.setSelected(this.bodyType);
        this.styleSelector.setOnChange(this::onStyleChanged);
        // Only CREATION and STYLIST_FULL let the style be changed and give it a focus stop. In
        // other modes it shows the value but is disabled.
        if (mode == CharacterEditMode.CREATION || mode == CharacterEditMode.STYLIST_FULL)
        {
            this.styleSelector.setEnabled(true);
            this.formLayout.addRow(label, this.styleSelector);
            this.focusables.add(this.styleSelector);
        }
        else
        {
            this.styleSelector.setEnabled(false);
        }
        final Label label2 = new Label(Strings4.get(2870));
        label2.setStyleName("customization-label");
        // Five labels numbered 1 to 5, one for each variant value that resetAppearance can draw.
        final String[] array = new String[5];
        for (int j = 0; j < 5; ++j)
        {
            array[j] = Strings4.format(2808, Strings.builder("").append(j + 1).toString());
        }
        this.variantSelector = new ListView(new ObjectList(array));
        this.variantSelector.setOnChange(this::onVariantChanged);
        this.variantSelector.setSelected(this.appearance.getFlags());
        this.formLayout.addRow(label2, this.variantSelector);
        this.focusables.add(this.variantSelector);
        // Enabled only when isNotCustomization holds and the mode is not STYLIST.
        this.variantSelector.setEnabled(mode.isNotCustomization() && mode != CharacterEditMode.STYLIST);
        // The arrays are sized by the number of slots but indexed by slot id, so the ids must run
        // from 0 to length minus 1.
        final EquipSlot[] items = EquipSlot.all;
        this.partOptions = new ComponentContainer[items.length];
        this.partSelectors = new ListView[items.length];
        this.partPanels = new ButtonActor[items.length];
        this.partLabels = new Label[items.length];
        for (final EquipSlot harvestable : items)
        {
            final byte id = harvestable.getId();
            this.partLabels[id] = new Label(Strings4.get(harvestable.getCode()));
            this.partLabels[id].setStyleName("customization-label");
            (this.partPanels[id] = new ButtonActor("")).getLayout().setRegions(StatusIconSet.getInstance().defaultRegion());
            this.partPanels[id].getLayout().setScale(GameClient.isSandboxOrMobile() ? 2.0f : 1.0f);
            this.partPanels[id].getLayout().setOffset(0, GameClient.isSandboxOrMobile() ? 6 : 12);
            this.partPanels[id].setStyleName("customization-color");
            this.partPanels[id].setVisible(false);
            this.partOptions[id] = new ObjectList(this.buildOptions(EquipSlot.fromId(id)));
            this.partSelectors[id] = new ComboBox(this.partOptions[id]);
            this.partPanels[id].setOnClick(() -> this.selectPart(harvestable));
            this.partSelectors[id].setOnChange(() -> this.applyPartOption(harvestable));
            // A slot with fewer than two options has nothing to choose, so its selector is
            // disabled.
            if (this.partOptions[id].size() < 2)
            {
                this.partSelectors[id].setEnabled(false);
            }
            // FOREHEAD is never listed, and FISHING_ROD is left out in CREATION. Those selectors
            // are still built and synced, but they get no row and no focus stop.
            if (harvestable != EquipSlot.FOREHEAD && (harvestable != EquipSlot.FISHING_ROD || mode != CharacterEditMode.CREATION))
            {
                // STYLIST restricts editing to HAIR, FACIAL_HAIR and EYES, which overrides the
                // fewer-than-two check above for these three slots.
                if (mode == CharacterEditMode.STYLIST)
                {
                    this.partSelectors[id].setEnabled(harvestable == EquipSlot.HAIR || harvestable == EquipSlot.FACIAL_HAIR || harvestable == EquipSlot.EYES);
                    this.partPanels[id].setEnabled(harvestable == EquipSlot.HAIR || harvestable == EquipSlot.FACIAL_HAIR || harvestable == EquipSlot.EYES);
                }
                this.formLayout.addRow(this.partLabels[id], this.partSelectors[id], this.partPanels[id]);
                // The key is the position the selector is about to take in focusables, so pressing
                // A on that row opens the color picker for this slot.
                this.actions.put(this.focusables.size(), (Runnable) () -> this.selectPart(harvestable));
                this.focusables.add(this.partSelectors[id]);
            }
        }
        // Runs once every selector exists, so that each selector shows the item already in
        // appearance.
        this.syncPartsFromAppearance();
        final Button name = new Button(Strings4.get((mode == CharacterEditMode.CREATION) ? 1051 : 2802));
        this.saveButton = name;
        this.saveButton.setStyleName("button");
        this.saveButton.setVisible(true);
        this.saveButton.setOnClick(this::saveAppearance);
        // On mobile the save button turns into a text-free icon.
        if (GameClient.isSandboxOrMobile())
        {
            this.saveButton.setStyleName("mobile-save-icon");
            this.saveButton.setText("");
        }
        this.colorDialog.setStyleName("color-dialog");
        // The color buttons are added to both groups, and the layout shows one of the two.
        this.colorDialog.setSecond(this.colorDialog.groupB());
        this.colorDialog.setFirst(this.colorDialog.groupA());
        ChildGroup rowA = this.colorDialog.groupA();
        ChildGroup rowB = this.colorDialog.groupB();
        int index = 0;
        final SkinColor[] colors = SkinColor.COLORS;
        this.colorButtons = new Button[SkinColor.COLORS.length];
        // Every third button closes a row in both grids. With eight colors, for example, the rows
        // hold 3, 3 and 2 buttons, and the last row is added after the loop.
        this.colorDialog.gridA().finish();
        for (final SkinColor color : colors)
        {
            // The buttons are 70 pixels square on mobile and 30 on desktop.
            this.colorButtons[index] = new ButtonActor(null, GameClient.isSandboxOrMobile() ? 70 : 30, GameClient.isSandboxOrMobile() ? 70 : 30);
            this.colorButtons[index].setStyleName("color-button");
            this.colorButtons[index].setBackground(new ColorFader(this.colorButtons[index], new ColorValue(color.getInfo().getRgb())));
            this.colorButtons[index].setOnClick(() -> this.selectColor(color));
            rowA.add(this.colorButtons[index]);
            rowB.add(this.colorButtons[index]);
            ++index;
            if (index % 3 == 0)
            {
                this.colorDialog.gridA().addRow(rowA);
                this.colorDialog.gridB().addRow(rowB);
                rowA = this.colorDialog.groupA();
                rowB = this.colorDialog.groupB();
            }
        }
        this.colorDialog.gridA().addRow(rowA).finish();
        this.colorDialog.gridB().addRow(rowB);
        this.colorDialog.setVisible(false);
        // The arrows are 128 pixels on mobile and 64 on desktop. rotateCamera steps viewIndex by
        // minus or plus one.
        final int arrowSize = GameClient.isSandboxOrMobile() ? 128 : 64;
        this.prevButton = (ButtonActor) new ButtonActor("", arrowSize, arrowSize).getLayout().setRegions(StatusIconSet.getInstance().leftArrow());
        this.nextButton = (ButtonActor) new ButtonActor("", arrowSize, arrowSize).getLayout().setRegions(StatusIconSet.getInstance().rightArrow());
        this.prevButton.getLayout().setSize(arrowSize, arrowSize);
        this.nextButton.getLayout().setSize(arrowSize, arrowSize);
        this.prevButton.setStyleName("widget");
        this.nextButton.setStyleName("widget");
        this.prevButton.setOnClick(() -> this.rotateCamera(-1));
        this.nextButton.setOnClick(() -> this.rotateCamera(1));
        this.addChild(this.prevButton);
        this.addChild(this.nextButton);
        (this.cancelButton = new Button(Strings4.get(2801))).setStyleName("button");
        this.cancelButton.setVisible(false);
        this.cancelButton.setOnClick(this::closeColorPicker);
        final Layout creationPanel = new Layout();
        // CREATION cannot be closed, so leaving goes through skip or save. It adds a name field
        // and a tab selector.
        if (mode == CharacterEditMode.CREATION)
        {
            this.setCloseable(false);
            new Layout().setStyleName("login-panel");
            (this.nameInput = new TextInput()).setMaxLength(16);
            this.nameInput.setPattern("[a-zA-Z]");
            final Label nameLabel = new Label(Strings4.get(1053));
            nameLabel.setLabelFor(this.nameInput);
            nameLabel.setStyleName("customization-label");
            nameLabel.invalidate();
            (this.skipButton = new Button(Strings4.get(53))).setOnClick(() -> dialogs.dismiss());
            final Label label3 = new Label(Strings4.get(1060));
            label3.setStyleName("customization-label");
            final ArrayList list = new ArrayList();
            // Labels are built in TAB_ORDER order, so the label at position k matches the
            // paletteIndex that onTabChanged assigns for k.
            for (int k = 0; k < 5; ++k)
            {
                list.add(Strings4.get(CustomizeWidget.TAB_ORDER[k] + 250000));
            }
            this.tabSelector = new ListView(new ObjectList(list));
            this.tabSelector.setOnChange(this::onTabChanged);
            this.tabSelector.setSelected(0);
            final ChildGroup creationB = creationPanel.groupB();
            final ChildGroup creationA = creationPanel.groupA();
            // Group B uses rowOf and group A uses rowOfRight, and B is shown first. The same
            // pairing is used for bottomPanel below.
            creationB.addRow(creationPanel.rowOf(nameLabel, this.nameInput));
            creationA.addRow(creationPanel.rowOfRight(nameLabel, this.nameInput));
            creationB.addRow(creationPanel.rowOf(label3, this.tabSelector));
            creationA.addRow(creationPanel.rowOfRight(label3, this.tabSelector));
            creationPanel.setFirst(creationB);
            creationPanel.setSecond(creationA);
        }
        final ChildGroup panelA = this.bottomPanel.groupA();
        final ChildGroup panelB = this.bottomPanel.groupB();
        panelA.add(this.formLayout);
        panelB.add(this.formLayout).setPadding(5, 10, 10);
        if (mode == CharacterEditMode.CREATION)
        {
            panelA.add(creationPanel);
            panelB.add(creationPanel).finish();
        }
        this.bottomPanel.setFirst(panelA);
        this.bottomPanel.setSecond(panelB);
        this.addChild(this.bottomPanel);
        this.addChild(this.colorDialog);
        // On mobile the cancel button is never added, so the picker is closed with the B key or a
        // close request instead.
        if (!GameClient.isSandboxOrMobile())
        {
            this.addChild(this.cancelButton);
        }
        this.addChild(this.saveButton);
        // Moves viewIndex from -1 to 0 and sets the preview's starting mode and zoom.
        this.rotateCamera(1);
        // The save button is always the last focus stop, so focusables is never empty. Pressing A
        // on it fires the save button's handlers.
        this.actions.put(this.focusables.size(), (Runnable) this::openSaveLink);
        this.focusables.add(this.saveButton);
        // Focus starts on the first widget whose focusable flag is set. If none is set, it stays
        // at position 0.
        for (int k = 0; k < this.focusables.size(); ++k)
        {
            if (((Widget) this.focusables.get(k)).focusable)
            {
                this.focusIndex = k;
                break;
            }
        }
        // The share button exists only on Android.
        if (GameClient.isAndroid())
        {
            (this.shareButton = new Button()).setOnClick(() -> {
                final com.badlogic.gdx.graphics.Pixmap capture = Screenshots.capture();
                capture.dispose();
            });
            this.shareButton.setStyleName("mobile-share-icon");
            this.shareButton.setText("");
            this.addChild(this.shareButton);
        }
    }

    /**
     * Runs when the confirm dialog opened by saveAppearance for non-customization modes is
     * accepted. It sends the working appearance together with the style selector's position as the
     * body type.
     */
    private void confirmStylist()
    {
        GameClient.gameHandle.outbox.send(new AppearanceChangePacket(this.playerId, this.mode, this.styleIndex, this.appearance, (byte) this.styleSelector.selection.index));
    }

    /**
     * Runs when the REMODEL confirm dialog is accepted. It sends the same packet fields as
     * confirmStylist.
     */
    private void confirmRemodel()
    {
        GameClient.gameHandle.outbox.send(new AppearanceChangePacket(this.playerId, this.mode, this.styleIndex, this.appearance, (byte) this.styleSelector.selection.index));
    }

    /**
     * Runs the save button's activation handlers, exactly as a click would.
     */
    private void openSaveLink()
    {
        ArrayUtil.runAll(this.saveButton.action.onActivate);
    }

    /**
     * Turns a tab position into its palette value, so position 3 gives 3 and position 4 gives 4.
     */
    private void onTabChanged()
    {
        this.paletteIndex = CustomizeWidget.TAB_ORDER[this.tabSelector.selection.index];
    }

    /**
     * Writes the color only into pendingColor and into the preview's color array at the selected
     * slot. onRender stops copying from appearance while the picker is open, so the color stays on
     * screen until closeColorPicker commits it.
     */
    private void selectColor(final SkinColor color)
    {
        this.preview.itemColors[this.preview.selectedSlot.id] = (this.pendingColor = color.index);
    }

    /**
     * Copies the chosen option into appearance for one slot: the entry's item id and color go to
     * slots and tags, and the color button shows only for an available item. In non-customization
     * modes an unavailable item gets color -1, and an available item without a color gets a random
     * one. An entry with color -1, for example, becomes a value from 0 up to the number of colors.
     */
    private void applyPartOption(final EquipSlot slot)
    {
        // Selector changes made by syncPartsFromAppearance or onStyleChanged must not overwrite
        // appearance.
        if (this.refreshing)
        {
            return;
        }
        byte colorIndex = -1;
        short itemId;
        if (this.partSelectors[slot.id].selection.index >= 0)
        {
            final OptionEntry entry = (OptionEntry) this.partOptions[slot.id].get(this.partSelectors[slot.id].selection.index);
            itemId = entry.itemId;
            colorIndex = entry.colorIndex;
        }
        else
        {
            // With nothing selected, the lookup uses item id -1.
            itemId = -1;
        }
        final Item item = EquipSlot.fromId(slot.id).getItem(itemId);
        final byte id = slot.id;
        final Button button = this.partPanels[id];
        boolean visible;
        if (item == null)
        {
            visible = false;
        }
        else
        {
            visible = item.isAvailable();
        }
        button.setVisible(visible);
        if (item == null)
        {
            // With no item found, both the item and the color are cleared to -1.
            this.appearance.slots[slot.id] = -1;
            this.appearance.tags[slot.id] = -1;
        }
        else
        {
            if (this.mode.isNotCustomization())
            {
                if (!item.isAvailable())
                {
                    colorIndex = -1;
                }
                else if (colorIndex < 0)
                {
                    colorIndex = (byte) RandomUtil.nextInt(SkinColor.COLORS.length);
                }
            }
            this.appearance.slots[slot.id] = itemId;
            this.appearance.tags[slot.id] = colorIndex;
        }
    }

    /**
     * The selector position is stored directly as the variant, 0 to 4.
     */
    private void onVariantChanged()
    {
        this.appearance.flags = (byte) this.variantSelector.selection.index;
    }

    /**
     * Changing body type changes which items buildOptions offers, so every slot's list is rebuilt
     * and appearance is reset. CREATION draws fresh random values, while other modes keep items
     * that are still offered.
     */
    private void onStyleChanged()
    {
        final int index = this.styleSelector.selection.index;
        if (this.bodyType == index)
        {
            return;
        }
        this.bodyType = (byte) index;
        // Set before the lists are replaced, so the setItems and setSelected calls do not run
        // applyPartOption. syncPartsFromAppearance clears it at the end.
        this.refreshing = true;
        this.resetAppearance(this.mode == CharacterEditMode.CREATION);
        this.variantSelector.setSelected(this.appearance.flags);
        EquipSlot[] all;
        for (int length = (all = EquipSlot.all).length, i = 0; i < length; ++i)
        {
            final EquipSlot slot = all[i];
            final byte id = slot.id;
            this.partOptions[id] = new ObjectList(this.buildOptions(slot));
            this.partSelectors[id].setItems(this.partOptions[id]);
            // Recomputes the enabled state for every slot, using only the size of its new list.
            this.partSelectors[id].setEnabled(this.partOptions[id].size() > 1);
        }
        this.syncPartsFromAppearance();
    }

    /**
     * Moves each selector to the option whose item id matches appearance. An empty layered slot
     * selects position 0. A slot whose item is not found, or has no matching option, keeps its
     * current selection and button state.
     */
    public final void syncPartsFromAppearance()
    {
        this.refreshing = true;
        for (final EquipSlot slot : EquipSlot.all)
        {
            final short n = this.appearance.slots[slot.id];
            final byte b = this.appearance.tags[slot.id];
            if (slot.layered && n == -1)
            {
                this.partSelectors[slot.id].setSelected(0);
            }
            else
            {
                final Item item = slot.getItem(n);
                if (item == null)
                {
                    continue;
                }
                if (this.mode == CharacterEditMode.STYLIST)
                {
                    this.partPanels[slot.id].setVisible(item.isAvailable() && (slot == EquipSlot.HAIR || slot == EquipSlot.FACIAL_HAIR || slot == EquipSlot.EYES));
                }
                else
                {
                    this.partPanels[slot.id].setVisible(item.isAvailable());
                }
                for (int j = 0; j < this.partOptions[slot.id].size(); ++j)
                {
                    if (n == ((OptionEntry) this.partOptions[slot.id].get(j)).itemId)
                    {
                        ((OptionEntry) this.partOptions[slot.id].get(j)).colorIndex = b;
                        this.partSelectors[slot.id].setSelected(j);
                        break;
                    }
                }
            }
        }
        this.refreshing = false;
    }

    /**
     * While colorDialog.visible is set, a close request only dismisses the color picker.
     */
    private void closeWidget(final CharacterEditMode mode, final byte styleIndex, final Dialogs dialogs, final int n)
    {
        if (this.colorDialog.visible)
        {
            this.closeColorPicker();
            return;
        }
        // Stylist modes send action 0 with styleIndex before the dialog closes.
        if (mode == CharacterEditMode.STYLIST || mode == CharacterEditMode.STYLIST_FULL)
        {
            GameClient.gameHandle.sendAction(styleIndex, (byte) 0);
        }
        dialogs.dismiss();
        // After REMODEL closes, the session's event handlers are registered again and the dialog
        // manager refreshes.
        if (mode == CharacterEditMode.REMODEL)
        {
            final GameSession gameHandle = GameClient.gameHandle;
            if (gameHandle != null)
            {
                gameHandle.registerEventHandlers();
            }
            Dialogs.instance.refresh();
        }
    }

    /**
     * Fills appearance for every slot from that slot's options. When b is set, the variant, item
     * and color are all redrawn at random. When b is clear, an existing item is kept if it passes
     * the set check. FOREHEAD is always cleared, and a slot with no options becomes item -1 with
     * color 0.
     */
    public final void resetAppearance(final boolean b)
    {
        if (b)
        {
            // A value from nextInt(5), which matches the five variant labels.
            this.appearance.flags = (byte) RandomUtil.nextInt(5);
        }
        EquipSlot[] all;
        for (int length = (all = EquipSlot.all).length, i = 0; i < length; ++i)
        {
            final EquipSlot slot = all[i];
            if (slot == EquipSlot.FOREHEAD)
            {
                this.appearance.setSlot((byte) 0, slot, (short) (-1));
            }
            else
            {
                final ArrayList options = this.buildOptions(slot);
                // The set is sized by the option count, and each option's item id is removed from
                // it before the contains test below.
                final SparseShortSet set = new SparseShortSet(options.size());
                for (final OptionEntry entry : (ArrayList<OptionEntry>) options)
                {
                    set.removeValue(entry.itemId);
                }
                if (!options.isEmpty())
                {
                    byte b2;
                    short n = this.appearance.slots[slot.id];
                    byte tag = this.appearance.tags[slot.id];
                    // A redraw gives FACIAL_HAIR no item. Other slots take a random option's item
                    // id, which may be the layered "none" entry.
                    if (b || n == -1 || !set.contains(n))
                    {
                        if (slot == EquipSlot.FACIAL_HAIR)
                        {
                            n = -1;
                        }
                        else
                        {
                            final ArrayList list = options;
                            final RandomUtil rng = RandomUtil.shared;
                            n = ((OptionEntry) list.get(RandomUtil.nextInt(options.size()))).itemId;
                        }
                    }
                    // An empty or unusable item gets color 0. Otherwise b picks a random color,
                    // and when b is clear the old tag is kept.
                    if (n == -1 || !slot.isUsable(n))
                    {
                        b2 = 0;
                    }
                    else if (b)
                    {
                        b2 = (byte) RandomUtil.nextInt(SkinColor.COLORS.length);
                    }
                    else
                    {
                        b2 = tag;
                    }
                    this.appearance.slots[slot.id] = n;
                    this.appearance.tags[slot.id] = b2;
                }
                else
                {
                    this.appearance.slots[slot.id] = -1;
                    this.appearance.tags[slot.id] = 0;
                }
            }
        }
    }

    /**
     * STYLIST and STYLIST_FULL send at once. CREATION checks the palette and then sends a create
     * packet. REMODEL and non-customization modes ask for confirmation first. The remaining modes
     * send one timed request per changed slot.
     */
    public final void saveAppearance()
    {
        switch (this.mode)
        {
            case STYLIST:
            case STYLIST_FULL:
            {
                GameClient.gameHandle.outbox.send(new AppearanceChangePacket(this.playerId, this.mode, this.styleIndex, this.appearance, (byte) this.styleSelector.selection.index));
                Dialogs.instance.dismiss();
                break;
            }
            case CREATION:
            {
                // Stops with a message when the chosen palette is not available in loginState.
                if (!GameClient.loginState.has(this.paletteIndex))
                {
                    Dialogs.instance.showMessage(-1, Strings4.get(2108));
                    return;
                }
                // Save and the name field are disabled before anything is sent. The create packet
                // is sent only when getSceneHeight returns 3.
                this.saveButton.setEnabled(false);
                this.nameInput.setEnabled(false);
                final GameSession gameHandle = GameClient.gameHandle;
                final String string = this.nameInput.text.toString();
                final byte bodyType = this.bodyType;
                final byte paletteIndex = this.paletteIndex;
                final SlotState appearance = this.appearance;
                if (gameHandle.getSceneHeight() == 3)
                {
                    gameHandle.outbox.send(new CharacterCreatePacket(string, bodyType, paletteIndex, appearance));
                    break;
                }
                break;
            }
            case REMODEL:
            {
                Dialogs.instance.show(new ConfirmDialog2(Strings4.get(2890), this::confirmRemodel, this));
                break;
            }
            default:
            {
                // Modes where isNotCustomization holds confirm first, then send the whole
                // appearance through confirmStylist.
                if (this.mode.isNotCustomization())
                {
                    Dialogs.instance.show(new ConfirmDialog2(Strings4.get(2891), this::confirmStylist, this));
                    break;
                }
                // With no local player, the method returns without closing the dialog.
                final ConfigState config = GameClient.registry.player;
                if (config == null)
                {
                    return;
                }
                // The player's base stats are the starting point that each slot is compared
                // against.
                final SlotState appearance2 = config.getShape().getBaseStats();
                EquipSlot[] all2;
                for (int length2 = (all2 = EquipSlot.all).length, j = 0; j < length2; ++j)
                {
                    final EquipSlot slot = all2[j];
                    // Only enabled selectors that have a selection are compared, so slots that are
                    // locked or hidden are never requested.
                    if (this.partSelectors[slot.id].enabled && this.partSelectors[slot.id].selection.index >= 0)
                    {
                        final OptionEntry entry = (OptionEntry) this.partOptions[slot.id].get(this.partSelectors[slot.id].selection.index);
                        byte b;
                        // The effective color is -1 when the slot is empty or its item is
                        // unavailable. Otherwise it is the slot's tag.
                        if (this.appearance.slots[slot.id] < 0)
                        {
                            b = -1;
                        }
                        else
                        {
                            final Item item = slot.getItem(this.appearance.slots[slot.id]);
                            if (item == null || !item.isAvailable())
                            {
                                b = -1;
                            }
                            else
                            {
                                b = this.appearance.tags[slot.id];
                            }
                        }
                        // A slot counts as changed if its item differs, or if its color differs
                        // and at least one side is positive. A base color of 0 against an
                        // effective -1, for example, is not a change.
                        if (appearance2.slots[slot.id] != this.appearance.slots[slot.id] || (appearance2.tags[slot.id] != b && (appearance2.tags[slot.id] > 0 || b > 0)))
                        {
                            int n = 0;
                            // Takes the last source whose kind equals the color, with any
                            // non-positive kind matching a non-positive color. Otherwise it falls
                            // back to the first source. An entry with no sources sends id 0.
                            for (final ItemEntry2 source : entry.sources)
                            {
                                if (source.def.kind == b || (source.def.kind <= 0 && b <= 0))
                                {
                                    n = source.def.id;
                                }
                            }
                            if (n == 0 && !entry.sources.isEmpty())
                            {
                                n = entry.sources.get(0).def.id;
                            }
                            GameClient.gameHandle.sendTimedRequest(slot.id, n, entry.itemId, entry.forced);
                        }
                    }
                }
                Dialogs.instance.dismiss();
                break;
            }
        }
    }

    /**
     * Opens the picker only when the slot holds an available item. It records the slot, loads the
     * current color into pendingColor and the preview, and enables the color buttons.
     * layoutButtons runs whether or not the picker opens.
     */
    public final void selectPart(final EquipSlot slot)
    {
        if (this.colorDialog == null)
        {
            return;
        }
        OptionEntry entry = null;
        if (this.partSelectors[slot.id].selection.index >= 0)
        {
            entry = (OptionEntry) this.partOptions[slot.id].get(this.partSelectors[slot.id].selection.index);
        }
        final Item item = slot.getItem(this.appearance.slots[slot.id]);
        if (item != null && item.isAvailable())
        {
            this.hoveredPart = slot;
            this.preview.setItem(this.pendingColor = this.appearance.tags[slot.id], item.part, item.itemId);
            final OptionEntry optionEntry = entry;
            SkinColor[] colors;
            for (int length = (colors = SkinColor.COLORS).length, i = 0; i < length; ++i)
            {
                final SkinColor color = colors[i];
                // With no selected entry, every color is disabled. If the entry's owner mode has
                // isNotCustomization set, every color is enabled. Otherwise only colors flagged in
                // allowedColors are enabled.
                this.colorButtons[color.index].setEnabled(optionEntry != null && (optionEntry.owner.mode.isNotCustomization() || (color.index >= 0 && optionEntry.allowedColors.get(color.index))));
            }
            this.colorDialog.setVisible(true);
            this.cancelButton.setVisible(true);
            // The save button and the form are hidden, so only the color buttons and cancel take
            // part while the picker is open.
            this.saveButton.setVisible(false);
            this.bottomPanel.setVisible(false);
            // Keyboard navigation in the picker starts on the button for the slot's current color.
            this.selectedColor = this.pendingColor;
            EventBus.focus(this.colorButtons[this.selectedColor]);
        }
        this.layoutButtons();
    }

    /**
     * Both the Cancel button and the B key come here, so either one keeps the last color picked.
     * The method hides the picker, brings back the form and save button, writes pendingColor into
     * the slot's tag, updates the preview, and returns focus to the form widget at focusIndex.
     */
    public final void closeColorPicker()
    {
        if (this.colorDialog == null)
        {
            return;
        }
        this.colorDialog.setVisible(false);
        this.cancelButton.setVisible(false);
        if (!this.bottomPanel.visible)
        {
            this.bottomPanel.setVisible(true);
        }
        if (!this.saveButton.visible)
        {
            this.saveButton.setVisible(true);
        }
        final EquipSlot hoveredPart = this.hoveredPart;
        if (hoveredPart != null)
        {
            this.appearance.slots[hoveredPart.id] = this.appearance.slots[hoveredPart.id];
            this.appearance.tags[hoveredPart.id] = this.pendingColor;
            this.preview.setItem(this.pendingColor, hoveredPart, this.appearance.slots[hoveredPart.id]);
        }
        this.hoveredPart = null;
        // Reset so that the next selectPart starts from that slot's own tag.
        this.pendingColor = 0;
        this.layoutButtons();
        EventBus.focus(this.currentFocus());
    }

    /**
     * Steps through five views with wraparound. From 0 a step of -1 gives 4, and from 4 a step of
     * +1 gives (4+1)%5 = 0. Views 3 and 4 use the PROFILE and THROW modes at zoom 4 on mobile or 3
     * on desktop. Every other value uses OW at zoom 6 on mobile or 4 on desktop.
     */
    public final void rotateCamera(final int n)
    {
        if (this.viewIndex == 0 && n < 0)
        {
            this.viewIndex = 4;
        }
        else
        {
            this.viewIndex = (this.viewIndex + n) % 5;
        }
        switch (this.viewIndex)
        {
            case 4:
            {
                this.preview.mode = ActionKind.THROW;
                this.preview.zoom = (GameClient.isSandboxOrMobile() ? 4 : 3);
                break;
            }
            case 3:
            {
                this.preview.mode = ActionKind.PROFILE;
                this.preview.zoom = (GameClient.isSandboxOrMobile() ? 4 : 3);
                break;
            }
            default:
            {
                this.preview.mode = ActionKind.OW;
                this.preview.zoom = (GameClient.isSandboxOrMobile() ? 6 : 4);
                break;
            }
        }
    }

    /**
     * Places the camera arrows. n is the left offset, n2 the top offset and n3 the gap between the
     * arrows. On desktop with no picker and a mode other than CREATION, for example, the previous
     * arrow sits at x+390, y+415 and the next at x+510.
     */
    public final void layoutButtons()
    {
        int n = 640;
        int n2 = 265;
        int n3;
        if (GameClient.isSandboxOrMobile())
        {
            n3 = 520;
            if (this.mode.isNotCustomization() || this.colorDialog.visible)
            {
                n2 = 415;
            }
        }
        else
        {
            n = 390;
            if (this.colorDialog.visible)
            {
                n2 = 315;
                n3 = 350;
                n = this.width / 2 - 175;
            }
            else if (this.mode == CharacterEditMode.CREATION)
            {
                n = 410;
                n2 = 315;
                n3 = 200;
            }
            else
            {
                n2 = 415;
                n3 = 120;
            }
        }
        // With the picker open, the pair is centered. With width 500, gap 350 and an arrow 64
        // wide, n is 250 - 175 - 32 = 43.
        if (this.colorDialog.visible)
        {
            n = this.width / 2 - n3 / 2 - this.prevButton.width / 2;
        }
        this.prevButton.setPosition(this.x + n, this.y + n2);
        this.nextButton.setPosition(this.x + n + n3, this.y + n2);
    }

    /**
     * Clamps focusIndex into the list and stores the clamped value, so moving up from the first
     * stop stays at 0 and moving down from the last stays on the save button.
     */
    public final Widget currentFocus()
    {
        if (this.focusIndex < 0)
        {
            this.focusIndex = 0;
        }
        if (this.focusIndex >= this.focusables.size())
        {
            this.focusIndex = this.focusables.size() - 1;
        }
        return (Widget) this.focusables.get(this.focusIndex);
    }

    /**
     * Gives input focus back to the widget at the clamped focusIndex.
     */
    public final void refreshFocus()
    {
        EventBus.focus(this.currentFocus());
    }

    @Override
    public final boolean handleInput(final KeyEvent event)
    {
        // Only key-down events are handled here. Anything else goes to the superclass.
        if (!KeyUtil.isKeyType(event.type) || !event.isDown())
        {
            return super.handleInput(event);
        }
        // While the name field has focus, keys go to the superclass so that typing reaches the
        // field.
        if (this.nameInput != null && this.nameInput.isFocused())
        {
            return super.handleInput(event);
        }
        final int keyCode = event.keyCode;
        // While colorDialog.visible is set, every key is consumed here. The form behind the picker
        // never sees them.
        if (this.colorDialog.visible)
        {
            // Up from cancel returns to the selected color. Otherwise it moves back one inside a
            // group of three: from 4 to 3, while at 3 it stays because 3 % 3 is 0.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP))
            {
                if (this.cancelButton.isFocused())
                {
                    if (this.selectedColor >= 0 && this.selectedColor < this.colorButtons.length)
                    {
                        EventBus.focus(this.colorButtons[this.selectedColor]);
                    }
                }
                else if (this.selectedColor % 3 > 0 && --this.selectedColor >= 0 && this.selectedColor < this.colorButtons.length)
                {
                    EventBus.focus(this.colorButtons[this.selectedColor]);
                }
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN))
            {
                // Down moves forward one within the group, from 3 to 4 for example. At the last
                // position of a group, such as 5, focus moves to cancel.
                if (this.selectedColor < this.colorButtons.length && this.selectedColor % 3 != 2)
                {
                    ++this.selectedColor;
                    if (this.selectedColor >= 0 && this.selectedColor < this.colorButtons.length)
                    {
                        EventBus.focus(this.colorButtons[this.selectedColor]);
                    }
                }
                else
                {
                    EventBus.focus(this.cancelButton);
                }
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_LEFT))
            {
                // Left and right jump a whole group of three, and stay put when the jump would
                // leave the button range.
                if (!this.cancelButton.isFocused() && this.selectedColor >= 3)
                {
                    this.selectedColor -= 3;
                    if (this.selectedColor >= 0 && this.selectedColor < this.colorButtons.length)
                    {
                        EventBus.focus(this.colorButtons[this.selectedColor]);
                    }
                }
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_RIGHT))
            {
                if (!this.cancelButton.isFocused() && this.selectedColor + 3 < this.colorButtons.length)
                {
                    this.selectedColor += 3;
                    if (this.selectedColor >= 0 && this.selectedColor < this.colorButtons.length)
                    {
                        EventBus.focus(this.colorButtons[this.selectedColor]);
                    }
                }
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A))
            {
                // A presses cancel when it has focus. Otherwise it presses the selected color
                // button, but only if that button is enabled.
                if (this.cancelButton.isFocused())
                {
                    ArrayUtil.runAll(this.cancelButton.action.onActivate);
                }
                else if (this.selectedColor >= 0 && this.selectedColor < this.colorButtons.length)
                {
                    final Button button = this.colorButtons[this.selectedColor];
                    if (button.enabled)
                    {
                        ArrayUtil.runAll(button.action.onActivate);
                    }
                }
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B))
            {
                this.closeColorPicker();
                return true;
            }
            return true;
        }
        if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP))
        {
            // Steps until a visible widget has focus. currentFocus clamps the index, so the loop
            // cannot run past either end of the list.
            while (true)
            {
                --this.focusIndex;
                EventBus.focus(this.currentFocus());
                if (this.currentFocus() == null || this.currentFocus().visible)
                {
                    break;
                }
            }
            return true;
        }
        if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN))
        {
            while (true)
            {
                ++this.focusIndex;
                EventBus.focus(this.currentFocus());
                if (this.currentFocus() == null || this.currentFocus().visible)
                {
                    break;
                }
            }
            return true;
        }
        if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_LEFT))
        {
            final Widget currentFocus = this.currentFocus();
            // Left and right step an enabled ListView's selection by one, staying within 0 and
            // model size minus 1. Its change callback then applies the new value.
            if (currentFocus.enabled && currentFocus instanceof ListView && ((ListView) currentFocus).selection.index > 0)
            {
                final ListView listView = (ListView) currentFocus;
                listView.setSelected(listView.selection.index - 1);
            }
            return true;
        }
        if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_RIGHT))
        {
            final Widget currentFocus2 = this.currentFocus();
            if (currentFocus2.enabled && currentFocus2 instanceof ListView && ((ListView) currentFocus2).selection.index + 1 < ((ListView) currentFocus2).model.size())
            {
                final ListView listView2 = (ListView) currentFocus2;
                listView2.setSelected(listView2.selection.index + 1);
            }
            return true;
        }
        if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A))
        {
            // Runs the action for the focused row: the part rows open the color picker and the
            // last row saves. Rows with no action ignore A.
            if (this.actions.containsKey(this.focusIndex))
            {
                ((Runnable) this.actions.get(this.focusIndex)).run();
            }
            return true;
        }
        if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B))
        {
            // On mobile, B saves. Outside CREATION it closes the dialog, with stylist modes
            // sending action 0 first. In CREATION it presses skip.
            if (GameClient.isSandboxOrMobile())
            {
                ArrayUtil.runAll(this.saveButton.action.onActivate);
            }
            else if (this.skipButton == null || this.mode != CharacterEditMode.CREATION)
            {
                if (this.mode == CharacterEditMode.STYLIST || this.mode == CharacterEditMode.STYLIST_FULL)
                {
                    GameClient.gameHandle.sendAction(this.styleIndex, (byte) 0);
                }
                Dialogs.instance.dismiss();
            }
            else
            {
                ArrayUtil.runAll(this.skipButton.action.onActivate);
            }
            return true;
        }
        return super.handleInput(event);
    }

    @Override
    public final void layoutChildren()
    {
        // On mobile the widget fills the whole screen. On desktop it is a fixed 500 by 540,
        // centered, unless colorDialog.visible is set.
        if (GameClient.isSandboxOrMobile())
        {
            this.setPosition(0, 0);
            this.setSize(GameClient.clientHolder.getWidth(), GameClient.clientHolder.getHeight());
        }
        // Packed before the superclass layout, so the layout uses the panel's current size.
        this.bottomPanel.pack();
        super.layoutChildren();
        if (GameClient.isSandboxOrMobile())
        {
            this.colorDialog.setSize(GameClient.clientHolder.getWidth(), GameClient.clientHolder.getHeight());
        }
        else if (this.colorDialog.visible)
        {
            this.colorDialog.setSize(this.width, this.height);
        }
        else if (!GameClient.isSandboxOrMobile())
        {
            this.setSize(500, 540);
            this.setPosition(GameClient.clientHolder.getWidth() / 2 - this.width / 2, GameClient.clientHolder.getHeight() / 2 - this.height / 2);
        }
        // Cancel is 150 by 50, centered horizontally and placed 200 pixels below the widget's top.
        this.cancelButton.setSize(150, 50);
        this.cancelButton.setPosition(this.width / 2 + (this.x - this.cancelButton.width / 2), this.y + 200);
        if (GameClient.isSandboxOrMobile())
        {
            this.saveButton.pack();
            // On mobile the save icon sits 68 pixels in from the top-right corner, and share sits
            // bottom-right.
            this.saveButton.anchorTo(Alignment.TOPRIGHT, -68, 0);
            if (this.shareButton != null)
            {
                this.shareButton.pack();
                this.shareButton.setAnchor(Alignment.BOTTOMRIGHT);
            }
        }
        else
        {
            // On desktop the save button fills the width to the right of formLayout and sits at
            // the bottom of the parent.
            this.saveButton.setSize(this.parent.width - this.formLayout.width, 50);
            this.saveButton.setPosition(this.x + this.formLayout.width, this.parent.height - this.saveButton.height);
        }
        // Runs after the size is settled, because the arrow positions depend on width.
        this.layoutButtons();
        if (!GameClient.isSandboxOrMobile())
        {
            this.setAnchor(Alignment.CENTER);
        }
    }

    @Override
    public final void onReset()
    {
        // Posted to the renderer, so focus is restored on a later render pass rather than during
        // the reset.
        ClientContext.renderer.post(this::refreshFocus);
    }

    @Override
    public final void onRender(final GuiContext layoutContext)
    {
        // n and n2 are base offsets for the preview frames, and they change with platform, mode
        // and whether the picker is open.
        int n = 640;
        int n2 = 40;
        if (GameClient.isSandboxOrMobile())
        {
            if (this.mode.isNotCustomization() || this.colorDialog.visible)
            {
                n2 = 190;
            }
        }
        else
        {
            n = 570;
            n2 = 90;
            if (this.mode == CharacterEditMode.CREATION || this.colorDialog.visible)
            {
                n = 640;
                n2 = 200;
            }
        }
        if (this.colorDialog.visible)
        {
            n = 310;
        }
        // Draws up to three frames. Views 3 and 4 draw only the middle one.
        for (int i = 0; i < 3; ++i)
        {
            if ((this.viewIndex != 3 && this.viewIndex != 4) || i == 1)
            {
                int n3;
                int n4;
                // With the picker open on desktop, the frames form a row 100 pixels apart. With
                // width 500, x is 40, 140 and 240 at y 250. Otherwise they stack in a column 120
                // pixels apart; outside CREATION that gives x 370 and y 10, 130 and 250.
                if (this.colorDialog.visible)
                {
                    n3 = this.width / 2 - 210 + i * 100;
                    n4 = n2 + 50;
                }
                else
                {
                    n3 = n - 200;
                    n4 = n2 - 80 + i * 120;
                }
                // On mobile the frames always form a row 160 pixels apart, 80 below n2.
                if (GameClient.isSandboxOrMobile())
                {
                    n3 = n + i * 160;
                    n4 = n2 + 80;
                    if (this.colorDialog.visible)
                    {
                        n3 = this.width / 2 - 320 + i * 160;
                        n4 = n2 + 80;
                    }
                }
                byte hidden = 0;
                // Views 0 to 2 read a value from row viewIndex*3+i of tileIndices at the current
                // small-box frame. View 3 uses bodyType. View 4 reads levelMap at the current
                // large-box frame.
                switch (this.viewIndex)
                {
                    case 0:
                    case 1:
                    case 2:
                    {
                        hidden = LookupTables.tileIndices[this.viewIndex * 3 + i][LookupTables.smallBox.currentFrame()];
                        break;
                    }
                    case 3:
                    {
                        hidden = this.bodyType;
                        break;
                    }
                    case 4:
                    {
                        hidden = LookupTables.levelMap[LookupTables.largeBox.currentFrame()];
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
                // While colorDialog.visible is set, the preview is not refreshed from appearance.
                // This keeps a color picked in the picker visible before it is committed. The
                // arrays are cloned so that edits to the preview never write into appearance.
                if (!this.colorDialog.visible)
                {
                    this.preview.skinTone = this.appearance.flags;
                    this.preview.itemIds = this.appearance.slots.clone();
                    this.preview.itemColors = this.appearance.tags.clone();
                }
                this.preview.drawFrame(hidden, n3, n4);
            }
        }
        // The arrows are placed again on every frame, so they follow size and picker changes.
        this.layoutButtons();
    }

    /**
     * Builds the choices for one slot; layered slots also get a "none" entry. In non-customization
     * modes it lists the slot's items that fit the body type and are not excluded. In other modes
     * it lists the item saved in savedAppearance, excluded items marked forced, and owned
     * cosmetics grouped by item id. The list is sorted before it is returned, so positions follow
     * OptionEntry ordering.
     */
    public final ArrayList buildOptions(final EquipSlot slot)
    {
        final ArrayList<OptionEntry> list = new ArrayList<OptionEntry>();
        if (slot.layered)
        {
            list.add(new OptionEntry(this, Strings4.get(2803)));
        }
        if (this.mode.isNotCustomization())
        {
            for (final Item item : slot.items)
            {
                final int n = item.flags;
                // Flag bit 0x1 limits an item to body type 0 and bit 0x2 to body type 1, and an
                // item with neither bit fits both. An item with only 0x2, for example, is skipped
                // while bodyType is 0.
                int n2;
                if ((n & 0x1) != 0x0)
                {
                    n2 = 0;
                }
                else if ((n & 0x2) != 0x0)
                {
                    n2 = 1;
                }
                else
                {
                    n2 = -1;
                }
                if (n2 >= 0)
                {
                    final int n3 = item.flags;
                    int n4;
                    if ((n3 & 0x1) != 0x0)
                    {
                        n4 = 0;
                    }
                    else if ((n3 & 0x2) != 0x0)
                    {
                        n4 = 1;
                    }
                    else
                    {
                        n4 = -1;
                    }
                    if (n4 != this.bodyType)
                    {
                        continue;
                    }
                }
                // Items with flag 4 are skipped. So are EYES items with id below 2 and items with
                // flag 0x400.
                if (item.hasFlag(4))
                {
                    continue;
                }
                if ((item.part == EquipSlot.EYES && item.itemId < 2) || (item.flags & 0x400) != 0x0)
                {
                    continue;
                }
                // Each entry starts with the slot's current color from appearance.
                list.add(new OptionEntry(this, item, this.appearance.tags[slot.id]));
            }
        }
        else
        {
            boolean b2 = false;
            for (final Item item2 : slot.items)
            {
                final SlotState savedAppearance2 = this.savedAppearance;
                // The item recorded in savedAppearance is always offered, with its saved color.
                if (savedAppearance2 != null && savedAppearance2.slots[slot.id] == item2.itemId)
                {
                    list.add(new OptionEntry(this, item2, this.savedAppearance.tags[slot.id]));
                }
                else
                {
                    if (!((item2.part == EquipSlot.EYES && item2.itemId < 2) || (item2.flags & 0x400) != 0x0))
                    {
                        final GameSession gameHandle = GameClient.gameHandle;
                        // When the bag holds that item and the slot item matches one of these two
                        // ids, the list is cleared down to one forced entry and owned cosmetics
                        // are not added. Items later in the loop can still add entries after the
                        // clear.
                        if (gameHandle != null && gameHandle.bagState.hasItem((byte) 4, (short) 2409) && ((slot == EquipSlot.HAT && item2.itemId == 39) || (slot == EquipSlot.TOP && item2.itemId == 8)))
                        {
                            list.clear();
                            final OptionEntry onlyEntry = new OptionEntry(this, item2, (byte) (-1));
                            onlyEntry.forced = true;
                            list.add(onlyEntry);
                            b2 = true;
                        }
                    }
                    else
                    {
                        // Items excluded by the EYES or 0x400 test are still listed here, as
                        // forced entries with no color.
                        final OptionEntry forcedEntry = new OptionEntry(this, item2, (byte) (-1));
                        forcedEntry.forced = true;
                        list.add(forcedEntry);
                    }
                }
            }
            if (!b2)
            {
                // Owned cosmetics from bag 1 are grouped by item id. Every bag entry for the same
                // item adds a source and its kind to a single OptionEntry, and saveAppearance
                // later picks a source from these.
                final HashMap<Short, OptionEntry> hashMap = new HashMap<Short, OptionEntry>();
                final GameSession gameHandle = GameClient.gameHandle;
                final InventoryType inventoryType = InventoryType.INVENTORY;
                for (final ItemEntry2 source : gameHandle.itemBags[1].listByCategory(ItemCategory.COSMETICS))
                {
                    final Item item3 = source.type.equipment;
                    if (item3 == null)
                    {
                        continue;
                    }
                    if (item3.part != slot)
                    {
                        continue;
                    }
                    OptionEntry ownedEntry = hashMap.get(item3.itemId);
                    if (ownedEntry == null)
                    {
                        hashMap.put(item3.itemId, ownedEntry = new OptionEntry(this, item3, (byte) (-1)));
                        list.add(ownedEntry);
                    }
                    ownedEntry.sources.add(source);
                    ownedEntry.addKind(source.def.kind);
                }
            }
        }
        // Sorting reorders every entry, including the "none" entry, by OptionEntry's own ordering.
        // Selectors and syncPartsFromAppearance use positions in this sorted list.
        Collections.sort(list);
        return list;
    }
}
