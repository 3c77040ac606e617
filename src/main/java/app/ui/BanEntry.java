/*
 * Holds a ban's fields as they were given at construction. Subclasses report through getType what
 * the reference identifies. remaining and duration are stored as passed, with no check between
 * them.
 */
package app.ui;

/**
 * A ban on a player or an account: the banned id, when it ends and how long it lasts, in the
 * server's seconds, and the reason that is shown.
 */
public abstract class BanEntry extends IpRange {
    public final Integer reference;
    public final int remaining;
    public final int duration;
    public final String reason;

    public BanEntry(final Integer reference, final int remaining, final int duration, final String reason) {
        this.reference = reference;
        this.remaining = remaining;
        this.duration = duration;
        this.reason = reason;
    }

    public abstract BanType getType();
}
