/*
 * Runnable that closes the options window for the widget's channel type, then sends that channel
 * type with action code 1 through the game handle.
 */
package app.ui;

public final class BattleStarter implements Runnable {
    public final ChannelOptionsWidget battle;

    public BattleStarter(ChannelOptionsWidget battle) {
        this.battle = battle;
    }

    @Override
    public final void run() {
        ChannelOptionsWidget widget = this.battle;
        GameHud.instance.toggleOptionsWindow(false, widget.channelType, false, null, null);
        GameClient.gameHandle.sendAction(widget.channelType, (byte) 1);
    }
}
