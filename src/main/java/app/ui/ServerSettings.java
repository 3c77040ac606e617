/*
 * Reads the client's server addresses, ports, send delay and public key once, when the class
 * initialises. Later changes to the system properties are not seen, but the public static fields
 * can be reassigned in code.
 */
package app.ui;

/**
 * Where the client finds its servers. Each value comes from a system property of the same name
 * with the "server." prefix (for example -Dserver.host=localhost -Dserver.port=7777); the login
 * server runs on this machine unless a property says otherwise. An alternative host is used only
 * together with a positive port.
 */
public final class ServerSettings {
    public static String host = System.getProperty("server.host", "localhost");
    /**
     * Integer.getInteger returns the default when the property is missing or not a decimal
     * integer, so -Dserver.port=abc still gives 7777.
     */
    public static int port = Integer.getInteger("server.port", 7777);
    public static String altHost = System.getProperty("server.altHost", "");
    public static int altPort = Integer.getInteger("server.altPort", 0);
    public static String loginHost = System.getProperty("server.loginHost", "");
    public static int loginPort = Integer.getInteger("server.loginPort", 0);
    public static String sessionHost = System.getProperty("server.sessionHost", "");
    public static int sessionPort = Integer.getInteger("server.sessionPort", 0);
    /**
     * Milliseconds each game message waits before it is queued; 0 queues at once.
     */
    public static int sendDelayMillis = Integer.getInteger("server.sendDelayMillis", 0);
    /**
     * The servers' RSA public key, X.509 encoded in Base64, that the connection handshake uses.
     */
    public static String publicKey = System.getProperty("server.publicKey", "");
}
