package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoggerHolder extends LayoutParams {
	
	public static Logger log;
	
	static {
		// The log is created once, when the class is first initialised.
		log = LoggerFactory.getLogger(LoggerHolder.class);
	}

	/**
	 * The left edge of the battle area on desktop, in pixels from the window's left: BaseScreen.resize
	 * centres the area across the window.
	 */
	public static int getOriginX() {
		return (GameClient.clientHolder.getWidth() - ViewportSizer.maxWidth) / 2;
	}

	/** The top edge of the battle area, in pixels from the window's top: BaseScreen.resize puts it 50 below. */
	public static int getOriginY() {
		return 50;
	}
}
