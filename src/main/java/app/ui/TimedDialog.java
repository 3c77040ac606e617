/*
 * Shows a server request with accept, decline and cancel buttons, and sends back exactly one
 * answer under its packet type. The deadline is set when the dialog is built. The subclass's parts
 * are made only when the dialog is first scheduled, and are then centred. Each frame, update runs
 * before the window's own update: it brings back a dialog hidden during a battle once the world is
 * gone, and declines the request when time is up. answer sends the code and removes the window
 * from the hud.
 */
package app.ui;

/**
 * A request from the server that waits for the player's answer until its deadline: a message
 * beside an icon, and accept, decline and cancel buttons that the subclass lays out in
 * initComponents when the dialog first comes on screen. The answer goes back under the request's
 * packet type; a request still open at its deadline is declined.
 */
public abstract class TimedDialog extends WindowWidget {
    /** How long a request waits for an answer, in milliseconds. */
    public static final int TIMEOUT = 30000;

    public final GameHud hud;
    public final byte packetType;
    public final Layout layout = new Layout();
    public final Label iconWidget = new Label();
    public final Label messageWidget = new Label();
    public final Button acceptButton;
    public final Button declineButton;
    public final Button cancelButton = new Button();
    /**
     * Set once in the constructor, so the 30 seconds count from construction, not from when the
     * dialog appears.
     */
    public long deadline;
    /**
     * Ensures initComponents runs only once, even though scheduleTask runs again later.
     */
    public boolean built;
    /**
     * Once set, every later answer is ignored, so a click and a timeout in the same frame send
     * only one reply.
     */
    public boolean answered;
    public boolean minimized;

    public TimedDialog(final GameHud hud, final byte packetType, final int acceptTextId, final int declineTextId) {
        this.hud = hud;
        this.packetType = packetType;
        this.deadline = System.currentTimeMillis() + TIMEOUT;
        this.setName("timed-dialog");
        this.iconWidget.setName("dialog-icon");
        this.acceptButton = new Button(Strings4.getString(acceptTextId));
        this.declineButton = new Button(Strings4.getString(declineTextId));
        this.cancelButton.setName("close-button");
        // getFlags is read at click time, so a subclass that overrides it decides what accept
        // sends.
        this.acceptButton.setAction(() -> this.answer(this.getFlags()));
        this.declineButton.setAction(() -> this.answer(ActionStatus.DECLINE.code));
        this.cancelButton.setAction(() -> this.answer(ActionStatus.CANCEL.code));
        this.button = this.acceptButton;
        this.layout.addChild(this.iconWidget);
        this.layout.addChild(this.messageWidget);
        this.layout.addChild(this.acceptButton);
        this.layout.addChild(this.declineButton);
        this.layout.addChild(this.cancelButton);
        this.addLayout(this.layout);
    }

    /** Builds the subclass's own parts and its layout groups. */
    public abstract void initComponents();

    /** What accept answers. */
    public byte getFlags() {
        return ActionStatus.ACCEPT.code;
    }

    public void setMessage(final String message) {
        this.messageWidget.setText(message);
    }

    /** Sends the answer once and closes the dialog. */
    public void answer(final byte code) {
        if (this.answered) {
            return;
        }
        // Set before sending, so a call made while the answer is being sent returns at once.
        this.answered = true;
        GameClient.gameHandle.sendAction(this.packetType, code);
        this.hud.removeWindow(this);
    }

    /** A minimized dialog stays open but is hidden. */
    public void setMinimized(final boolean minimized, final boolean animate) {
        this.minimized = minimized;
        this.setVisible(!minimized);
    }

    /**
     * Runs once a frame: declines the request when its time is up, and brings back a request that
     * a battle minimised (MatchState) once the battle is over.
     */
    public void update(final GuiContext context) {
        if (this.minimized && GameClient.world == null) {
            this.setMinimized(false, true);
        }
        // The deadline is checked even while the dialog is minimized, so a hidden request is still
        // declined on time.
        if (System.currentTimeMillis() >= this.deadline) {
            this.answer(ActionStatus.DECLINE.code);
        }
    }

    @Override
    public void scheduleTask(final GuiContext gui) {
        if (!this.built) {
            this.built = true;
            this.initComponents();
            // pack runs before positioning, so width and height are known. With a screen 800 wide
            // and a dialog 300 wide, x is 400 - 150 = 250.
            this.pack();
            this.setPosition(GameClient.clientHolder.getScreenWidth() / 2 - this.width / 2, GameClient.clientHolder.getScreenHeight() / 2 - this.height / 2);
        }
        super.scheduleTask(gui);
    }

    @Override
    public void updateWindows(final GuiContext context) {
        // Restore and timeout run before the window's own update.
        this.update(context);
        super.updateWindows(context);
    }
}
