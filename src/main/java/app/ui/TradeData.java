/*
 * Wraps the server's mode byte; fromId makes a new instance on every call, so two results are
 * never the same object.
 */
package app.ui;

/**
 * The mode a trade window opens in, as the server numbers it.
 */
public final class TradeData {
    public final byte id;

    public TradeData(final byte id) {
        this.id = id;
    }

    public static TradeData fromId(final byte id) {
        return new TradeData(id);
    }
}
