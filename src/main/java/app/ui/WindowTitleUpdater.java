/*
 * Sets the window title, choosing for each of four letters between an ASCII form and a look-alike
 * when scrambleTitle is set. Each pick is a separate coin flip, so one title may mix both forms.
 */
package app.ui;

import org.lwjgl.glfw.GLFW;

public final class WindowTitleUpdater implements Runnable {

    @Override
    public final void run() {
        StringBuilder builder = new StringBuilder();
        // Some letters may be swapped at random for look-alike Cyrillic characters.
        if (DB.scrambleTitle && RandomUtil.nextInt(2) == 0) {
            builder.append('\u0420');
        }
        else {
            builder.append('P');
        }
        builder.append('o');
        builder.append('k');
        if (DB.scrambleTitle && RandomUtil.nextInt(2) == 0) {
            builder.append('\u0435');
        }
        else {
            builder.append('e');
        }
        if (DB.scrambleTitle && RandomUtil.nextInt(2) == 0) {
            builder.append('\u041c');
        }
        else {
            builder.append('M');
        }
        if (DB.scrambleTitle && RandomUtil.nextInt(2) == 0) {
            builder.append('\u041c');
        }
        else {
            builder.append('M');
        }
        builder.append('O');
        // The null check cannot fire, since StringBuilder.toString never returns null.
        GLFW.glfwSetWindowTitle(ClientContext.graphics.app.handle, builder.toString() == null ? "" : builder.toString());
    }
}
