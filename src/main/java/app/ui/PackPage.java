/*
 * Each page keeps the PackRequest it belongs to, fixed when the page is built.
 */
package app.ui;

/**
 * One page of a pack request: the layouts that the packers build and that placements belong to.
 */
public abstract class PackPage {
    public final PackRequest request;

    public PackPage(PackRequest request) {
        this.request = request;
    }
}
