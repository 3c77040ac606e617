/*
 * Opens with its controls in place and, once it stands on the HUD, asks the server for both lists.
 * Each answer arrives through an EpisodeList's setItems, which drops that side's pending request
 * and rebuilds the rows. relayout discards and recreates every button on each call, so choosing an
 * episode or receiving a list redraws everything from the current fields. Closing waits on the
 * pending list, losing activity posts a close to the renderer, and numbers from the server go to
 * the counter label apart from the lists.
 */
package app.ui;

import java.util.TreeMap;

/**
 * The episode window of the HUD's social menu, kept in the HUD's episodeWindow while it is open;
 * the packets that fill it reach it there. It shows two lists of episodes, left and right, each in
 * the mode the window asked the server for, and the numbers the server sends between them.
 * Choosing an episode opens its panel of segments; choosing one of those sends it (PostBubbleTask).
 * Closing it goes through the HUD, which clears that reference.
 */
public final class EpisodeWindow extends WindowWidget {
    public final GameHud hud;
    /** The mode each side, left then right, shows; a packet for another mode leaves the window as it is. */
    public final byte[] modes = {0, 1};
    public final EpisodeList leftList = new EpisodeList(this, 0), rightList = new EpisodeList(this, 1);
    public final Counter counter = new Counter();
    /** The panel of the episode picked last, hidden once its choice is sent. */
    public final FlexContainer panel = new FlexContainer();
    public Episode chosen;
    /** The requests for the lists that wait for their answer; the window closes only once none is left. */
    public final ActorList pending = new ActorList();
    public final Button closeButton = new Button(Strings4.getString(53));
    /** The window's rows: the close, the numbers, the two lists and the panel. */
    public final FlexContainer root = new FlexContainer();
    /** Whether the lists have been asked for, once the window stands on the HUD. */
    public boolean requested;

    /** Sends the window's request to the server. */
    public void sendShorts(final short[] data) {
        GameClient.gameHandle.outbox.enqueue(new ShortArrayMessage(data));
    }

    public EpisodeWindow(final GameHud hud) {
        this.hud = hud;
        this.setName("session-window");
        // The close action is stored in closeAction as well as on the button, so anything that
        // runs closeAction takes the same path as the button.
        this.closeButton.onClick(this.closeAction = this::close);
        this.setContent(this.root);
        // Run here with no lists yet, this shows the close button, the counter and two blank
        // spacer labels.
        this.relayout();
        this.setSize(480, 320);
        EventBus.focus(this);
    }

    /** Once on the HUD, asks the server for each side's list in its mode: the side, then the mode. */
    @Override
    public void init() {
        super.init();
        // Without a parent the call returns and a later init sends the requests; requested keeps a
        // second init from asking again.
        if (this.parent == null || this.requested) {
            return;
        }
        this.requested = true;
        for (short side = 0; side < this.modes.length; side++) {
            // Each request's data is the side, then that side's mode, so side 0 sends {0, 0} and
            // side 1 sends {1, 1}; the request is added to pending before it runs.
            final SendBytesTask request = new SendBytesTask(this, new short[] {side, this.modes[side]});
            this.pending.add(request);
            request.run();
        }
    }

    /** Shows the episode's segments, each a choice that goes to the server. */
    public void choose(final Episode episode) {
        this.chosen = episode;
        // The panel is made visible and then rebuilt around the new choice; picking another
        // episode replaces the previous one.
        this.panel.setVisible(true);
        this.relayout();
    }

    /**
     * Lays the rows out again: the close, the numbers, the left list, the right list, then the
     * panel of the episode chosen last with a button for each of its segments.
     */
    public void relayout() {
        final LayoutEngine rows = this.root.layout;
        // Everything is cleared and rebuilt from the fields, so the buttons of the previous layout
        // are dropped rather than updated.
        rows.clearChildren();
        rows.add(this.closeButton);
        rows.row();
        rows.add(this.counter);
        rows.row();
        for (final EpisodeList list : new EpisodeList[] {this.leftList, this.rightList}) {
            for (final Episode episode : list.items) {
                final Button button = new Button(episode.getDisplayName() + " " + episode.getAmountText());
                button.onClick(() -> this.choose(episode));
                rows.add(button);
                rows.row();
            }
            // A blank label after each list separates the left list from the right one, and the
            // right one from the panel.
            rows.add(new Label(" "));
            rows.row();
        }
        this.panel.layout.clearChildren();
        if (this.chosen != null) {
            this.panel.layout.add(new Label(this.chosen.getDisplayName()));
            for (final ChildNode slot : this.chosen.slots) {
                // Each segment button shows its flags value plus one, so flags 0 is labelled 1.
                final Button button = new Button("  " + (slot.flags + 1) + "  ");
                button.onClick(new PostBubbleTask(this, this.chosen, slot));
                this.panel.layout.add(button);
            }
            // The panel joins the rows only once an episode has been chosen.
            rows.add(this.panel);
        }
        this.root.invalidate();
    }

    /** The window closes once no request waits for its answer. */
    @Override
    public void close() {
        // close does not close the window directly; it hands the check for an empty pending list
        // to QueueEmptyChecker.
        new QueueEmptyChecker(this).run();
    }

    /** Going inactive closes the window, after the event that asked for it. */
    @Override
    public void setActive(final boolean active) {
        super.setActive(active);
        if (!active) {
            // Only going inactive posts the task; becoming active just passes through to the
            // superclass.
            ClientContext.renderer.post(new DeferredCloseTask(this.hud));
        }
    }

    /** A list of episodes, each a choosable line of the window: its name and its price. */
    public static final class EpisodeList {
        public final EpisodeWindow owner;
        public final int side;
        public Episode[] items = new Episode[0];

        public EpisodeList(final EpisodeWindow owner, final int side) {
            this.owner = owner;
            this.side = side;
        }

        /** The side's list has come: its request no longer waits. */
        public void setItems(final Episode[] items) {
            this.items = items;
            // Walks backward so that removeAt does not shift entries still to be checked; every
            // pending request whose first value is this side is removed, duplicates included.
            for (int i = this.owner.pending.size - 1; i >= 0; i--) {
                if (((SendBytesTask) this.owner.pending.get(i)).data[0] == this.side) {
                    this.owner.pending.removeAt(i);
                }
            }
            // Rebuilding here puts the new buttons on screen right away.
            this.owner.relayout();
        }
    }

    /** The numbers the server sends, by index, shown in index order. */
    public static final class Counter extends Label {
        public final TreeMap<Short, Integer> numbers = new TreeMap<>();

        public void setNumber(final short index, final int value) {
            // The TreeMap keeps the indexes sorted and a repeated index replaces its value, so
            // putting 2→5 and then 0→3 gives the text "3 / 5".
            this.numbers.put(index, value);
            final StringBuilder text = new StringBuilder();
            for (final Integer number : this.numbers.values()) {
                // The separator goes only before the second and later numbers.
                text.append(text.length() > 0 ? " / " : "").append(number);
            }
            this.setText(text);
        }
    }
}
