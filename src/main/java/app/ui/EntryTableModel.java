/*
 * Supplies the rows of a four-column table of Episode entries. The first column holds one lazily
 * built Button per row, the others hold plain values, and only that first column has a tooltip.
 */
package app.ui;

import java.text.SimpleDateFormat;

public final class EntryTableModel extends TableModel {

    /**
     * Rows come straight from this array, so replacing it changes the row count at once.
     */
    public Episode[] entries = new Episode[0];
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public final TableOwner owner;
    /**
     * Indexed by row in getValueAt, so it must be at least as long as entries, or column 0 throws;
     * both arrays start empty.
     */
    public Button[] progressCells;
    public String[] columnNames;

    public EntryTableModel(TableOwner channelPanel) {
        this.progressCells = new Button[0];
        this.owner = channelPanel;
        // The column headers are looked up once here, so changing the language later does not
        // update them.
        columnNames = new String[] {
            Strings4.get(9155),
            Strings4.get(9156),
            Strings4.get(9157),
            Strings4.get(9158)
        };
    }

    @Override
    public final int getRowCount() {
        return this.entries.length;
    }

    @Override
    public final int getColumnCount() {
        return this.columnNames.length;
    }

    @Override
    public final String getColumnName(int column) {
        return this.columnNames[column];
    }

    @Override
    public final Object getValueAt(int row, int column) {
        Episode episode;
        episode = this.entries[row];
        switch (column) {
            case 0:
                // Each row's button is built and given its listener only once and then reused, so
                // repeated repaints do not add more listeners.
                if (this.progressCells[row] == null) {
                    this.progressCells[row] = new Button(episode.getDisplayName());
                    Widget cell = this.progressCells[row];
                    cell.tooltip = episode.getDisplayName();
                    cell.updateTooltip();
                    this.progressCells[row].addListener(new CacheFlushTask(this, episode));
                }

                return this.progressCells[row];
            case 1:
                return episode.segmentCountRaw;
            case 2:
                return this.dateFormat.format(episode.airTime);
            case 3:
                // The season picks a string id after 9200, so season 2 reads string 9202.
                return Strings4.get(9200 + episode.season);
            default:
                return "";
        }
    }

    @Override
    public final Object getToolTipAt(int row, int column) {
        Episode episode = this.entries[row];
        if (column != 0) {
            return "";
        }
        return episode.getDisplayName();
    }
}
