package app.ui;

/**
 * Runs the battle start: closes the options window for this channel type, then requests that
 * channel.
 */
public final class BattleStarter implements Runnable {
    public final ChannelWidget2 battle;

    public BattleStarter(ChannelWidget2 battle) {
        this.battle = battle;
    }

    @Override
    public final void run() {
        ChannelWidget2 widget = this.battle;
        HudScreen2.instance.toggleOptionsWindow(false, widget.channelType, false, null, null);
        GameClient.gameHandle.sendAction(widget.channelType, (byte) 1);
    }
}
