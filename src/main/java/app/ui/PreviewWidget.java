/*
 * Avatar editor that previews an item and ignores all key input. It wires the primary button to a
 * LevelCheckTask2 for the item and its icon, and the secondary button to close. dialogPanel stacks
 * the label and toggle, the shuffle button, the mode selector and the two buttons. When
 * colorDialog is enabled, that dialog is placed first, ahead of the rest.
 */
package app.ui;

public final class PreviewWidget extends AvatarEditor {
    @Override
    public final boolean handleInput(KeyEvent event) {
        // Returning false reports every key event as unhandled and skips AvatarEditor's own key
        // handling.
        return false;
    }

    @Override
    public final void layoutChildren() {
        // The panel is packed before the widget so the widget's pack sees the panel's size, and
        // the widget is then centred with no offset.
        this.dialogPanel.pack();
        this.pack();
        this.anchorTo(Alignment.CENTER, 0, 0);
    }

    /** The preview of a shop offer's equipment. */
    public PreviewWidget(ItemEntry entry) {
        this(entry.gearTemplate.equipment);
    }

    public PreviewWidget(Item item) {
        // The item's icon, not the item itself, supplies the part and item id passed to
        // AvatarEditor.
        super(item.getIcon().part, item.getIcon().itemId);
        this.setStyleId("previewwidget");
        Item icon = item.getIcon();
        this.dialogPanel = new Layout();
        this.primaryButton.setAction(new LevelCheckTask2(this, item, icon));
        this.secondaryButton.setAction(this::close);
        this.setContent(this.dialogPanel);
        if (this.colorDialog.isEnabled()) {
            // extra row for the color dialog
            Layout grid = this.dialogPanel;
            grid.setHorizontalGroup(grid.parallel().addGroups(this.dialogPanel.sequenceOf(this.colorDialog), this.dialogPanel.sequenceOf(this.labelBox, this.toggleButton), this.dialogPanel.sequenceOf(this.shuffleButton), this.dialogPanel.sequenceOf(this.modeSelector), this.dialogPanel.parallelOf(this.primaryButton, this.secondaryButton)));
            grid = this.dialogPanel;
            // Vertically the color dialog sits between two gaps, above a row where a 300 gap runs
            // in parallel with the column of controls.
            grid.setVerticalGroup(
                    grid.sequential()
                            .addGroups(
                                    this.dialogPanel.parallel().addGap().addComponent(this.colorDialog).addGap(),
                                    this.dialogPanel.parallel().addGap(300).addGroup(this.dialogPanel.sequential().addGroups(this.dialogPanel.parallelOf(this.labelBox).addGap().addComponent(this.toggleButton), this.dialogPanel.parallelOf(this.shuffleButton), this.dialogPanel.parallelOf(this.modeSelector), this.dialogPanel.sequenceOf(this.primaryButton, this.secondaryButton)))));
        } else {
            Layout grid = this.dialogPanel;
            grid.setHorizontalGroup(grid.parallel().addGroups(this.dialogPanel.sequenceOf(this.labelBox, this.toggleButton), this.dialogPanel.sequenceOf(this.shuffleButton), this.dialogPanel.sequenceOf(this.modeSelector), this.dialogPanel.parallelOf(this.primaryButton, this.secondaryButton)));
            grid = this.dialogPanel;
            grid.setVerticalGroup(grid.sequential().addGroups(this.dialogPanel.parallel().addGap(300).addGroup(this.dialogPanel.sequential().addGroups(this.dialogPanel.parallelOf(this.labelBox).addGap().addComponent(this.toggleButton), this.dialogPanel.parallelOf(this.shuffleButton), this.dialogPanel.parallelOf(this.modeSelector), this.dialogPanel.sequenceOf(this.primaryButton, this.secondaryButton)))));
        }

    }
}
