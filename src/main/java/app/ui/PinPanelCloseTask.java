package app.ui;

public final class PinPanelCloseTask implements Runnable
{
	@Override
	public final void run()
	{
		// Sets the HUD trade window toggle to false, with no second argument.
		HudScreen2.instance.toggleTradeWindow(false, null);
	}
}
