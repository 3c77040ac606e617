package app.ui;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum Platform {
    Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS;

    /**
     * Whether the ANGLE renderer may be offered besides OpenGL; all three stay false unless set.
     */
    public static boolean angleCapable, restricted, allBackends;

    /** The operating system the client runs on. */
    public static final boolean isWindows = org.lwjgl.system.Platform.get() == org.lwjgl.system.Platform.WINDOWS,
            isLinux = org.lwjgl.system.Platform.get() == org.lwjgl.system.Platform.LINUX,
            isMac = org.lwjgl.system.Platform.get() == org.lwjgl.system.Platform.MACOSX;

    /** Whether the client runs on a phone or tablet; this build runs on the desktop only. */
    public static boolean isMobile() {
        return false;
    }

    /** The operating system the client runs on, by the name and code that the servers know. */
    public static final Os current = isWindows ? Os.WINDOWS : isMac ? Os.MAC : Os.LINUX;

    public enum Os {
        WINDOWS("Windows"), LINUX("Linux"), MAC("Mac");

        public final byte code = (byte) ordinal();
        public final String name;

        Os(String name) {
            this.name = name;
        }
    }
}
