package app.ui;

/**
 * The game data loaded after login that GameClient.loginState holds; null until then.
 */
public class LoginState {
}
