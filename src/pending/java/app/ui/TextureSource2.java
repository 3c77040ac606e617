package app.ui;

/**
 * Only signatures; reset and setLives are its only mutators.
 */
public interface TextureSource2 {
	TextureType getType ();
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
