/*
 * Reads a unit id and two shorts from the buffer and writes them into the matching rows of the HUD
 * report window, setting each row's status label, tooltip and text and the summary label.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StatusPacket2 extends NetworkTask {

    public short health;
    public short maxHealth;

    public int unitId;

    public StatusPacket2(CompressedConnection e, ByteBuffer buffer) {
        super(e, buffer);
    }

    @Override
    public final void read() {
        // Wire order is int, short, short: 8 bytes.
        unitId = buffer.getInt();
        health = buffer.getShort();
        maxHealth = buffer.getShort();
    }

    @Override
    public final void handle() {
        GameSession g = this.getGameState();
        int i = unitId;
        short health = this.health;
        short s = maxHealth;
        int value = 0;
        GameHud screen;
        ReportPanel report;
        // Nothing happens when the HUD or its report window is absent.
        if ((screen = ((GameContext) g).dialogs.hudScreen) != null && (report = screen.reportWindow) != null) {
            for (ItemRow row : report.rows) {
                Button summary = report.summaryLabel;
                if (row.episode.showId == i) {
                    row.statusLabel.setText(Strings4.get(5504));
                    StringBuilder sb = new StringBuilder();
                    Episode episode = row.episode;
                    value = episode.segmentCountRaw;
                    boolean b = episode.kind == 1 || episode.special;
                    if (b) {
                        // Kind 1 takes the whole raw count and a special episode a quarter. With
                        // 10 raw, kind 1 gives i2 10 and value 0, while a special gives i2 2 and
                        // value 8, shown with maxHealth 3 as 3/2.
                        int i2 = episode.kind == 1 ? value : (short) (value / 4);
                        int i1 = value - i2;
                        value = i1;
                        String s1;
                        // A negative maxHealth shows a fixed text instead of the ratio.
                        if (s >= 0) {
                            s1 = s + "/" + i2;
                        } else {
                            s1 = Strings4.get(5539);
                        }
                        sb.append(Strings4.format(5538, s1));
                        sb.append("\n");
                    }
                    sb.append(Strings4.formatAll(5521, new String[]{Integer.toString(health), Integer.toString(value)}));
                    row.textPanel.setContent(sb.toString());
                    Widget label = row.statusLabel;
                    label.tooltip = Strings4.get(5522);
                    label.updateTooltip();
                    ((Widget) row.statusLabel).preferredWidth = 250;
                    // The summary label is overwritten for each matching row, so the last match
                    // wins.
                    summary.setText(row.textPanel.content.toString());
                }
            }
        }
    }

}
