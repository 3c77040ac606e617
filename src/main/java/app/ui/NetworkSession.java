package app.ui;

import org.slf4j.LoggerFactory;

public abstract class NetworkSession {

    static {
        LoggerFactory.getLogger(NetworkSession.class);
    }

    public boolean enabled;

    public String url, note = "";
    public int stage = 3, statusCode = 0, progress;
    public byte flags = 0;
    public byte[] buffer = new byte[0], data;
    public int offset = -1;
    public GameConnection socket;
    public Part[] parts = new Part[0];
    public Part current = null, next;

    public ConnectError status = null;
    public byte kind;
    public ConsentRequest request = null;
    public String message, label;
    public int count;
    public LookupKey callback;
    /** The player's answer on the consent screen (ConsentScreen), sent before this login; null for none. */
    public Boolean consent;
    /** The ban that the login server reported for this login, if any. */
    public IpRange ipRange;



    /**
     * The user name is kept in message and the password hash in label.
     */
    public NetworkSession(String user, String password, boolean white,
                          final LookupKey key) {
        this.message = user;
        this.label = PasswordUtil.hashPassword(password);
        this.enabled = white;
        this.callback = key;
    }

    public final void setState(final ConnectError status, final int technology) {
        this.status = status;
        this.statusCode = technology;
        // Both are cleared on every result, so credentials do not outlive the attempt.
        this.message = "";
        this.label = "";

        // NONE sets stage 6, TIMEOUT sets 5 and every other error sets 7.
        if (status == ConnectError.NONE) {
            this.stage = 6;

            // a newer revision is available: announce it and schedule the update
            if (Revision.revisionNumber != VersionInfo.latestVersion &&
                    VersionInfo.updateAvailable) {
                final String value = Strings.builder("Update available, will update to r").append(VersionInfo.latestVersion).toString();
                final Dialogs dialogs;

                if ((dialogs = Dialogs.instance) != null)
                    dialogs.show(-1, value);

                TaskScheduler.instance.scheduleDelayed(new
								    UpdateTask(new Job()), 1000L);
            } else {
                this.socket.enqueue(new EmptyPacket3());
            }
        } else if (status == ConnectError.TIMEOUT) {
            this.stage = 5;
        } else {
            this.stage = 7;
        }
    }

    public final void closeConnection() {
        if (this.socket != null) {
            this.socket.unregister();
            // Clearing the field makes repeated calls do nothing.
            this.socket = null;
        }
    }

    /** The player's own entity in the world; null until the world has it. */
    public ConfigState getSelf() {
        EntityRegistry registry = GameClient.registry;
        return registry == null ? null : registry.player;
    }
}
