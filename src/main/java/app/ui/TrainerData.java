package app.ui;

/**
 * The player's market data that the session keeps: the listings the server last sent, by key.
 */
public final class TrainerData {
    public ByteObjectMap listings;
}
