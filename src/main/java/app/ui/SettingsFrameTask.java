package app.ui;

public final class SettingsFrameTask implements Runnable {
	public final GuildWindow screen;

	public SettingsFrameTask(GuildWindow screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		// Nothing is built unless the guild data accepts slot 4 for the current player.
		if(this.screen.guildData.hasPermission(GameClient.registry.player.id, (short)4)) {
			final WindowWidget motd = new WindowWidget();
			motd.setTitle(Strings4.get(2718));
			motd.setName("settings-frame");
			final Layout layout = new Layout();
			layout.setName("changemotd");
			motd.addChild(layout, motd.getChildCount());
			final GuildWindow guildWindow = this.screen;
			// The left spacer is widened to 500 and takes the guild's message of the day before the
			// input is attached to it.
			guildWindow.leftSpacer.expanded = true;
			guildWindow.leftSpacer.width = 500;
			guildWindow.leftSpacer.setText(guildWindow.guildData.config.label, false);

			ScrollPane input = new ScrollPane(this.screen.leftSpacer);
			input.init();

			final Button actionButton = new Button(Strings4.get(54));
			actionButton.setAction(new FrameAction(this, motd, input));
			final Button closeButton = new Button(Strings4.get(53));
			// Hides first, then lets go of the input, then detaches the frame.
			final Runnable closeAction = () -> {
				motd.hide();
				input.setContent(null);
				motd.remove();
			};
			closeButton.setAction(closeAction);
			// The top and bottom layouts both use the same input and button pair.
			layout.setTop(new ProportionalLayout(layout).with(input).build().add(layout.buttonRow(actionButton, closeButton)));
			layout.setBottom(new LayoutRow(layout).with(input).add(new ProportionalLayout(layout).build().withButtons(actionButton, closeButton).build()));
			final GuildWindow owner = this.screen;
			// The frame is appended as the last child only after it is fully built.
			owner.addChild(motd, owner.getChildCount());
		}
	}
}
