/*
 * Holds the spec it was built from as a final field.
 */
package app.ui;

/**
 * A frame built from its spec; DefaultFrame adds nothing to it.
 */
public class FrameBase {
	public final FrameSpec spec;

	public FrameBase(FrameSpec spec) {
		this.spec = spec;
	}
}
