/*
 * Gives texture data its own method names and maps each libGDX TextureData method onto one of them
 * through default methods, so an implementer writes only the first group.
 */
package app.ui;

import com.badlogic.gdx.graphics.TextureData.TextureDataType;

public interface TextureSource2 extends com.badlogic.gdx.graphics.TextureData {
	TextureDataType getType ();
	boolean isReady ();
	void reset ();
	Pixmap getBuffer ();
	boolean isLooping ();
	void setLives (int remainingLives);
	int getFrame ();
	int getIndex ();
	Pixmap.Format getFormat ();
	boolean isFlipped ();
	boolean isFinished ();

	// libGDX's Texture reaches this data under TextureData's names
	default boolean isPrepared () { return isReady(); }
	/**
	 * Texture calls prepare only when isPrepared, that is isReady, is false, and prepare then runs
	 * reset.
	 */
	default void prepare () { reset(); }
	default com.badlogic.gdx.graphics.Pixmap consumePixmap () { return getBuffer(); }
	/**
	 * The value of isLooping decides whether Texture disposes the pixmap after uploading it.
	 */
	default boolean disposePixmap () { return isLooping(); }
	/**
	 * The GL target that Texture passes in goes to setLives unchanged.
	 */
	default void consumeCustomData (int target) { setLives(target); }
	default int getWidth () { return getFrame(); }
	default int getHeight () { return getIndex(); }
	default boolean useMipMaps () { return isFlipped(); }
	default boolean isManaged () { return isFinished(); }
}
