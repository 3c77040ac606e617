/*
 * Collects renderables between begin and end: every submit variant asks a source to add its
 * renderables from the shared pool, and end sorts them for the camera, returns every one to the
 * pool and resets for the next begin. begin must not be called twice without end, and environment
 * arguments are passed along but never read.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

/**
 * Stand-in for the 3D model renderer. Between begin and end it gathers the renderables of every
 * source handed to it, and at end has the pipeline sort them
 * for the camera, as the renderer does before drawing; the shaders that would draw them are not
 * part of the first commit, so end hands the renderables back to the pool undrawn.
 */
public class RenderQueue implements Disposable {
	public final ShaderProvider shaders;
	public final RenderPipeline sorter;
	public final ActorList renderables = new ActorList();
	public final ObjectPool pool = new ObjectPool(16, null) {
		@Override
		public Object create() {
			return new Renderable();
		}
	};
	public CameraController camera;
	public boolean drawing;

	public RenderQueue(ShaderProvider shaders, RenderPipeline sorter) {
		this.shaders = shaders;
		// A null sorter falls back to the base pipeline, whose comparator ties every pair.
		this.sorter = sorter == null ? new RenderPipeline() : sorter;
	}

	public RenderQueue() {
		this(null, null);
	}

	/**
	 * The drawing cached for a layer is stale (FrameUpdater); the caches keep no layers apart, so
	 * every cached layout turns stale.
	 */
	public static void invalidate(int layer) {
		// The layer argument is ignored; every cache is cleared.
		Cache2.invalidate();
	}

	public final void begin(CameraController camera) {
		if (this.drawing) {
			// Guards against nesting; only end clears drawing.
			throw new IllegalStateException("begin called twice without end");
		}
		this.camera = camera;
		this.drawing = true;
	}

	/** Adds the source's renderables; the environment would light them when drawn. */
	public final void submit(RenderableSource source, Object environment) {
		source.getRenderables(this.renderables, this.pool);
	}

	public final void draw(RenderableSource source, Object environment) {
		submit(source, environment);
	}

	public final void enqueue(RenderableSource source, Object environment) {
		submit(source, environment);
	}

	public final void add(RenderableSource source, Object environment) {
		submit(source, environment);
	}

	public final void drawAll(ActorList sources, Object environment) {
		for (int i = 0; i < sources.size; i++) {
			submit((RenderableSource) sources.get(i), environment);
		}
	}

	public final void renderItems(ActorList sources, Object environment) {
		drawAll(sources, environment);
	}

	public final void renderOverlay(RenderableSource source, Object environment) {
		submit(source, environment);
	}

	/** Sorts what was gathered for the camera and hands it back to the pool. */
	public final void end() {
		this.sorter.sortActors(this.camera, this.renderables);
		for (int i = 0; i < this.renderables.size; i++) {
			// Renderables go back to the pool for reuse by later passes, so a source must not keep
			// one after end.
			this.pool.pool.add(this.renderables.get(i));
		}
		this.renderables.clear();
		this.camera = null;
		this.drawing = false;
	}

	@Override
	public void dispose() {
		if (this.shaders != null) {
			// The no-argument constructor leaves shaders null, so disposing such a queue does
			// nothing.
			this.shaders.dispose();
		}
	}
}
