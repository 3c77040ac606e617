/*
 * Presents PlayerRecord rows as a table whose cells are rebuilt on each getValueAt call: an icon
 * with a hidden name label, a creation date, an update date or hidden-state text, and on sandbox
 * or mobile clients a jump button.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class RecordTableModel extends TableModel {
	public String columnNames[] = null;
	public PlayerRecord[] rows = new PlayerRecord[0];
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	public RecordTableModel() {
		// Only the sandbox or mobile layout gets the fourth column that case 3 fills.
		if (GameClient.isSandboxOrMobile()) {
			columnNames = new String[] {Strings4.get(1651),Strings4.get(1652),Strings4.get(1659),Strings4.get(1683)};
		} else {
			columnNames = new String[] {Strings4.get(1651),Strings4.get(1652),Strings4.get(1659)};
		}
	}

	@Override
	public int getRowCount() {
		return rows.length;
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		PlayerRecord row = rows[rowIndex];

		switch (columnIndex) {
		case 0: {
			PointerNode iconImg = null;
			// Owner-kind rows show the default owner icon and are always focusable; other rows use
			// the profile icon, focusable only when hidden.
			if (row.kind == GameClient.constants.ownerKind) {
				iconImg = new PointerNode(GameClient.constants.ownerDefault);
				iconImg.setFocusable(true);
			} else {
				iconImg = new PointerNode(0, 0, row.profile);
				iconImg.setFocusable(row.hidden);
			}
			if (GameClient.isSandboxOrMobile()) {
				iconImg.setAnchor(-28, -52);
				iconImg.styleInset.alignment = 2;
			} else {
				iconImg.setAnchor(-14, -26);
			}

			BoxLayout2 layout = new BoxLayout2(1);
			Label playerName = new Label(row.profile.name);
			playerName.setName("label");
			// The name travels as an invisible child named "label" beside the icon.
			playerName.visible = false;
			layout.addChild(iconImg, layout.getChildCount());
			layout.addChild(playerName, layout.getChildCount());
			return layout;
		}
		case 1: {
			// Times are seconds; the long multiplier avoids int overflow, so 86400 becomes
			// 86,400,000 ms, one day after the epoch.
			return dateFormat.format(new Date(row.createdTime * 1000L));
		}
		case 2: {
			return row.hidden ? Strings4.get(1678) : dateFormat.format(new Date(row.profile.updatedTime * 1000L));
		}
		case 3: {
			Button btnJumpTo = new Button(Strings4.get(1683));
			btnJumpTo.setAction(new RowActionListener(row, btnJumpTo));
			return btnJumpTo;
		}
		default:
			return "";
		}
	}

	@Override
	public Object getToolTipAt(int rowIndex, int columnIndex) {
		return "";
	}
}
