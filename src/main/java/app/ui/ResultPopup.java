/*
 * Incoming task carrying a result code and id/value pairs, each with an optional reward image.
 * read decodes them from the buffer; handle shows them in a ScoreboardWindow centered on the HUD.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ResultPopup extends NetworkTask {
	public int[] ids;
	public int[] values;
	public RewardInfo[] images;
	public int code;

	public ResultPopup(CompressedConnection from, ByteBuffer in) {
		super(from, in);
	}

	@Override
	public final void read() {
		this.code = buffer.getInt();
		this.ids = new int[buffer.get()];
		this.values = new int[this.ids.length];
		this.images = new RewardInfo[this.ids.length];

		for (int i = 0; i < this.ids.length; ++i) {
			this.ids[i] = buffer.getInt();
			this.values[i] = buffer.getInt();
			boolean flag = buffer.get() == 1;
			// Only a flag byte of exactly 1 reads an image; otherwise that slot in images stays
			// null.
			if (flag) this.images[i] = this.readAttribute();
		}
	}

	@Override
	public final void handle() {
		GameHud panel = GameClient.gameHandle.dialogs.hudScreen;
		// Without an open HUD the result is dropped.
		if (panel != null) {
			// The current popup is closed before the new window takes over both popup and
			// pendingWindow.
			panel.closePopup();
			ScoreboardWindow dialog;
			panel.popup = panel.pendingWindow = dialog = new ScoreboardWindow(panel, this.code, this.ids, this.values, this.images);
			panel.addChild(dialog);
			// Packing first sets width and height, which the centering below needs.
			panel.popup.pack();
			// center the popup on the display
			panel.popup.setPosition(GameClient.clientHolder.getWidth() / 2 - panel.popup.width / 2, GameClient.clientHolder.getHeight() / 2 - panel.popup.height / 2);
		}
	}
}
