package app.ui;

/**
 * Static holders for shared client services. All fields start null and must be set before use.
 */
public final class ClientContext {

	public static Renderer     renderer;
	public static WindowGraphics textures;
	public static Network         network;
	public static Application     input;
	public static ThemeSource            audio;
	public static HttpClient    itemDatabase;

	public static Texture2 largeFont;
	public static Texture2 smallFont;
	public static GlBufferOps        cursor;
}
