/*
 * Node in a 2D position tree. World position is local position plus the parent's world position,
 * computed lazily behind a dirty flag.
 */
package app.ui;

import com.badlogic.gdx.math.Vector2;

public class Transform2 {
	public boolean visible = true;

	public final float getWorldPosX(){
		// The world position is recomputed only while this node is dirty. Marking a parent dirty
		// does not flag its children.
		if(dirty) updateWorld();
		return worldX;
	}

	public float localX, localY, worldX, worldY;
	public float scale = 1;
	public Vector2 vector = new Vector2();

	public ObjectCopier matrix = new ObjectCopier();

	public Transform2 parent;

	public boolean dirty = true;

	public void markDirty(){
		dirty = true;
	}

	/**
	 * Each call recomputes the whole parent chain first, because parent.updateWorld is not
	 * guarded. Example: parent local (10, 5) and child local (2, 3) give child world (12, 8).
	 */
	public final void updateWorld(){
		if(parent == null) {
			worldX = localX;
			worldY = localY;
		}else{
			parent.updateWorld();
			worldX = parent.getWorldPosX() + localX;
			if(parent.dirty)parent.updateWorld();
			worldY = parent.worldY + localY;
		}
		dirty = false;
	}

	/** The objects the layer holds besides tiles, which the map renderers walk past. */
	public final ObjectList style = new ObjectList();

	public static final class ObjectList {
		public final ActorList themes = new ActorList();
	}
}
