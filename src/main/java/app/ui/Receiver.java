package app.ui;

/**
 * The packet receiver that GameClient.receiver holds; null until a connection is made.
 */
public class Receiver {
}
