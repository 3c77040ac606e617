package app.ui;

import com.badlogic.gdx.graphics.TextureData.TextureDataType;

/**
 * Only signatures; reset and setLives are its only mutators.
 */
public interface TextureSource2 {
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
}
