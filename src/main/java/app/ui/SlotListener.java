/*
 * Opens the window's context menu for the clicked search-result item at the click position. Open
 * and close events are ignored.
 */
package app.ui;

public final class SlotListener implements ConnectionListener
{
	public final GuildWindow battleView;

	public SlotListener(final GuildWindow battleView0)
	{
		super();
		battleView = battleView0;
	}

	@Override
	public void onOpen()
	{
	}

	@Override
	public void onMessage(final int index, final KeyEvent click)
	{
		// Indexes outside the model's item array, negative ones included, are dropped without a
		// menu.
		if (index >= 0 && index < battleView.searchField.model.items.length)
		{
			battleView.showContextMenu(battleView.searchField.model.items[index], null, click.x, click.y);
		}
	}

	@Override
	public void onClose()
	{
	}
}
