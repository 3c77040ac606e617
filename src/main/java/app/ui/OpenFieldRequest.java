package app.ui;

import java.nio.ByteBuffer;

/**
 * Packet carrying a tile position; shows a marker for it or updates the label of the existing marker
 */
public final class OpenFieldRequest extends NetworkTask {

        public short tileX;
        public short tileY;

        public OpenFieldRequest(CompressedConnection c, ByteBuffer container) {
                super(c, container);
        }

        @Override
        public void read() {
                // The body is two shorts, x then y, 4 bytes in the buffer's byte order.
                tileX = buffer.getShort();
                tileY = buffer.getShort();
        }

        @Override
        public void handle() {
                GameSession session = getGameState();
                short tileX = this.tileX;
                short tileY = this.tileY;
                Dialogs dialogs = ((GameContext) session).dialogs;

                // Add marker to dialog layer
                FieldMarker m = dialogs.marker;
                // The first packet creates the marker at this position, attaches it to the marker
                // layer and calls setOpen(false).
                if(m == null) {
                        dialogs.marker = m = new FieldMarker(tileX, tileY);
                        dialogs.attach(m, dialogs.getMarkerLayer());
                        dialogs.setOpen(false);
                } else {
                        // Later packets only change the label text. The existing marker's own
                        // position stays as created.
                        m.label.setText(Strings4.getString(1076) + " " + tileX + "/" + tileY);
                }
        }
}
