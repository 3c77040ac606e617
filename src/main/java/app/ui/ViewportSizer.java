/*
 * Computes the largest size allowed for a UI area from the screen size and a percentage. The
 * results go into shared static fields that stay 0 until updateSizeLimits first runs.
 */
package app.ui;

public abstract class ViewportSizer {

	public static int maxWidth;
	public static int maxHeight;

	static {
		maxWidth = 0;
		maxHeight = 0;
	}

	public static void updateSizeLimits(int percent, boolean scaled) {
		if (percent < 0) {
			percent = 0;
		} else if (percent > 100) {
			percent = 100;
		}

		int width = ClientContext.graphics.getWidth();
		int height = ClientContext.graphics.getHeight();
		float scale = 1.0F;
		if (scaled) {
			scale = ClientSettings.guiScale;
		}

		// percent, clamped to 0 through 100, maps linearly to a factor from 0.3 to 0.7, and each
		// side has a floor of 760 by 400 before the GUI scale is applied; e.g. 50 on a 1920-wide
		// screen gives factor 0.5 and ceil(960) = 960, times scale.
		float factor = 0.3F + (float) percent * 0.4F / 100.0F;
		maxWidth = (int) ((double) scale * Math.max(Math.ceil((double) ((float) width * factor)), 760.0D));
		maxHeight = (int) ((double) scale * Math.max(Math.ceil((double) ((float) height * factor)), 400.0D));
	}
}
