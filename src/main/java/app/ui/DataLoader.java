package app.ui;

/**
 * The loader of sprite data that GameClient.dataLoader holds; null until it is made.
 */
public class DataLoader {
}
