/*
 * Table model over a PlayerList with three fixed columns: the name, an Online or Offline status,
 * and the player's inspect link.
 */
package app.ui;

public final class PlayerTableModel extends TableModel {

    public final PlayerList playerList;

    public PlayerTableModel(PlayerList playerList) {
        this.playerList = playerList;
    }

    @Override public final int getRowCount() {
        // The row count follows players, and column 2 reads inspectLinks by the same row, so the
        // two arrays must stay the same length.
        return playerList.players.length;
    }

    @Override public final int getColumnCount() {
        return 3;
    }

    @Override public final String getColumnName(int column) {
        return switch( column ) {
            case 0 -> "Player Name";
            case 1 -> "Status";
            case 2 -> "Inspect";
            default -> "";
        };
    }

    @Override public final Object getValueAt(int row, int column) {
        return switch( column ) {
            case 0 -> playerList.players[row].name;
            case 1 -> playerList.players[row].online?"Online":"Offline";
            case 2 -> playerList.inspectLinks[row];
            default -> "";
        };
    }

    @Override
    public final Object getToolTipAt(int row, int column) {
        // No cell has a tooltip.
        return "";
    }

}
