/*
 * A particle drawn from its owner's frame or region that listens on that owner, and detaches
 * itself when finalized.
 */
package app.ui;

public final class CleanupRef extends Particle {
    public final TimedTask3 owner;
    public boolean cleanedUp = false;

    public CleanupRef(SpriteFrame r) {
        super(r.getFrameRegion());
        this.owner = r;
        r.addListener(this);
    }

    public CleanupRef(TextureRegionAsset r) {
        super(r.getRegion());
        this.owner = r;
        r.addListener(this);
    }

    @Override
    public final void finalize() {
        try {
            // The flag keeps the listener removal to a single run even if finalize is called
            // again.
            if (!this.cleanedUp) {
                this.cleanedUp = true;
                this.owner.removeListener(this);
            }
            super.finalize();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is passed on unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
