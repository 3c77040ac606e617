/*
 * Final subclass of BaseTexture that declares no members of its own.
 */
package app.ui;

public final class PixmapParameters extends BaseTexture {
}
