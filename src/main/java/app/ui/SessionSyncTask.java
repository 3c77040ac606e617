package app.ui;

/**
 * Task that closes the options window for a channel and sends the request's opcode for it.
 */
public final class SessionSyncTask implements Runnable {
    public final ChannelOption request;
    public final ChannelOptionsWidget session;

    /**
     * @param session owning session panel
     * @param request sync request whose {@link ChannelOption#opcode opcode} is sent
     */
    public SessionSyncTask(ChannelOptionsWidget session, ChannelOption request) {
        this.session = session;
        this.request = request;
    }

    @Override
    public final void run() {
        ChannelOptionsWidget session = this.session;
        // The opcode is read when the task runs, not when it is created.
        byte opcode = this.request.opcode;

        // The options window is closed before the action is sent.
        GameHud.instance.toggleOptionsWindow(false, session.channelType, false, null, null);
        GameClient.gameHandle.sendAction(session.channelType, opcode);
    }
}
