/*
 * Tells which GL interface the context was created with.
 */
package app.ui;

/**
 * The GL interface the window's context offers: GL 2.0 alone, or GL 2.0 with the GL 3.0 calls.
 */
public enum RenderMode {
   GL20,
   GL30
}
