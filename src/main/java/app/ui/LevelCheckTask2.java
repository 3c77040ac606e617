/*
 * Runs a purchase check. If the client's balance is below the item's amount it shows a three-text
 * dialog with a HeartbeatTask. Otherwise it shows a confirmation naming the item, its color if
 * dyeable, and the amount, which sends a packet for this task when accepted.
 */
package app.ui;

public final class LevelCheckTask2 implements Runnable {

	public final Item party;
	public final Item options;
	public final PreviewWidget owner;

	public LevelCheckTask2(PreviewWidget previewWidget,
			Item item, Item itemOptions) {
		this.owner = previewWidget;
		this.party = item;
		this.options = itemOptions;
	}

	@Override
	public void run() {
		if (GameClient.gameHandle.netState.balance < party.amount) {
			Dialogs.instance.show(new ConfirmDialog2(Strings4.get(3011), Strings4.get(3012), Strings4.get(53), new HeartbeatTask(), null));
		} else {
			String colorSuffix;
			if (options.isDyeable()) {
				SkinColor color = SkinColor.of(owner.avatar.itemColors[party.getIcon().part.id]);
				// The color's text id is its textIndex offset by 32000; for example, textIndex 5
				// gives 32005.
				int textId = color.textIndex + 32000;
				// fall back to the enum name when no text exists for this color
				String colorName = Strings4.table.contains(textId) ? Strings4.get(textId) : color.toString();
				colorSuffix = " (" + colorName + ")";
			} else {
				colorSuffix = "";
			}
			String text = Strings4.format(3009, party.getTypeName() + colorSuffix,
							Strings.concat(new StringBuilder(), party.amount, ""));
			Dialogs.instance.show(new ConfirmDialog2(text, new SendPacketTask(this), null));
		}
	}

}
