package app.ui;

public final class LoggerHolder extends LayoutParams {
	
	public static Logger3 log;
	
	static {
		// The log is created once, when the class is first initialised.
		log = LogFactory.getLogger(LoggerHolder.class);
	}
}
