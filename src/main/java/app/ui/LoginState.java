package app.ui;

/**
 * The game data loaded after login that GameClient.loginState holds; null until then.
 */
public class LoginState {
    /** While set, no UpdateTask claims its job. */
    public volatile boolean locked;
}
