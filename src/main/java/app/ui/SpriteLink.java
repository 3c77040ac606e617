/*
 * Pair of sprite renderers with empty, two-renderer and copy constructors, each delegating to the
 * renderer pair base.
 */
package app.ui;

public final class SpriteLink extends RendererPair {

    public SpriteLink() {
    }

    public SpriteLink(SpriteRenderer first, SpriteRenderer second) {
        super(first, second);
    }

    /**
     * Copy constructor.
     */
    public SpriteLink(SpriteLink other) {
        super(other);
    }

}
