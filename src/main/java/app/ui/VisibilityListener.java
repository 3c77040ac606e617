/*
 * Hides the owner when its animation is cancelled. Finishing leaves visibility as it was.
 */
package app.ui;

public final class VisibilityListener implements AnimationListener {

    public final Owner owner;

    public VisibilityListener(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onCancel() {
        // Only a cancel changes visibility, and nothing here sets it back to true.
        this.owner.visible = false;
    }
}
