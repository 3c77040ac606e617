/*
 * Static state that starts at the client's own revision, with no update flagged.
 */
package app.ui;

/**
 * The newest client revision the server announced; updateAvailable says the client should update
 * to it.
 */
public final class VersionInfo {
    public static int latestVersion = Revision.revisionNumber;
    public static boolean updateAvailable = false;
}
