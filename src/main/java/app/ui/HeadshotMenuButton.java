/*
 * Menu item that builds a headshot node from either local player info or remote slot info, given
 * through separate constructors. The node uses two columns on sandbox or mobile builds and one
 * otherwise. It is wired to the menu's router and an optional click action.
 */
package app.ui;

public final class HeadshotMenuButton extends MenuItem {
	public final ConfigState localPlayerInfo;
	public final SlotInfo remotePlayerInfo;
	public Runnable onClick;
	public final int columns;

	public HeadshotMenuButton(String id, ConfigState info, Runnable onClick) {
		super(id);
		localPlayerInfo = info;
		remotePlayerInfo = null;
		columns = GameClient.isSandboxOrMobile() ? 2 : 1;
		this.onClick = onClick;
	}

	public HeadshotMenuButton(String s, SlotInfo info, Runnable onClick) {
		super(s);
		localPlayerInfo = null;
		remotePlayerInfo = info;
		columns = GameClient.isSandboxOrMobile() ? 2 : 1;
		this.onClick = onClick;
	}

	@Override
	public final Widget createNode(MenuManager d, int index) {
		HeadshotNode node = null;
		if (localPlayerInfo != null) {
			node = new HeadshotNode(name, columns, localPlayerInfo);
		} else if (remotePlayerInfo != null) {
			node = new HeadshotNode(name, columns, remotePlayerInfo);
		}

		if (node != null) {
			// A description set on the item names the node, with a fixed fallback name when there
			// is none.
			if (description != null) {
				node.setName(description);
			} else {
				node.setName("headshot-menu-button");
			}

			node.attach(d.router);
			if (onClick != null) {
				node.attach(onClick);
			}

			return node;
		} else {
			throw new GameRuntimeException("Missing player info data.");
		}
	}
}
