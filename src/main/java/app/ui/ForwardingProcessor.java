/*
 * Adapter that passes every process call, with its arguments unchanged, to the wrapped
 * TileRenderer's onStep; the Processor is built with byte 0.
 */
package app.ui;

/**
 * Processor that delegates tile rendering to a wrapped TileRenderer.
 */
public final class ForwardingProcessor extends Processor {

	public final TileRenderer delegate;

	public ForwardingProcessor(final TileRenderer tileRenderer) {
		super((byte) 0);
		this.delegate = tileRenderer;
	}

	@Override
	public final void process(final Unit2 actor, final Entity tile, final Renderer renderer, final int stack, final int x, final int y, final int top) {
		this.delegate.onStep(actor, tile, renderer, stack, x, y, top);
	}

}
