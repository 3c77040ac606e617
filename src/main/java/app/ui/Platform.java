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
}
