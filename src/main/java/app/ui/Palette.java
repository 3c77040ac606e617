/*
 * Shared static holders for the UI: tint vectors, camera styles, a vector pool, a sprite pool, an
 * identity matrix and a default piece color. Static blocks and field initializers run in textual
 * order when the class loads.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class Palette {

	// Unused instances.
	static {
		new Color();
		new Color();
		new Color();
		new Color();
		new Color();
		new Vector3();
	}

	/**
	 * libGDX Vector3 starts at (0,0,0), so each tint stays zero until some code sets it. Being
	 * shared, any change is seen by every user.
	 */
	public static final Vector3 redTint = new Vector3();
	public static final Vector3 greenTint = new Vector3();
	public static final Vector3 blueTint = new Vector3();
	public static final Vector3 blackTint = new Vector3();

	// Unused instances.
	static {
		new Vector3();
		new Vector3();
		new Vector3();
		new CameraState();
	}

	/**
	 * Each style is a default CameraState; nothing here sets them apart.
	 */
	public static final CameraState whiteStyle = new CameraState();
	public static final CameraState redStyle = new CameraState();
	public static final CameraState greenStyle = new CameraState();
	public static final CameraState blueStyle = new CameraState();
	public static final CameraState yellowStyle = new CameraState();
	public static final CameraState grayStyle = new CameraState();
	public static final CameraState blackStyle = new CameraState();
	public static final CameraState clearStyle = new CameraState();

	public static final Vec3Pool tintPool = new Vec3Pool();
	public static final SpritePool spritePool = new SpritePool();

	/**
	 * libGDX Matrix4 starts as identity. It is mutable and shared, so changing it affects every
	 * user.
	 */
	public static final Matrix4 identityMatrix = new Matrix4();

	public static final PieceColor DEFAULT_COLOR = PieceColor.NONE;

	/**
	 * Vectors come from tintPool.
	 */
	public static Vector3 obtainVec3() {
		return tintPool.obtain();
	}

}
