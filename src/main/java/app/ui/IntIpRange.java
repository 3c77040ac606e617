/*
 * BanEntry subclass that reports BanType.ACCOUNT and passes the item id, expiry time, duration and
 * name to BanEntry.
 */
package app.ui;

/**
 * An account ban as the login server sends it under BanType.ACCOUNT.
 */
public final class IntIpRange extends BanEntry {
    public IntIpRange(final int layerId, final Integer itemId, final int expiryTime, final int duration, final String name, final boolean enabled) {
        super(itemId, expiryTime, duration, name);
    }

    @Override
    public final BanType getType() {
        return BanType.ACCOUNT;
    }
}
