package app.ui;

public final class PreviewWidget extends AvatarEditor {
    /**
     * Always returns false, so no input event is consumed here.
     */
    @Override
    public final boolean handleInput(KeyEvent event) {
        return false;
    }

    @Override
    public final void layoutChildren() {
        this.panel.pack();
        this.pack();
        this.alignOnScreen(Alignment.CENTER, 0);
    }

    /** The preview of a shop offer's equipment. */
    public PreviewWidget(ItemEntry entry) {
        this(entry.gearTemplate.equipment);
    }

    public PreviewWidget(Item item) {
        // The editor starts at the item's icon dimensions.
        super(item.getIcon().getIconWidth(), item.getIcon().getIconHeight());
        this.setStyleId("previewwidget");
        ItemIcon icon = item.getIcon();
        this.panel = new Layout();
        this.primaryButton.setAction(new LevelCheckTask2(this, item, icon));
        this.secondaryButton.setAction(this::close);
        this.setContent(this.panel);
        // Both branches must list the same controls. The only difference is the color dialog
        // placed ahead of them.
        if (this.colorDialog.isEnabled()) {
            // extra row for the color dialog
            Layout grid = this.panel;
            grid.setHorizontalGroup(grid.parallel().addGroups(this.panel.sequentialOf(this.colorDialog), this.panel.sequentialOf(this.labelBox, this.toggleButton), this.panel.sequentialOf(this.shuffleButton), this.panel.sequentialOf(this.modeSelector), this.panel.parallelOf(this.primaryButton, this.secondaryButton)));
            grid = this.panel;
            // The controls column keeps a minimum size of 300 beside the color dialog, which is
            // padded by gaps.
            grid.setVerticalGroup(
                    grid.sequential()
                            .addGroups(
                                    this.panel.parallel().addGap().addComponent(this.colorDialog).addGap(),
                                    this.panel.parallel().minSize(300).addGroup(this.panel.sequential().addGroups(this.panel.parallelOf(this.labelBox).addGap().addComponent(this.toggleButton), this.panel.parallelOf(this.shuffleButton), this.panel.parallelOf(this.modeSelector), this.panel.sequentialOf(this.primaryButton, this.secondaryButton)))));
        } else {
            Layout grid = this.panel;
            grid.setHorizontalGroup(grid.parallel().addGroups(this.panel.sequentialOf(this.labelBox, this.toggleButton), this.panel.sequentialOf(this.shuffleButton), this.panel.sequentialOf(this.modeSelector), this.panel.parallelOf(this.primaryButton, this.secondaryButton)));
            grid = this.panel;
            // This is the same vertical layout without the color dialog row.
            grid.setVerticalGroup(grid.sequential().addGroups(this.panel.parallel().minSize(300).addGroup(this.panel.sequential().addGroups(this.panel.parallelOf(this.labelBox).addGap().addComponent(this.toggleButton), this.panel.parallelOf(this.shuffleButton), this.panel.parallelOf(this.modeSelector), this.panel.sequentialOf(this.primaryButton, this.secondaryButton)))));
        }

    }
}
