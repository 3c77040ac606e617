package app.ui;

/**
 * A skin file's second class name for sprite renderers: ClassEntryReader reads the entries listed
 * under it as this type and registers them as SpriteRenderer.
 */
public interface SpriteRendererAlias extends SpriteRenderer {
}
