package app.ui;

/**
 * A ban that the login server reports for a login (IpRangeReader): one on a player or account
 * (BanEntry), or one on a range of addresses (BanRule).
 */
public abstract class IpRange {
}
