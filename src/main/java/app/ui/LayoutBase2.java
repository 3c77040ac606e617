package app.ui;

/**
 * One page of a pack request: the layouts that the packers build and that placements belong to.
 */
public abstract class LayoutBase2 {
    public final PackRequest request;

    public LayoutBase2(PackRequest request) {
        this.request = request;
    }
}
