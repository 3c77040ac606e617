package app.ui;

/**
 * The in-game store that GameClient.store holds; null until it is opened.
 */
public class Store {
}
