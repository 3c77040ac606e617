/*
 * Mutable pair of SpriteRenderer references; the copy constructor copies the two references, so
 * both pairs then share the same renderers.
 */
package app.ui;

/**
 * Two sprite renderers held together.
 */
public class RendererPair {
    public SpriteRenderer first;
    public SpriteRenderer second;

    public RendererPair() {
    }

    public RendererPair(SpriteRenderer first, SpriteRenderer second) {
        this.first = first;
        this.second = second;
    }

    public RendererPair(RendererPair other) {
        this(other.first, other.second);
    }
}
