/*
 * Contract for producers that fill a caller's list with renderables taken from a pool.
 */
package app.ui;

/**
 * Hands out what it draws: one pooled renderable per enabled part, added to the list.
 */
public interface RenderableSource {
	void getRenderables(ActorList renderables, ObjectPool pool);
}
