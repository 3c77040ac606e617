/*
 * Global static slots for the platform services and GL handles, read from anywhere in the client
 * and null until assigned.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;

public final class ClientContext {

	public static DesktopApplication renderer;
	public static GraphicsHandler graphics;
	public static AudioBackend         audio;
	public static DesktopInput input;
	public static ThemeSource            files;
	public static HttpClient    net;

	public static GL20 gl;
	public static GL20 gl20;
	public static GlBufferOps        gl30;
}
