/*
 * Shows a countdown window that cannot be closed, with one name label per slot id, one read-only
 * toggle per slot flag, a progress bar, the language and an action button. The constructor fixes a
 * deadline, and updateWindows drains the bar from 1 toward 0 against it. A click or the deadline
 * disables the button and sends a ready response: false on a click and true on timeout. Checking
 * the enabled flag stops a timeout from sending after a click or more than once.
 */
package app.ui;

public final class TimedLoadingScene extends WindowWidget
{
	public Button actionButton;
	public FlexContainer stage;
	public ProgressBarBase progressBar;
	public ToggleButton[] slots;
	public long deadline;
	public float durationMillis;
	/**
	 * Disabling the button before sending is what later stops updateWindows from also sending a
	 * timeout response.
	 */
	private void onButtonClick()
	{
		actionButton.setEnabled(false);
		GameClient.gameHandle.outbox.send(new ReadyResponse(false));
	}
	// Counts the bar down; once time is up, the still-enabled button is disabled and a timed-out response is sent.
	@Override
	public final void updateWindows(final GuiContext event)
	{
		final long remaining = this.deadline - System.currentTimeMillis();
		if (remaining > 0L)
		{
			// Fraction of time left; for example, 15000 ms remaining of 30000 gives 0.5.
			this.progressBar.setProgress((float)remaining / this.durationMillis);
		}
		else
		{
			final Button button = this.actionButton;
			if (!button.enabled)
				return;
			button.setEnabled(false);
			GameClient.gameHandle.outbox.send(new ReadyResponse(true));
		}
	}
	public TimedLoadingScene(final int timeSeconds, final Language language, final int[] slotIds, final boolean[] slotFlags)
	{
		this.setLayer(1);
		this.setCloseable(false);
		this.setTitle(Strings4.get(6732));
		// For 30 seconds this gives a 30000 ms span and a deadline 30000 ms from now; the long
		// multiply avoids int overflow.
		this.durationMillis = timeSeconds * 1000.0f;
		this.deadline = timeSeconds * 1000L + System.currentTimeMillis();
		this.stage = new FlexContainer();
		final LayoutEngine layout = this.stage.layout;
		layout.defaults().pad(10.0f);
		this.progressBar = new ProgressBarBase();
		this.progressBar.setProgress(1.0f);
		for (int i = 0; i < slotIds.length; ++i)
		{
			final int slotId = slotIds[i];
			// The name stays "???" when there is no self, or when no self, player, bot or observer
			// matches the id.
			String name = "???";
			final ConfigState opponent;
			if ((opponent = GameClient.session.getSelf()) != null)
			{
				if (opponent.getId() == slotId)
					name = opponent.getName();
				else if (GameClient.gameHandle.getPlayers() != null && GameClient.gameHandle.getPlayers().hasPlayer(slotId))
					name = GameClient.gameHandle.getPlayers().getPlayer(slotId).getNick();
				else if (GameClient.gameHandle.getBots() != null && GameClient.gameHandle.getBots().hasBot(slotId))
					name = GameClient.gameHandle.getBots().getBot(slotId).getName();
				else if (GameClient.gameHandle.getObservers() != null && GameClient.gameHandle.getObservers().hasObserver(slotId))
					name = GameClient.gameHandle.getObservers().getObserver(slotId).getName();
			}
			final Label header = new Label(name);
			layout.add(header);
		}
		layout.row();
		// Later rows span slots.length columns, so they follow the flag count rather than the id
		// count.
		this.slots = new ToggleButton[slotFlags.length];
		for (int j = 0; j < slotFlags.length; ++j)
		{
			this.slots[j] = new ToggleButton();
			this.slots[j].setEnabled(false);
			this.slots[j].setChecked(slotFlags[j]);
			layout.add(this.slots[j]).left();
		}
		layout.row();
		layout.add(this.progressBar).fillX().colspan(this.slots.length);
		this.progressBar.setName("time-progressbar");
		final Button button = new Button(Strings4.get(5048));
		this.actionButton = button;
		button.setOnClick(this::onButtonClick);
		final SpriteLabel flagIcon = new SpriteLabel(32, 32);
		flagIcon.getSpriteHelper().clear();
		flagIcon.getSpriteHelper().setSprite(StatusIconSet.getInstance().getIcon(language.getCode()));
		layout.row();
		final Widget row = new BoxLayout();
		row.addChild(flagIcon);
		row.addChild(new Label(language.getNativeName()));
		layout.add(row).expandX().center().colspan(this.slots.length);
		layout.row();
		layout.add(this.actionButton).colspan(this.slots.length).fillX();
		this.addChild(this.stage);
		GameClient.audio.playSound((byte) 2, (short) 1383);
	}
}
