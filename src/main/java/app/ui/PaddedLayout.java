/*
 * Page whose layout area is the request area inset by padding.
 */
package app.ui;

public final class PaddedLayout extends PackPage {
	public LayoutState layout = new LayoutState();

	public PaddedLayout(PackRequest px) {
		super(px);

		layout.params.x = px.padding;
		layout.params.y = px.padding;
		// Padding comes off both sides, so width 100 with padding 10 gives 80.
		layout.params.width = px.width - (px.padding * 2);
		layout.params.height = px.height - (px.padding * 2);
	}
}
