package app.ui;

/**
 * The player's profile that GameClient.profile holds; null until it is loaded.
 */
public class Profile {
}
