package app.ui;

/**
 * The ticker that GameClient.ticker holds; null until one is started.
 */
public class Ticker {
}
