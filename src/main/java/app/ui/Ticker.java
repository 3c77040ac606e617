package app.ui;

/**
 * A repeating task of the client, held in GameClient.ticker; null until started.
 */
public class Ticker {
}
