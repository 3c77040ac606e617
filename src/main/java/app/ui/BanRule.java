/*
 * Holds an address ban's fields as they were given, with no check that start comes before end.
 * Subclasses report through getTargetType which kind of target the rule covers.
 */
package app.ui;

/**
 * A ban on a range of addresses: the addresses, the start and end of the ban in the server's
 * seconds, and the reason that is shown.
 */
public abstract class BanRule extends IpRange {
    public final SerialIterable addresses;
    public final int start;
    public final int end;
    public final String reason;

    public BanRule(final SerialIterable addresses, final int start, final int end, final String reason) {
        this.addresses = addresses;
        this.start = start;
        this.end = end;
        this.reason = reason;
    }

    public abstract BanType getTargetType();
}
