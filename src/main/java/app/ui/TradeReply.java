/*
 * Parses a trade result byte and, for one result type, a request id, then reports the outcome on
 * the game screen.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TradeReply extends NetworkTask {
    public ResultCode resultType;
    public int resultCode;

    public TradeReply(CompressedConnection conn, ByteBuffer buf) {
        super(conn, buf);

    }

    @Override
    public final void read() {
        final int code = this.readByte();
        // Codes that are not recognised map to UNKNOWN, so handle always has a message id to show.
        ResultCode result = (ResultCode) ResultCode.BY_CODE.lookup(code);
        if (result == null)
            result = ResultCode.UNKNOWN;
        this.resultType = result;

        // This result carries the id of the request it answers
        if (this.resultType == ResultCode.WITH_REQUEST)
            this.resultCode = this.buffer.getInt();
    }

    @Override
    public final void handle() {
        final GameContext screen = (GameContext) getGameState();
        final ResultCode resultType = this.resultType;
        final int resultCode = this.resultCode;

        // A WITH_REQUEST reply carrying id 0 takes the else branch and shows the generic message
        // for that type.
        if (resultType == ResultCode.WITH_REQUEST && resultCode != 0) {
            // Removing the entry ends tracking of that request. The error naming its entry appears
            // only if a request was pending, while the ScreenTask is posted either way.
            PendingRequest pr = (PendingRequest) screen.netState.pendingRequests.remove(Integer.valueOf(resultCode));
            if (pr != null) {
                screen.showError(Strings4.format(2150, pr.entry.name));
            }

            ClientContext.renderer.post(new ScreenTask(screen.screens, screen));
        } else {
            screen.showError(Strings4.get(resultType.messageId));
        }
    }
}
