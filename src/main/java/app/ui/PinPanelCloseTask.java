/*
 * Close action of the trade window: hides it through the HUD and sends nothing to the server.
 */
package app.ui;

public final class PinPanelCloseTask implements Runnable
{
	@Override
	public final void run()
	{
		// Sets the HUD trade window toggle to false, with no second argument.
		GameHud.instance.toggleTradeWindow(false, null);
	}
}
