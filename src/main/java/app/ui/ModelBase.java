/*
 * A NodeGroup for a one-material model that exposes that material as attributes and keeps a
 * texture field for it.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * A model of one material placed in the scene, such as a textured quad: its attributes are that
 * material, the instance's own copy, so changing them changes only this instance.
 */
public abstract class ModelBase extends NodeGroup {
	public final BitSortedList attributes;
	/** The texture the material shows. */
	public Texture texture;

	public ModelBase(SceneModel mesh) {
		super(mesh);
		// Takes the first material when the model has any; with none, it makes a fresh, empty
		// ModelGroup.
		this.attributes = this.materials.size > 0 ? (ModelGroup) this.materials.first() : new ModelGroup();
	}
}
