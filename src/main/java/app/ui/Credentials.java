/*
 * PASSWORD is read once when the class loads; later changes to the property are not seen.
 */
package app.ui;

/**
 * The proxy password that ProxyAuthenticator answers with: the system property proxy.password,
 * empty without it.
 */
public final class Credentials {
    public static final String PASSWORD = System.getProperty("proxy.password", "");
}
