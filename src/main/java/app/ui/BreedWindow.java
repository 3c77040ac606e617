/*
 * Runs a three-column breeding window: the player picks two parent units from the party team into
 * columns 0 and 2, and column 1 previews the offspring. Each change of parents goes through
 * update, which calls checkParents; once both parents are set, it sends both unit ids in an
 * IntArrayPacket and hides the preview. When showBreedResult is called with ids that match the
 * current parents, it fills the middle column with the species, stat ranges with chance tooltips,
 * moves, natures and owner line. The breed button leads through confirmBreed and one or two
 * confirmation dialogs to finishBreed, and cancelBreed sends action 0. All per-column widgets sit
 * in parallel arrays indexed 0 to 2, and setSlotEnabled shows or hides one column's set together.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

public final class BreedWindow extends BaseWidget implements Marker5
{
    /**
     * Sent as the first argument of every action this window sends, both from finishBreed and from
     * cancelBreed.
     */
    public final byte slot;
    public final Layout layout;
    public MenuWidget popup;
    /**
     * Index 0 and 2 are the parents and index 1 is the offspring preview; only 0 and 2 are
     * focusable and open the parent picker.
     */
    public final MonsterSlot[] slotPanels;
    /**
     * Per-column name label; in column 1 it also carries the species name or the text passed to
     * setBreedButtonText.
     */
    public final TextLabel[] statValues;
    /**
     * Holds the risk-level status icon drawn next to each column's name, set in update.
     */
    public final SpriteLabel[] itemSlots;
    /**
     * Stat values indexed [column][Group.index]; six entries per column.
     */
    public final TextLabel[][] ivValues;
    /**
     * Up to four move names per column; "-" marks an empty move.
     */
    public final TextLabel[][] sharedValues;
    public final TextLabel[] shareValue;
    /**
     * Captions for the six stats, taken from string ids 1830 to 1835.
     */
    public final TextLabel[][] ivLabels;
    /**
     * Held item per column, derived from getBaseSpeed in update; column 1's label is built but
     * never added to either layout.
     */
    public final SpriteLabel[] heldItemLabels;
    /**
     * Owner line per column; for column 1 it is rewritten from ownerState in showBreedResult.
     */
    public final TextLabel[] ivSummary;
    public Button breedButton;
    /**
     * Column and row of the current cell in focusGrid; they only change when focusCell lands on a
     * focusable widget.
     */
    public int selectedColumn;
    public int selectedRow;
    /**
     * Row 0 holds the two parent panels and row 1 holds only the breed button, so the row lengths
     * differ and focusCell clamps the column per row.
     */
    public final Button[][] focusGrid;
    /**
     * Set once so layoutChildren centers the window only on its first desktop layout.
     */
    public boolean closeRequested;

    @Override
    public final void scheduleTask(final GuiContext t) {
        super.scheduleTask(t);
        for (int i = 0; i < this.slotPanels.length; ++i) {
            this.setSlotEnabled(i, false);
        }
    }
    
    /**
     * Re-lays out the offspring stat label after its style changed; showBreedResult posts it to
     * the renderer so it runs after the style swap.
     */
    private void clearIvHighlight(final Group group) {
        this.ivValues[1][group.index].invalidate();
    }
    
    @Override
    public final void onReset() {
        if (this.slotPanels[0].getMonster() == null) {
            this.checkParents();
        }
    }
    
    /**
     * Uses canPair with showMessage true so a rejected pick tells the player why; the popup is
     * dismissed whether or not the pick was accepted.
     */
    private void onParentPicked(final UnitCard unit, final short n) {
        if (this.canPair(n, true, unit)) {
            this.slotPanels[n].refreshFromSlot(unit);
            this.update();
        }
        if (this.popup != null) {
            this.popup.dismiss();
        }
    }
    
    /**
     * Sends two bytes, the low 8 bits of each parent's source.attack, in panel order 0 then 2; if
     * either parent is gone it falls back to cancelBreed instead of sending a partial request.
     */
    private void finishBreed() {
        final byte[] data = new byte[2];
        final UnitCard first;
        if ((first = this.slotPanels[0].getMonster()) == null) {
            this.cancelBreed();
            return;
        }
        data[0] = (byte)first.source.attack;
        final UnitCard second;
        if ((second = this.slotPanels[2].getMonster()) == null) {
            this.cancelBreed();
            return;
        }
        data[1] = (byte)second.source.attack;
        GameClient.gameHandle.sendActionWithData(this.slot, data);
        // After sending, removes the window GameHud holds in guildWindow and clears that field,
        // the same teardown cancelBreed does.
        if (GameHud.instance.guildWindow != null) {
            final GameHud instance = GameHud.instance;
            instance.guildWindow.remove();
            instance.guildWindow = null;
        }
    }
    
    /**
     * Drives the pick order and the prediction request, and runs on every update, so any parent
     * change sends a new request.
     */
    public final void checkParents() {
        // With the first parent set, panel 2 is revealed, the tip for the second pick (string
        // 2527) is anchored under it, and focus moves to cell (0,1); the focus call is posted to
        // the renderer so it runs after the current pass.
        if (this.slotPanels[0].getMonster() != null) {
            this.slotPanels[2].setVisible(true);
            Dialogs.instance.showAt(this.slotPanels[2], Strings4.getString(2527), Alignment.BOTTOM);
            ClientContext.renderer.post(() -> this.focusCell(0, 1));
        }
        else {
            Focus.request(this.slotPanels[0]);
            Dialogs.instance.showAt(this.slotPanels[0], Strings4.getString(2526), Alignment.BOTTOM);
        }
        // Both parents present: the tip is dismissed, both ids are sent, and the preview column is
        // cleared and hidden until showBreedResult fills it.
        if (this.slotPanels[2].getMonster() != null) {
            Dialogs.instance.dismiss();
            final GameSession gameHandle = GameClient.gameHandle;
            final int[] keys = new int[2];
            keys[0] = this.slotPanels[0].getMonster().id;
            keys[1] = this.slotPanels[2].getMonster().id;
            gameHandle.outbox.send(new IntArrayPacket(keys));
            this.slotPanels[1].refreshFromSlot(null);
            this.setSlotEnabled(1, false);
        }
    }
    
    /**
     * Null or empty text restores the default trimmed label (string 2528) on the "button" style;
     * any other text moves into statValues[1] and shrinks the button to "min-button" with no
     * caption.
     */
    public final void setBreedButtonText(final String text) {
        String trim;
        if (text == null || text.isEmpty()) {
            trim = Strings4.getString(2528).trim();
            this.breedButton.setButtonText(trim);
            final Widget breedButton;
            // The style is changed and the button invalidated only when it differs, so repeated
            // calls do not force a new layout.
            if (!"button".equals((breedButton = this.breedButton).styleName)) {
                breedButton.setStyleName("button");
                breedButton.invalidate();
            }
        }
        else {
            trim = text;
            // On sandbox or mobile the given text is trimmed; elsewhere it is shown as passed.
            if (GameClient.isSandboxOrMobile()) {
                trim = text.trim();
            }
            this.statValues[1].setText(trim);
            this.statValues[1].setVisible(true);
            this.breedButton.setButtonText("");
            final Widget breedButton2;
            if (!"min-button".equals((breedButton2 = this.breedButton).styleName)) {
                breedButton2.setStyleName("min-button");
                breedButton2.invalidate();
            }
        }
    }
    
    /**
     * Toggles one column's widgets together; the panel of column 0 is only ever shown here, never
     * hidden, e.g. setSlotEnabled(0, false) fails the n > 0 || visible test and leaves panel 0 up.
     */
    public final void setSlotEnabled(final int n, final boolean visible) {
        if (n > 0 || visible) {
            this.slotPanels[n].setVisible(visible);
        }
        this.statValues[n].setVisible(visible);
        this.shareValue[n].setVisible(visible);
        // Hiding also clears popup content so a tooltip from an earlier result is not shown when
        // the column returns.
        if (!visible) {
            this.shareValue[n].setPopupContent(null);
        }
        this.ivSummary[n].setVisible(visible);
        if (!visible) {
            this.ivSummary[n].setPopupContent(null);
        }
        // Six matches the second dimension of ivLabels and ivValues.
        for (int i = 0; i < 6; ++i) {
            this.ivLabels[n][i].setVisible(visible);
            this.ivValues[n][i].setVisible(visible);
            if (!visible) {
                this.ivValues[n][i].setPopupContent(null);
            }
        }
        // Four matches the second dimension of sharedValues.
        for (int j = 0; j < 4; ++j) {
            this.sharedValues[n][j].setVisible(visible);
            if (!visible) {
                this.sharedValues[n][j].setPopupContent(null);
            }
        }
        this.heldItemLabels[n].setVisible(visible);
        // The breed button belongs to the preview column; showing it resets its caption to the
        // default through setBreedButtonText(null).
        if (n == 1) {
            this.breedButton.setVisible(visible);
            if (visible) {
                this.setBreedButtonText(null);
            }
        }
    }
    
    /**
     * Sends action byte 0 on this window's slot; it is the close handler and the last step of the
     * back key.
     */
    public final void cancelBreed() {
        GameClient.gameHandle.sendAction(this.slot, (byte)0);
        if (GameHud.instance.guildWindow != null) {
            final GameHud instance = GameHud.instance;
            instance.guildWindow.remove();
            instance.guildWindow = null;
        }
    }
    
    /**
     * Needs all three panels filled, including the preview, or it does nothing.
     */
    public final void confirmBreed() {
        final UnitCard first = this.slotPanels[0].getMonster();
        final UnitCard monster = this.slotPanels[1].getMonster();
        final UnitCard second = this.slotPanels[2].getMonster();
        if (monster == null || first == null || second == null) {
            return;
        }
        final byte flagBits;
        // Warnings are only built when the preview's flagBits differ from either parent's.
        if ((flagBits = monster.source.flagBits) != first.source.flagBits || flagBits != second.source.flagBits) {
            final StringBuilder sb = new StringBuilder();
            // Each warning flag is raised when a parent has the flag and the preview does not;
            // e.g. first parent with flag two and preview without adds the line "- " plus string
            // 2521.
            final boolean b = !monster.source.isFlagTwo() && (first.source.isFlagTwo() || second.source.isFlagTwo());
            final boolean b2 = !monster.source.isFlagFour() && (first.source.isFlagFour() || second.source.isFlagFour());
            final boolean b3 = !monster.source.isFlagTen() && (first.source.isFlagTen() || second.source.isFlagTen());
            if (b || b2 || b3) {
                if (b) {
                    sb.append("- ").append(Strings4.getString(2521)).append("\n");
                }
                if (b2) {
                    sb.append("- ").append(Strings4.getString(2522)).append("\n");
                }
                if (b3) {
                    sb.append("- ").append(Strings4.getString(2523)).append("\n");
                }
                // Accepting this warning dialog opens showConfirmDialog, so the player confirms
                // twice before finishBreed runs.
                final ConfirmDialog2 dialog = new ConfirmDialog2(Strings4.getFormatted(2524, monster.getName(), sb.toString()), this::showConfirmDialog, this.breedButton);
                dialog.noFocused = true;
                Dialogs.instance.show(dialog);
                return;
            }
        }
        // Reached when flagBits match, or when they differ but no parent flag is missing from the
        // preview.
        this.showConfirmDialog();
    }
    
    public final void showConfirmDialog() {
        // Final confirmation; accepting it runs finishBreed.
        Dialogs.instance.show(new ConfirmDialog2(Strings4.getString(16779082), this::finishBreed, this.breedButton));
    }
    
    @Override
    public final void stopTask(final GuiContext t) {
        // Also dismisses any tip dialog checkParents left anchored to a panel.
        super.stopTask(t);
        Dialogs.instance.dismiss();
    }
    
    /**
     * Builds every per-column widget, then two arrangements of the same widgets: c stacks rows in
     * a root column and c2 places three columns side by side as content.
     */
    public BreedWindow(final byte slot) {
        super(GameClient.isSandboxOrMobile());
        this.slotPanels = new MonsterSlot[3];
        this.statValues = new TextLabel[3];
        this.itemSlots = new SpriteLabel[3];
        this.ivValues = new TextLabel[3][6];
        this.sharedValues = new TextLabel[3][4];
        this.shareValue = new TextLabel[3];
        this.ivLabels = new TextLabel[3][6];
        this.heldItemLabels = new SpriteLabel[3];
        this.ivSummary = new TextLabel[3];
        this.selectedColumn = 0x0;
        this.selectedRow = 0x0;
        this.closeRequested = false;
        this.slot = slot;
        this.setOnClose(this::cancelBreed);
        this.setStyleName("breed-window");
        this.setTitle(Strings4.getString(2525));
        this.setLayer(1);
        // The index is a short because ItemSlotWidget and openParentPicker take a short.
        for (short n = 0; n < this.slotPanels.length; ++n) {
            this.slotPanels[n] = new ItemSlotWidget(n);
            this.slotPanels[n].setSelectable(true);
            this.slotPanels[n].setFocusable(n != 1);
            if (n != 1) {
                // A copy is needed because the lambda can only capture an effectively final
                // variable and n changes each loop.
                final short n2 = n;
                // On sandbox or mobile the parent panels also get setOnAction in addition to the
                // click action.
                if (GameClient.isSandboxOrMobile()) {
                    this.slotPanels[n].setOnAction(() -> this.openParentPicker(n2));
                }
                this.slotPanels[n].setClickAction(() -> this.openParentPicker(n2));
            }
            (this.heldItemLabels[n] = new SpriteLabel()).getSpriteHelper().setOffset(56, 2);
            this.heldItemLabels[n].setStyleName("held-item");
            if (GameClient.isSandboxOrMobile()) {
                this.heldItemLabels[n].getSpriteHelper().setScale(2.0f);
                this.heldItemLabels[n].getSpriteHelper().setOffset(44, 0);
            }
            (this.statValues[n] = new TextLabel()).setStyleName("shared-value");
            this.itemSlots[n] = new SpriteLabel();
            (this.shareValue[n] = new TextLabel()).setStyleName("shared-value");
            this.shareValue[n].setWidth(150);
            for (int i = 0; i < this.ivValues[n].length; ++i) {
                (this.ivValues[n][i] = new TextLabel()).setStyleName("iv-value");
                this.ivValues[n][i].setWidth(150);
            }
            for (int j = 0; j < this.sharedValues[n].length; ++j) {
                (this.sharedValues[n][j] = new TextLabel()).setStyleName("shared-value");
                this.sharedValues[n][j].setWidth(150);
            }
            (this.ivSummary[n] = new TextLabel()).setStyleName("shared-value");
            this.ivSummary[n].setWidth(150);
        }
        this.layout = new Layout();
        final ChildGroup[] c = new ChildGroup[3];
        final ChildGroup[] c2 = new ChildGroup[3];
        for (int k = 0; k < this.slotPanels.length; ++k) {
            // newRow lays each caption and value out as a small column for the row arrangement,
            // and newColumn lays them out as rows, with spacing 16 in the middle column and 20 in
            // the parent columns.
            final ChildGroup newRow = this.layout.newRow();
            final ChildGroup newColumn = this.layout.newColumn();
            for (int l = 0; l < this.ivLabels[k].length; ++l) {
                (this.ivLabels[k][l] = new TextLabel(Strings4.getString(1830 + l))).setStyleName("iv-slot");
                newRow.add(this.layout.newColumn().addWidgets(this.ivLabels[k][l], this.ivValues[k][l]));
                newColumn.add(this.layout.newRow().setSpacing((k == 1) ? 16 : 20).addWidgets(this.ivLabels[k][l], this.ivValues[k][l]));
            }
            final ChildGroup row = this.layout.newRow().add(this.layout.newColumn().addWidgets(this.slotPanels[k])).add(this.layout.newRow().addWidgets(this.statValues[k], this.itemSlots[k])).setSpacing(7).add(newRow).setSpacing(7).addWidgets(this.sharedValues[k]).setSpacing(7).addWidget(this.shareValue[k]).setSpacing(7).addWidget(this.ivSummary[k]);
            // Only the parent columns show a held item.
            if (k != 1) {
                row.setSpacing(7).addWidget(this.heldItemLabels[k]);
            }
            c[k] = row;
            final ChildGroup column;
            (column = this.layout.newColumn().add(this.layout.newRow().endGroup().addWidgets(this.slotPanels[k]).endGroup())).add(this.layout.newColumn().addWidgets(this.statValues[k], this.itemSlots[k]));
            column.add(this.layout.newRow().endGroup().add(newColumn).endGroup());
            column.addWidgets(this.sharedValues[k]);
            column.addWidget(this.shareValue[k]);
            column.addWidget(this.ivSummary[k]);
            if (k != 1) {
                column.add(this.layout.newRow().endGroup().addWidgets(this.heldItemLabels[k]).endGroup());
            }
            c2[k] = column;
            // The breed button is created inside the loop for the middle column, starts hidden,
            // and is added to both arrangements.
            if (k == 1) {
                (this.breedButton = new Button()).setVisible(false);
                this.breedButton.setOnAction(this::confirmBreed);
                c[k].setPadding(7).addWidget(this.breedButton).endGroup();
                c2[k].addWidget(this.breedButton);
            }
        }
        this.layout.setRoot(this.layout.newColumn().addAll(c));
        this.layout.setContent(this.layout.newRow().add(c2[0]).setSpacing(30).add(c2[1]).setSpacing(30).add(c2[2]));
        this.addWindow(this.layout);
        // Built after the loop because breedButton only exists once column 1 has been laid out.
        this.focusGrid = new Button[][] { { this.slotPanels[0], this.slotPanels[2] }, { this.breedButton } };
    }
    
    /**
     * Lists party units that may fill panel n and opens them as a menu anchored to that panel; any
     * earlier popup is dismissed first.
     */
    public final void openParentPicker(final short n) {
        if (this.popup != null) {
            this.popup.dismiss();
            this.popup = null;
        }
        final OutlinedWidget outlinedWidget = new OutlinedWidget();
        final ConstantsKeys party = ConstantsKeys.PARTY;
        // Walks every slot from 0 to the team's capacity, skipping empty slots and units canPair
        // rejects, without showing a message.
        for (short n2 = 0; n2 < GameClient.gameHandle.getTeamByType(party).getCapacity(); ++n2) {
            final UnitCard unit;
            if ((unit = GameClient.gameHandle.getTeamByType(party).getBySlot(n2)) != null && this.canPair(n, false, unit)) {
                final UnitCard parent = this.slotPanels[0].getMonster();
                // For the second slot the unit already in panel 0 is left out of the list by id.
                if (n == 2 && parent.id == unit.id) {
                    continue;
                }
                ButtonActor buttonActor;
                // A risk level other than -1 adds the matching status icon; sandbox or mobile
                // draws it at scale 2 with its own offset.
                if (unit.getRiskLevel() != -1) {
                    (buttonActor = new ButtonActor(unit.getPlainName(), -1, -1)).layout.setRegions(StatusIconSet.getInstance().icons[unit.getRiskLevel()]);
                    if (GameClient.isSandboxOrMobile()) {
                        buttonActor.layout.scale = 2.0f;
                        buttonActor.layout.setOffset(-5, 17);
                    }
                    else {
                        buttonActor.layout.setOffset(2, 6);
                    }
                }
                else {
                    buttonActor = new ButtonActor(unit.getPlainName(), -1, -1);
                }
                buttonActor.setOnAction(() -> this.onParentPicked(unit, n));
                outlinedWidget.entries.add(new MenuEntry(buttonActor));
            }
        }
        (this.popup = MenuWidget.openMenu(outlinedWidget, this.slotPanels[n])).onDismiss = (() -> {
            if (this.popup != null) {
                this.popup.dismiss();
            }
            this.update();
        });
    }
    
    /**
     * A null unit always passes, which lets a slot be cleared; units with isAbilityOne never pass.
     */
    public final boolean canPair(final short n, final boolean showMessage, final UnitCard unit) {
        if (unit == null) {
            return true;
        }
        if (unit.source.isAbilityOne()) {
            return false;
        }
        final UnitCard monster = this.slotPanels[0].getMonster();
        final UnitCard monster2 = this.slotPanels[2].getMonster();
        // Blocks the same unit in both parent slots, checking panel 0 when filling slot 2 and
        // panel 2 when filling slot 0; e.g. panel 0 holding id 5 and picking id 5 for slot 2
        // returns false and, with showMessage, shows string 2549.
        if ((n == 2 && monster.id == unit.id) || (n == 0 && monster2 != null && monster2.id == unit.id)) {
            if (showMessage) {
                Dialogs.instance.showMessage(-1, Strings4.getString(2549));
            }
            return false;
        }
        return true;
    }
    
    /**
     * Runs checkParents first, so the prediction request goes out before the parent columns are
     * redrawn.
     */
    public final void update() {
        this.checkParents();
        for (int i = 0; i < this.slotPanels.length; ++i) {
            if (i != 1) {
                if (this.slotPanels[i].getMonster() != null) {
                    final UnitCard monster;
                    // A positive getBaseSpeed is looked up as an item id for the held-item label
                    // and its tooltip; zero or less clears the text, tooltip and sprite.
                    if ((monster = this.slotPanels[i].getMonster()).source.getBaseSpeed() > 0) {
                        final Item2 item;
                        this.heldItemLabels[i].setText(Strings4.getString((item = ItemRegistry.instance.getOrCreate(monster.source.getBaseSpeed())).nameId));
                        this.heldItemLabels[i].spriteHelper.setImages(ItemIconRegistry.instance.findItemByRef(item, false));
                        this.heldItemLabels[i].tooltip = NameFormatter.formatName(item);
                        this.heldItemLabels[i].updateMetrics();
                        ((Widget)this.heldItemLabels[i]).preferredWidth = 200;
                    }
                    else {
                        this.heldItemLabels[i].setText("");
                        this.heldItemLabels[i].tooltip = null;
                        this.heldItemLabels[i].updateMetrics();
                        this.heldItemLabels[i].spriteHelper.clearFrames();
                    }
                    this.statValues[i].setText(monster.getName());
                    // Risk level -1 means no icon; otherwise the icon is placed lower on sandbox
                    // or mobile, offset 4, -33, against 4, -23.
                    if (monster.getRiskLevel() != -1) {
                        this.itemSlots[i].spriteHelper.setRegions(StatusIconSet.getInstance().icons[monster.getRiskLevel()]);
                        if (GameClient.isSandboxOrMobile()) {
                            this.itemSlots[i].spriteHelper.scale = 2.0f;
                            this.itemSlots[i].spriteHelper.setOffset(4, -33);
                        }
                        else {
                            this.itemSlots[i].spriteHelper.setOffset(4, -23);
                        }
                    }
                    else {
                        this.itemSlots[i].spriteHelper.clearFrames();
                    }
                    // Only groups not marked hidden get a value, matching the labels filled for
                    // the preview in showBreedResult.
                    for (final Group group : Group.ALL) {
                        if (!group.hidden) {
                            this.ivValues[i][group.index].setText(monster.source.getEvOf(group) + "");
                        }
                    }
                    for (int j = 0; j < 4; ++j) {
                        // A move id of 0 marks an empty slot and shows "-".
                        if (monster.source.moves[j] == 0) {
                            this.sharedValues[i][j].setText("-");
                        }
                        else {
                            this.sharedValues[i][j].setText(Strings4.getString(MoveRegistry.getInstance().getMove(monster.source.moves[j]).nameKey));
                        }
                    }
                    this.shareValue[i].setText(monster.source.nature.getName() + "");
                    this.ivSummary[i].setText(Strings4.getFormattedSingle(2539, monster.source.getDisplayName()));
                    // Filling a column always makes it visible again, including its popups.
                    this.setSlotEnabled(i, true);
                }
                else {
                    // An empty parent column only loses its icon and tooltip here; hiding it is
                    // left to the back-key path.
                    this.itemSlots[i].spriteHelper.clearFrames();
                    this.heldItemLabels[i].tooltip = null;
                    this.heldItemLabels[i].updateMetrics();
                }
            }
        }
    }
    
    /**
     * Fills the preview column from a prediction for the parent pair in parentIds.
     */
    public final void showBreedResult(final int[] parentIds, final boolean success, final short species, final byte ball, final ChannelState[] statResults, final RouteKind[] natures, final short[] moveIds, final byte[] moveFlags, final byte ownerState, final byte flagBits) {
        // A result is dropped unless parentIds[0] and parentIds[1] equal the ids in panels 0 and
        // 2, so a reply for a pair the player has since changed is not shown.
        if (this.slotPanels[0].getMonster() == null || this.slotPanels[0].getMonster().id != parentIds[0]) {
            return;
        }
        if (this.slotPanels[2].getMonster() == null || this.slotPanels[2].getMonster().id != parentIds[1]) {
            return;
        }
        // A failed prediction clears and hides the preview and shows string 2529 in place of the
        // name, with the button shrunk to min-button.
        if (!success) {
            this.slotPanels[1].refreshFromSlot(null);
            this.setSlotEnabled(1, false);
            this.setBreedButtonText(Strings4.getString(2529));
            this.statValues[1].setVisible(true);
            this.breedButton.setButtonText("");
            final Widget breedButton;
            if (!"min-button".equals((breedButton = this.breedButton).styleName)) {
                breedButton.setStyleName("min-button");
                breedButton.invalidate();
            }
            return;
        }
        // Decided once and used for the tooltip heading of every stat.
        final boolean bothShiny = this.slotPanels[0].getMonster().source.isShinyFlag() && this.slotPanels[2].getMonster().source.isShinyFlag();
        final Creature creature;
        (creature = new Creature((short)0)).speed = species;
        if (ball > -1) {
            creature.ivSpeed = ball;
        }
        creature.setFlagBits(flagBits);
        // When both parents have the shiny flag, bit 0x1 is set on top of flagBits and the
        // creature's shinyState becomes SHINY.
        if (this.slotPanels[0].getMonster().source.isShinyFlag() && this.slotPanels[2].getMonster().source.isShinyFlag()) {
            creature.flagBits = (byte)(creature.flagBits | 0x1);
            creature.shinyState = Flag.SHINY;
        }
        final Flag[] types;
        // The preview takes the types of both parents, first parent's first.
        for (int length = (types = this.slotPanels[0].getMonster().source.types).length, i = 0; i < length; ++i) {
            creature.addType(types[i]);
        }
        final Flag[] types2;
        for (int length2 = (types2 = this.slotPanels[2].getMonster().source.types).length, j = 0; j < length2; ++j) {
            creature.addType(types2[j]);
        }
        this.slotPanels[1].refreshFromSlot(new UnitCard(creature));
        final PokemonData byId;
        // An unknown species id shows "???" as the name.
        if ((byId = SpeciesRegistry.getInstance().getById(species)) == null) {
            this.statValues[1].setText("???");
        }
        else {
            this.statValues[1].setText(byId.getLocalizedName(false));
        }
        // "00.#" pads values to two integer digits (5 becomes "05", 12.5 stays "12.5"); "#.0"
        // always shows one decimal (25 becomes "25.0", 0.5 becomes ".5").
        final NumberFormat decimalFormat = new DecimalFormat("00.#");
        final NumberFormat decimalFormat2 = new DecimalFormat("#.0");
        for (final Group group : Group.ALL) {
            if (!group.hidden) {
                // A dirty result shows the stat in green; the invalidate is posted so the new
                // style is applied on the next pass.
                if (statResults[group.index].dirty) {
                    this.ivValues[1][group.index].setStyleName("iv-value-green");
                }
                else {
                    this.ivValues[1][group.index].setStyleName("iv-value");
                }
                ClientContext.renderer.post(() -> this.clearIvHighlight(group));
                final StringBuilder sb = new StringBuilder();
                final TreeSet<Integer> set = new TreeSet<Integer>();
                final ArrayList<SortKey> list;
                // Sorts the possible outcomes in place before they are listed, so the tooltip rows
                // follow the SortKey order.
                Collections.sort(list = statResults[group.index].items);
                final RowPanel rowLayout = new RowPanel();
                // Tooltip heading: string 2548 when both parents are shiny, otherwise 2547.
                final String string = Strings4.getString(bothShiny ? 2548 : 2547);
                final TextLabel textLabel;
                (textLabel = new TextLabel()).setText(string);
                rowLayout.addRow(textLabel);
                // total chance per value, shown when a value occurs more than once
                final StatAccumulator statAccumulator = new StatAccumulator();
                // Each entry's layer is the stat value and depth its chance in percent; per layer,
                // lookupIndex later finds the sum kept in sums.
                for (final SortKey sortKey : list) {
                    final byte layer = sortKey.layer;
                    final float depth = sortKey.depth;
                    int indexOfKey;
                    final boolean existing = (indexOfKey = statAccumulator.indexOfKey(layer)) < 0;
                    indexOfKey = (existing ? (-indexOfKey - 1) : indexOfKey);
                    if (existing) {
                        final float[] sums = statAccumulator.sums;
                        final int n2 = indexOfKey;
                        sums[n2] += depth;
                    }
                    else {
                        statAccumulator.sums[indexOfKey] = depth;
                    }
                    final byte key = statAccumulator.keys[indexOfKey];
                    if (!existing) {
                        statAccumulator.insertAt(statAccumulator.insertIndex);
                    }
                }
                // True when the accumulator holds fewer keys than the list has entries, and then
                // each row gets a fourth label for the summed chance.
                final boolean layoutWithNested = statAccumulator.size != list.size();
                for (final SortKey sortKey2 : list) {
                    final String string2 = Strings4.getString(sortKey2.order);
                    final TextLabel textLabel1;
                    (textLabel1 = new TextLabel()).setText(string2);
                    textLabel1.setStyleName("label-tooltip");
                    final TextLabel textLabel2;
                    (textLabel2 = new TextLabel()).setText(" | ");
                    final int lookupIndex;
                    // A value missing from the accumulator uses defaultValue; if the summed chance
                    // equals the entry's own within MathUtils.isEqual tolerance the suffix stays
                    // empty, otherwise e.g. two entries for 31 at 12.5 each give " (=25.0%)".
                    final float n3 = ((lookupIndex = statAccumulator.lookupIndex(sortKey2.layer)) < 0) ? statAccumulator.defaultValue : statAccumulator.sums[lookupIndex];
                    String string3;
                    if (MathUtils.isEqual(n3, sortKey2.depth)) {
                        string3 = "";
                    }
                    else {
                        string3 = " (=" + decimalFormat2.format(n3) + "%)";
                    }
                    final TextLabel textLabel3;
                    (textLabel3 = new TextLabel()).setText(string3);
                    textLabel3.setStyleName("label-tooltip");
                    final String formatted = Strings4.getFormatted(2546, decimalFormat.format(sortKey2.layer), decimalFormat2.format(sortKey2.depth));
                    final TextLabel textLabel4;
                    (textLabel4 = new TextLabel()).setText(formatted);
                    if (layoutWithNested) {
                        rowLayout.addRow(textLabel1, textLabel2, textLabel4, textLabel3);
                    }
                    else {
                        rowLayout.addRow(textLabel1, textLabel2, textLabel4);
                    }
                    // Collects the distinct values so the label can show a single value or a
                    // range.
                    set.add((int)sortKey2.layer);
                    if (sb.length() > 1) {
                        sb.append("\n");
                    }
                    final int order = sortKey2.order;
                    sb.append(Strings4.getFormatted((order > 0) ? order : 2546, decimalFormat.format(sortKey2.layer), decimalFormat2.format(sortKey2.depth)));
                }
                // One value shows as is, several as lowest to highest, e.g. {20, 25, 31} becomes
                // "20 - 31", and none as "???".
                if (set.size() == 1) {
                    this.ivValues[1][group.index].setText(set.first() + "");
                }
                else if (set.size() > 1) {
                    this.ivValues[1][group.index].setText(set.first() + " - " + set.last());
                }
                else {
                    this.ivValues[1][group.index].setText("???");
                }
                final short flags;
                // A positive flags value is looked up as an item id and named in an extra tooltip
                // row through string 2530.
                if ((flags = statResults[group.index].flags) > 0) {
                    final Item2 item2 = ItemRegistry.instance.getOrCreate(flags);
                    sb.append("\n");
                    sb.append(Strings4.getFormattedSingle(2530, Strings4.getString(item2.nameId)));
                    final TextLabel textLabel5;
                    (textLabel5 = new TextLabel()).setText("\n" + Strings4.getFormattedSingle(2530, Strings4.getString(item2.nameId)));
                    rowLayout.addRow(textLabel5);
                }
                this.ivValues[1][group.index].setPopupContent(rowLayout);
            }
        }
        for (int k = 0; k < 4; ++k) {
            // A move is shown only when moveIds has an entry at k and it is not 0; fewer than four
            // ids leaves the rest as "-".
            if (moveIds.length > k && moveIds[k] != 0) {
                final MoveInfo item3;
                if ((item3 = MoveRegistry.getInstance().getMove(moveIds[k])) == null) {
                    this.sharedValues[1][k].setText("-");
                }
                else {
                    this.sharedValues[1][k].setText(Strings4.getString(item3.nameKey));
                    // A nonzero move flag shows the move in green, and the tooltip string id is
                    // 2533 plus the flag, so 0 gives 2533 and 1 gives 2534.
                    if (moveFlags[k] == 0) {
                        this.sharedValues[1][k].setStyleName("shared-value");
                    }
                    else {
                        this.sharedValues[1][k].setStyleName("shared-value-green");
                    }
                    this.sharedValues[1][k].setPopupContent(Strings4.getString(moveFlags[k] + 2533));
                    final int index = k;
                    ClientContext.renderer.post(() -> this.sharedValues[1][index].invalidate());
                }
            }
            else {
                this.sharedValues[1][k].setText("-");
            }
        }
        // No natures shows "???" with string 2532 as its tooltip.
        if (natures.length < 1) {
            this.shareValue[1].setText("???");
            this.shareValue[1].setPopupContent(Strings4.getString(2532));
            this.shareValue[1].setStyleName("shared-value");
        }
        else {
            final StringBuilder sb2 = new StringBuilder();
            final StringBuilder sb3 = new StringBuilder();
            // Names are joined with " / " on the label; the tooltip gives each an equal share,
            // e.g. three natures show 33.3% each.
            for (int l = 0; l < natures.length; ++l) {
                if (l > 0) {
                    sb2.append(" / ");
                    sb3.append("\n");
                }
                sb2.append(natures[l].getName());
                sb3.append(natures[l].getName() + " - " + decimalFormat2.format(1.0 / natures.length * 100.0) + "%");
            }
            final Item2 item4 = ItemRegistry.instance.getOrCreate((short)195);
            // The closing tooltip line names item 195, with string 2531 for several natures and
            // 2530 for one.
            sb3.append("\n").append(Strings4.getFormattedSingle((natures.length > 1) ? 2531 : 2530, Strings4.getString(item4.nameId)));
            this.shareValue[1].setText(sb2.toString());
            this.shareValue[1].setPopupContent(sb3.toString());
            this.shareValue[1].setStyleName("shared-value-green");
        }
        this.ivSummary[1].setPopupContent(null);
        // ownerState 0 shows the player's name in green; 1 adds " *" and the string 2538 tooltip
        // at width 150; any other value shows string 2540.
        if (ownerState == 0) {
            this.ivSummary[1].setText(Strings4.getFormattedSingle(2539, GameClient.registry.player.name));
            this.ivSummary[1].setStyleName("shared-value-green");
        }
        else if (ownerState == 1) {
            this.ivSummary[1].setText(Strings4.getFormattedSingle(2539, GameClient.registry.player.name + " *"));
            this.ivSummary[1].setStyleName("shared-value");
            this.ivSummary[1].setPopupContent(Strings4.getString(2538));
            ((Widget)this.ivSummary[1]).preferredWidth = 150;
        }
        else {
            this.ivSummary[1].setText(Strings4.getString(2540));
            this.ivSummary[1].setStyleName("shared-value");
        }
        // Posted so both labels re-layout after their new text and styles take effect.
        ClientContext.renderer.post(() -> {
            this.shareValue[1].invalidate();
            this.ivSummary[1].invalidate();
        });
        // Shows the filled preview and resets the breed button caption to its default.
        this.setSlotEnabled(1, true);
    }
    
    /**
     * Clamps the row to the grid, then the column to that row's length, e.g. moving down from
     * (0,1) gives (1,1) and clamps to (1,0), the breed button.
     */
    public final void focusCell(int selectedRow, int selectedColumn) {
        if (selectedRow < 0) {
            selectedRow = 0;
        }
        if (selectedRow >= this.focusGrid.length) {
            selectedRow = this.focusGrid.length - 1;
        }
        if (selectedColumn < 0) {
            selectedColumn = 0;
        }
        if (selectedColumn >= this.focusGrid[selectedRow].length) {
            selectedColumn = this.focusGrid[selectedRow].length - 1;
        }
        Widget widget;
        // Landing on a widget that is not focusable leaves the selection and the focus unchanged.
        if (!(widget = (Widget)this.focusGrid[selectedRow][selectedColumn]).focusable) {
            widget = null;
        }
        else {
            this.selectedColumn = selectedColumn;
            this.selectedRow = selectedRow;
        }
        if (widget == null) {
            return;
        }
        Focus.request(this.focusGrid[this.selectedRow][this.selectedColumn]);
    }
    
    @Override
    public final boolean handleInput(final KeyEvent key) {
        if (KeyUtil.isKeyType(key.type) && key.isDown()) {
            final int keyCode = key.keyCode;
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_LEFT)) {
                this.focusCell(this.selectedRow, this.selectedColumn - 1);
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_RIGHT)) {
                this.focusCell(this.selectedRow, this.selectedColumn + 1);
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP)) {
                this.focusCell(this.selectedRow - 1, this.selectedColumn);
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
                this.focusCell(this.selectedRow + 1, this.selectedColumn);
                return true;
            }
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
                final Button button;
                if ((button = this.focusGrid[this.selectedRow][this.selectedColumn]) != null) {
                    // The A key runs every onActivate handler of the selected grid button.
                    ArrayUtil.runAll(button.action.onActivate);
                }
                return true;
            }
            // The B key steps back one stage: it clears the second parent and the preview first,
            // then the first parent, and only cancels the breed when both are empty.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
                if (this.slotPanels[2].getMonster() != null) {
                    this.focusCell(0, 0);
                    this.slotPanels[1].refreshFromSlot(null);
                    this.setSlotEnabled(1, false);
                    this.slotPanels[2].refreshFromSlot(null);
                    this.setSlotEnabled(2, false);
                    this.update();
                    return true;
                }
                if (this.slotPanels[0].getMonster() != null) {
                    this.focusCell(0, 0);
                    this.slotPanels[0].refreshFromSlot(null);
                    this.setSlotEnabled(0, false);
                    this.update();
                    return true;
                }
                this.cancelBreed();
                return true;
            }
        }
        return super.handleInput(key);
    }
    
    @Override
    public final void layoutChildren() {
        // On sandbox or mobile the size is refreshed before every layout pass.
        if (GameClient.isSandboxOrMobile()) {
            this.refreshSize();
        }
        super.layoutChildren();
        // On desktop the window is centered once, after its first layout, and closeRequested keeps
        // later passes from re-centering it.
        if (!GameClient.isSandboxOrMobile() && !this.closeRequested) {
            this.closeRequested = true;
            this.setAnchor(Alignment.CENTER);
        }
    }
}
