/*
 * Lists the status bytes 0 to 4 in one shared array. The private constructor prevents instances.
 */
package app.ui;

/**
 * The five online statuses a player can show, in order; the name of each is string
 * 250000 + status.
 */
public final class OnlineUtils {

    public static final byte[] all = {0, 1, 2, 3, 4};

    private OnlineUtils() {
    }
}
