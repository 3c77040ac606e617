/*
 * A plain holder of six sprite renderer references.
 */
package app.ui;

public final class TextureSet2 {
    public SpriteRenderer senary;
    public SpriteRenderer quaternary;
    public SpriteRenderer tertiary;
    public SpriteRenderer secondary;
    public SpriteRenderer primary;
    public SpriteRenderer quinary;

    public TextureSet2() {
    }

    /**
     * The five arguments fill primary and then tertiary through senary in order; secondary is left
     * null.
     */
    public TextureSet2(
            SpriteRenderer spriteRenderer,
            SpriteRenderer spriteRenderer1,
            SpriteRenderer spriteRenderer2,
            SpriteRenderer spriteRenderer3,
            SpriteRenderer spriteRenderer4) {
        primary = spriteRenderer;
        tertiary = spriteRenderer1;
        quaternary = spriteRenderer2;
        quinary = spriteRenderer3;
        senary = spriteRenderer4;
    }

    /**
     * Copies all six references, so both sets share the same renderer objects.
     */
    public TextureSet2(TextureSet2 textureSet2) {
        primary = textureSet2.primary;
        secondary = textureSet2.secondary;
        tertiary = textureSet2.tertiary;
        quaternary = textureSet2.quaternary;
        quinary = textureSet2.quinary;
        senary = textureSet2.senary;
    }
}
