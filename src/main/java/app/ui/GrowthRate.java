package app.ui;

/**
 * A species' experience curve.
 */
public enum GrowthRate {
	ERRATIC
}
