/*
 * Exposes the ViewportSurface an implementer uses as its root.
 */
package app.ui;

public interface HasRoot {
    ViewportSurface getRoot();
}
