/*
 * Passes three native handles to LWJGL Checks.check, which rejects null pointers.
 */
package app.ui;

import org.lwjgl.system.Checks;

public abstract class NativeArgs {
    public static void checkHandles(long flags, long access, long create) {
        Checks.check(flags);
        Checks.check(access);
        Checks.check(create);
    }
}
