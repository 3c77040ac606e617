/*
 * Extends NodeGroup with a placement matrix, a visibility condition and playback of one animation
 * at a time. Both constructors make a Placement3 the group's transform and expose it under three
 * aliases, and position is the placement's own vector. playAnimation picks an animation from
 * nodeParts and resets its time, update advances it and then wraps or ends it, and applyAnimation
 * samples the pose and recomputes node transforms. Listeners hear onCancel when replaced or
 * released and onFinish when a single play ends. Placement3 recomposes its matrix from position,
 * offset, turn and size whenever one of its setters runs.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import java.util.AbstractList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * One placed copy of a model in the world: its nodes and materials (from {@link NodeGroup}), its
 * placement, the animation it plays and the condition under which it is drawn.
 */
public class ActionDef extends NodeGroup {
	/** The placement; the same matrix as the group transform, under the names callers use. */
	public final Placement3 transform, worldTransform, matrix;
	/** The materials and nodes under the names callers use. */
	public final ActorList groups = materials, items = materials, instances = nodes, animations = nodeParts;
	/**
	 * A live view over materials that casts each entry to ModelGroup on get; it copies nothing, so
	 * it follows later additions to materials.
	 */
	public final List<ModelGroup> models = new AbstractList<ModelGroup>() {
		@Override public ModelGroup get(int index) { return (ModelGroup) materials.get(index); }
		@Override public int size() { return materials.size; }
	};
	public String name;
	/** The box the model takes in the world, as a tree controller (TreeRegrowthController) measures it. */
	public final com.badlogic.gdx.math.collision.BoundingBox bounds = new com.badlogic.gdx.math.collision.BoundingBox();
	/** The model it was built from: its id, whether it is a building's outside, and its item state. */
	public int modelId;
	public boolean exterior;
	public ConnectionState state;
	public float scale = 1.0F;
	public boolean visible = true;
	public boolean active;
	public boolean cloned;
	/** Drawn only while this holds; null means always. */
	public BooleanSupplier condition;
	/** The playing animation, its time in seconds, whether it loops and who is told when it ends. */
	public ModelAnimation animation;
	public float animationTime;
	public float animationSpeed = 1.0F;
	/** 1 plays forwards, -1 backwards from the end. */
	public float playDirection = 1.0F;
	public boolean looping;
	public AnimationListener animationListener;
	/** The playing animation's description as a scale group reaches it; null while nothing sets one. */
	public Model model;
	/** The axis a rotation tween turns it about. */
	public final Vector3 axis = new Vector3(Vector3.Y);

	public ActionDef(SceneModel model, String name, float scale, Object owner) {
		super(model, new Placement3());
		// The Placement3 handed to the super constructor is read back through the parent's
		// transform field, so all three aliases and the group share one matrix.
		this.transform = this.worldTransform = this.matrix = (Placement3) super.transform;
		// position is the placement's own vector, not a copy, so changing one changes the other.
		this.position = this.transform.position;
		this.name = name;
		this.scale = scale;
	}

	public ActionDef(ActionDef source) {
		// The copy gets its own Placement3 built from the source's, so moving the copy leaves the
		// source where it was.
		super(source, new Placement3(source.transform));
		this.transform = this.worldTransform = this.matrix = (Placement3) super.transform;
		this.position = this.transform.position;
		this.name = source.name;
		// Animation state, listener, loader, bias and child are not taken over, so the copy starts
		// with nothing playing and visible true.
		this.modelId = source.modelId;
		this.exterior = source.exterior;
		this.state = source.state;
		this.scale = source.scale;
		this.condition = source.condition;
		this.animationSpeed = source.animationSpeed;
	}

	public ActionDef duplicate() {
		ActionDef copy = new ActionDef(this);
		// Only copies made through duplicate are marked; calling the copy constructor directly
		// leaves cloned false.
		copy.cloned = true;
		return copy;
	}

	public final ActionDef copy() {
		return duplicate();
	}

