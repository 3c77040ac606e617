/*
 * When run, builds a preview widget for its item and adds it to the HUD's party window as the
 * focused panel, but only if no panel is focused yet.
 */
package app.ui;

public final class CacheInitTask implements Runnable {

	public final Item context;

	public CacheInitTask(Item context) {
		this.context = context;
	}

	@Override
	public void run() {
		final GameShopScreen input2 = GameHud.instance.partyWindow;
		final PreviewWidget previewItem = new PreviewWidget(this.context);
		if (input2.focusedPanel == null) {
			input2.focusedPanel = previewItem;
			input2.insertChild(previewItem, input2.getChildCount());
		}
	}
}
