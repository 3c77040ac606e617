package app.ui;

/**
 * A node that draws through a {@link ViewportSurface}.
 */

public final class ConfiguredNode extends NodeBase {
	public final ViewportSurface painter;

	//node whose flip state selects the drawn source
	public NodeBase owner;

	public ConfiguredNode(Context c, ViewportSurface painter) {
		super(c);
		this.painter = painter;
		this.width = painter.getWidth();
		this.height = painter.getHeight();
		// By default a node flips on its own state, until owner is reassigned.
		this.owner = this;
	}

	/**
	 * The region's origin is the source's width and height offset by this node's position.
	 */
	@Override
	public void render(PairedSource source) {
		//flip src for current node
		boolean flip = this.owner.flipped;

		//paint portion of the specified source
		this.painter.drawRegion((flip? source.second : source.first), source.width + this.x, source.height + this.y, this.width, this.height);
	}
}
