/*
 * A FrameBase that adds nothing and passes its spec straight to the base constructor.
 */
package app.ui;

public final class DefaultFrame extends FrameBase {
	public DefaultFrame(FrameSpec spec) {
		super(spec);
	}

}
