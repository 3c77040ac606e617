/*
 * Keeps a tag and a level that gate output. Debug text needs level 3 here and in the renderer's
 * logLevel, and goes to standard output. Info text needs level 2 and goes through the renderer's
 * log.
 */
package app.ui;

/**
 * Simple logger. Outputs messages with tags and levels.
 */
public final class Logger2 {
    public final String tag;
    public int level;

    /**
     * Level 1 passes neither check, so both methods stay silent.
     */
    public Logger2(String tag) {
        this(tag, 1);
    }

    public Logger2(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public final void logDebug(String message) {
        if (this.level >= 3)
            if (ClientContext.renderer.logLevel >= 3)
                System.out.println("[" + this.tag + "] " + message);
    }

    public final void logInfo(String message) {
        if (this.level >= 2)
            ClientContext.renderer.log(this.tag, message);
    }

    public final int getLevel() {
        return this.level;
    }
}
