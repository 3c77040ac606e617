package app.ui;

import java.util.TreeMap;

/**
 * The session window of the HUD's social menu, kept in the HUD's emoteWindow while it is open;
 * the packets that fill it reach it there. It shows two lists of episodes, left and right, each in
 * the mode the server last chose for it, and the numbers the server sends between them. Closing
 * it goes through the HUD, which clears that reference.
 */
public final class Session extends Widget4 {
    public final HudScreen2 hud;
    /** The mode each side, left then right, shows; a packet for another mode leaves the window as it is. */
    public final byte[] modes = new byte[2];
    public final EpisodeList leftList = new EpisodeList(), rightList = new EpisodeList();
    public final Counter counter = new Counter();
    /** The panel of the episode picked last, hidden once its choice is sent. */
    public final Widget panel = new Widget();
    /** The requests that wait for an answer; the window goes inactive once none is left. */
    public final ActorList pending = new ActorList();

    /** Sends the choice made in the window to the server. */
    public void sendShorts(final short[] data) {
        GameClient.gameHandle.outbox.enqueue(new ShortArrayMessage(data));
    }

    public Session(final HudScreen2 hud) {
        this.hud = hud;
        this.setName("session-window");
        this.setOnClose(() -> hud.setEmoteWindow(false));
        final Layout layout = new Layout();
        layout.addChild(this.leftList);
        layout.addChild(this.counter);
        layout.addChild(this.rightList);
        layout.addChild(this.panel);
        this.addChild(layout);
        // Sized here, so that the HUD can centre it by its size.
        this.pack();
    }

    /** A list of episodes, a line each: its name and its price. */
    public static final class EpisodeList extends Widget {
        public Episode[] items = new Episode[0];

        public void setItems(final Episode[] items) {
            this.items = items;
            this.clearChildren();
            for (final Episode episode : items) {
                this.addChild(new Label(episode.getDisplayName() + " " + episode.getAmountText()));
            }
        }
    }

    /** The numbers the server sends, by index, shown in index order. */
    public static final class Counter extends Label {
        public final TreeMap<Short, Integer> numbers = new TreeMap<>();

        public void setNumber(final short index, final int value) {
            this.numbers.put(index, value);
            final StringBuilder text = new StringBuilder();
            for (final Integer number : this.numbers.values()) {
                text.append(text.length() > 0 ? " / " : "").append(number);
            }
            this.setText(text);
        }
    }
}
