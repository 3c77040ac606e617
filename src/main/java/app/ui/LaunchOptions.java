/*
 * Reads two JVM system properties once, when the class is initialised. Integer.getInteger gives 0
 * when chat.buffer is absent or not a number, and Boolean.getBoolean is true only for "true" in
 * any letter case.
 */
package app.ui;

/**
 * Options given when the client is launched, as system properties: chat.buffer overrides the chat
 * log's size limit when positive, and chat.log appends every chat message to log/chat.log.
 */
public final class LaunchOptions {
    public static int chatBufferOverride = Integer.getInteger("chat.buffer", 0);
    public static boolean logChat = Boolean.getBoolean("chat.log");
}