	public final ActionDef create() {
		return duplicate();
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final void setCondition(BooleanSupplier condition) {
		this.condition = condition;
	}

	public boolean isVisible(Object pass) {
		// Both must hold: visible false hides the model even when the condition is true, and the
		// condition is polled on every call.
		return this.visible && (this.condition == null || this.condition.getAsBoolean());
	}

	/** Places the model at a world position. */
	public void updateTransform(Vector3 position) {
		this.transform.setTranslation(position);
	}

	public void applyTransform(Vector3 position) {
		updateTransform(position);
	}

	public final void setRotation(float degrees) {
		this.transform.setTurn(degrees);
	}

	public final SceneNode findInstance(String id, boolean recursive) {
		return getNode(id, recursive);
	}

	public final void updateTransforms() {
		calculateTransforms();
	}

	public final void refresh() {
		calculateTransforms();
	}

	/** Plays animation index from its start, looping or once; listener, if any, is told when a single play ends. */
	public final void playAnimation(int index, boolean loop, AnimationListener listener) {
		// The old listener hears onCancel before it is replaced, even when the same animation is
		// played again.
		if (this.animationListener != null) {
			this.animationListener.onCancel();
		}
		// An index outside nodeParts leaves nothing playing, which is how the by-name overload
		// handles a missing name, passed as -1.
		this.animation = index >= 0 && index < this.nodeParts.size ? (ModelAnimation) this.nodeParts.get(index) : null;
		// Playing backwards starts at the end, so a 2-second animation starts at 2.0 and runs down
		// towards 0.
		this.animationTime = this.animation != null && this.playDirection < 0.0F ? this.animation.duration : 0.0F;
		this.looping = loop;
		this.animationListener = listener;
		// Sampling at once shows the start pose before the next update.
		applyAnimation();
	}

	/** Plays the animation with this name; none plays when the model has no such animation. */
	public final void playAnimation(String id, boolean loop, AnimationListener listener) {
		// Scanning from the end means that when two animations share a name the later one wins;
		// with no match index ends at -1.
		int index = this.nodeParts.size - 1;
		while (index >= 0 && !((ModelAnimation) this.nodeParts.get(index)).name.equals(id)) {
			index--;
		}
		playAnimation(index, loop, listener);
	}

	public final void playAnimation(int index, boolean loop) {
		playAnimation(index, loop, null);
	}

	public final void startAnimation(int index, boolean loop, AnimationListener listener) {
		playAnimation(index, loop, listener);
	}

	public final void setAnimation(int index, boolean loop) {
		playAnimation(index, loop, null);
	}

	public final void setState(int index, boolean loop) {
		playAnimation(index, loop, null);
	}

	public final void setMode(int index, boolean loop) {
		playAnimation(index, loop, null);
	}

	/** Called once before the model joins a list that draws it. */
	public void prepare() {
		calculateTransforms();
	}

	/** Stops the animation, telling its listener it was cancelled. */
	public void release() {
		AnimationListener listener = this.animationListener;
		this.animationListener = null;
		this.animation = null;
		if (listener != null) {
			listener.onCancel();
		}
	}

	public final void update(float delta, Object pass) {
		update(this.animationTime, delta);
	}

	public void update(float delta) {
		update(this.animationTime, delta);
	}

	/** Advances the playing animation by delta seconds times animationSpeed. */
	public void update(float time, float delta) {
		ModelAnimation playing = this.animation;
		if (playing == null) {
			return;
		}
		// delta is scaled by speed and direction: at speed 2 going backwards, 0.1 s of frame time
		// takes 0.2 s off animationTime.
		this.animationTime += delta * this.animationSpeed * this.playDirection;
		boolean ended = false;
		// A play ends past the duration going forwards, or at or below 0 going backwards.
		if (this.animationTime >= playing.duration || this.animationTime <= 0.0F && this.playDirection < 0.0F) {
			// A zero-length animation is never wrapped, since the wrap divides by the duration; it
			// ends instead.
			if (this.looping && playing.duration > 0.0F) {
				// Wrapping keeps the remainder: forwards 2.3 in a 1-second loop becomes 0.3, and
				// backwards -0.2 becomes 0.8 because floor(-0.2) is -1.
				this.animationTime -= (float) Math.floor(this.animationTime / playing.duration) * playing.duration;
			} else {
				// A single play clamps to the end it ran towards, so its last pose is held.
				this.animationTime = this.playDirection < 0.0F ? 0.0F : playing.duration;
				ended = true;
			}
		}
		// The clamped or wrapped time is applied before the end is reported, so listeners see the
		// final pose in place.
		applyAnimation();
		if (ended) {
			// The animation and then the listener field are cleared before the callbacks run, so a
			// listener may start a new play from onFinish without hearing onCancel, and the new
			// play is kept.
			this.animation = null;
			onFinished();
			AnimationListener listener = this.animationListener;
			this.animationListener = null;
			if (listener != null) {
				listener.onFinish();
			}
		}
	}

	/** Told when the animation that played ends. */
	public void onFinished() {
	}

	final void applyAnimation() {
		// With nothing playing the node transforms are left alone.
		if (this.animation != null) {
			KeyframeInterpolator.applyAnimation(null, null, 1.0F, this.animation, this.animationTime);
			calculateTransforms();
		}
	}

	/**
	 * A model's placement: position, offset, turn about the y axis and scale, kept apart and
	 * multiplied into this matrix whenever one of them is set.
	 */
	public static final class Placement3 extends Matrix4 {
		public final Vector3 position = new Vector3();
		public final Vector3 offset = new Vector3();
		public final Vector3 size = new Vector3(1.0F, 1.0F, 1.0F);
		public float turn;

		public Placement3() {
		}

		public Placement3(Placement3 source) {
			super(source);
			this.position.set(source.position);
			this.offset.set(source.offset);
			this.size.set(source.size);
			this.turn = source.turn;
		}

		final Placement3 compose() {
			// Translates to position, shifts by offset, turns about Y and then scales, so scale
			// and turn act in the model's own frame before it is placed; position (10,0,0) with
			// offset (0,1,0) puts the model's origin at (10,1,0) whatever the turn.
			setToTranslation(this.position).translate(this.offset).rotate(Vector3.Y, this.turn).scale(this.size.x, this.size.y, this.size.z);
			return this;
		}

		@Override
		public Matrix4 setTranslation(float x, float y, float z) {
			// Sets the matrix's translation to exactly the position without the offset, keeping
			// the rotation and scale already in the matrix; the next compose adds the offset back.
			this.position.set(x, y, z);
			return super.setTranslation(x, y, z);
		}

		@Override
		public Matrix4 setTranslation(Vector3 position) {
			return setTranslation(position.x, position.y, position.z);
		}

		public final Placement3 setPosition(float x, float y, float z) {
			this.position.set(x, y, z);
			return compose();
		}

		public final Placement3 setOffset(float x, float y, float z) {
			this.offset.set(x, y, z);
			return compose();
		}

		public final Placement3 setSize(float x, float y, float z) {
			return setOffset(x, y, z);
		}

		public final Placement3 setScale(float x, float y, float z) {
			this.size.set(x, y, z);
			return compose();
		}

		public final Placement3 setTurn(float degrees) {
			this.turn = degrees;
			return compose();
		}

		public final Vector3 getPosition(Vector3 out) {
			return out.set(this.position);
		}

		public final Placement3 setPosition(Vector3 position) {
			return setPosition(position.x, position.y, position.z);
		}
	}

	/** Turns the drawing of the parts of the node with this id on or off; nodes below it keep theirs. */
	public final void setNodeEnabled(String id, boolean enabled) {
		// The recursive lookup finds the node at any depth; an unknown id changes nothing.
		SceneNode node = getNode(id, true);
		if (node != null) {
			for (int i = 0; i < node.parts.size; i++) {
				((ScenePart) node.parts.get(i)).enabled = enabled;
			}
		}
	}

	/** A second model that some effects draw in place of the held item; null for most. */
	public ActionDef child;
	/** The converter of the model's textures (MapModelFactory), and the depth bias it is drawn with. */
	public TextureLoader2 loader;
	public float bias;
	/** The model's resources under the name the asset cache gives them. */
	public final ActorList actions = materials;

	/** Whether every piece of the model has loaded, so that it is drawn in full. */
	public final boolean isReady() {
		// A null state counts as loaded, so a model without item state is ready at once.
		return this.state == null || this.state.pending.isEmpty();
	}

	/**
	 * Adds an animation named name that lasts one frameDuration for each of frames, the texture
	 * steps of material; it plays like the model's other animations. The stand-in models of
	 * ActionBuilder have no texture for the steps to move.
	 */
	public final void addAnimation(String name, String material, float frameDuration, KeyFrame[] frames, boolean loop) {
		ModelAnimation animation = new ModelAnimation();
		animation.name = name;
		// The duration is frameDuration times the frame count, so 8 frames of 0.125 s last 1 s;
		// the animation joins nodeParts, where playAnimation finds it by name or as the last
		// index.
		animation.duration = frameDuration * frames.length;
		this.nodeParts.add(animation);
	}

	/** The positions of the board nodes that this model carries; each node adds its own. */
	public final List<Vector3> positions = new java.util.ArrayList<>();

	/** The model's place in the world, its placement's position; setTime places the model there. */
	public final Vector3 position;

	/** Turns the drawing of the parts of layer, the model's top node of that index, on or off; a model without it has nothing to show. */
	public final void setLayerVisible(int layer, boolean visible) {
		// Only indexes below the number of top nodes act; higher ones change nothing.
		if (layer < this.nodes.size) {
			for (int i = 0; i < ((SceneNode) this.nodes.get(layer)).parts.size; i++) {
				((ScenePart) ((SceneNode) this.nodes.get(layer)).parts.get(i)).enabled = visible;
			}
		}
	}

	/** Plays the animation of this id (its name), looping; setTime then chooses the moment shown. */
	public final void setAnimation(short id) {
		// The short becomes its decimal string, so id 12 plays the animation named 12; an id with
		// no such name leaves nothing playing.
		playAnimation(String.valueOf(id), true, null);
	}

	/** Shows the playing animation at time seconds, with the model at its position. */
	public final void setTime(float time) {
		// Because position is the placement's own vector, this recomposes the matrix from its
		// current position, offset, turn and size, putting back any offset that setTranslation
		// left out.
		this.transform.setPosition(this.position);
		// The time is taken as given, with no clamping to the duration and no wrapping.
		this.animationTime = time;
		applyAnimation();
	}

	/** The node that the model carries beside its placement (HeroPreview places it with the model). */
	public final ModelNode node = new ModelNode();

	/** A model's carried node: its own turn, and the body and offset matrices that attach joins it to. */
	public static final class ModelNode {
		public final Matrix4 turn = new Matrix4(), body = new Matrix4(), offset = new Matrix4(), world = new Matrix4();

		public final void setTransform(Matrix4 turn) {
			this.turn.set(turn);
		}

		/** Places the node: the body's placement, then its own turn, then the offset. */
		public final void attach(Matrix4 body, Matrix4 offset) {
			// mul multiplies on the right, so a point is moved by offset first, then turned, then
			// placed by body; attach has to run again after setTransform changes the turn for
			// world to follow.
			this.world.set(body).mul(this.turn).mul(offset);
		}
	}
}
