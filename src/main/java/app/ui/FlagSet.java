package app.ui;

/**
 * A bit mask of flags that can be switched off as a whole.
 */
public final class FlagSet {

    public int scale;
    public boolean disabled;
    /**
     * One bit per flag.
     */
    public int mask;

    public FlagSet() {
        // scale starts at 1; a new set has no flags and is enabled.
        scale = 1;
        disabled = false;
        mask = 0;
    }

    /**
     * Whether the given flag bit is set; always false while disabled.
     */
    public final boolean isSet(int flag) {

        if (disabled) {
            return false;
        } else {
            // flag is a bit index from 0 to 31; Java masks the shift count, so 32 acts as 0.
            return (mask & (1 << flag)) != 0;
        }
    }

}
