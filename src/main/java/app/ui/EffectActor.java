/*
 * Draws a looping creature animation pinned in front of the camera. prepare loads it lazily.
 * loadAnimation builds the sprite from registry frames when they exist, and otherwise from a
 * particle effect rendered into a buffer. render posts that effect each frame, moves the sprite to
 * a fixed offset from the camera and draws it. dispose releases the effect and unregisters this
 * actor from every frame source it listens to.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public final class EffectActor extends ModalDialog {
	public SceneRenderer particleEffect = null;
	public AnimationActor sprite;
	public boolean loaded = false;
	/**
	 * These are the frame sources this actor registered with as a listener. They are filled by the
	 * frame path of loadAnimation and cleared by dispose.
	 */
	public TimedTask3 attachments[] = null;
	public UnitCard context;
	/**
	 * render divides 0.025F by this value. The default 1 gives 0.025, and the particle path sets
	 * 2, which gives 0.0125.
	 */
	public int scale = 1;

	public EffectActor(UnitCard context) {
		super(0);
		this.context = context;
	}

	@Override
	public final void dispose() {
		if (this.particleEffect != null) {
			this.particleEffect.dispose();
		}

		if (this.attachments != null) {
			// Unregisters from each source that loadAnimation added this actor to. The field is
			// then set to null, so a later dispose skips the loop.
			for (TimedTask3 attachment : this.attachments) {
				attachment.removeListener(
					this);
			}

			this.attachments = null;
		}

	}

	@Override
	public final void prepare(Renderer renderer) {
		// Loading happens on the first prepare, before super.prepare. It is skipped afterwards
		// because loaded is set only at the end of loadAnimation.
		if (!this.loaded) {
			this.loadAnimation();
		}

		super.prepare(renderer);
	}

	@Override
	public final void render(DrawList g2d, OrbitCamera cam) {
		if (this.sprite != null) {
			if (this.particleEffect != null) {
				ClientContext.renderer.post(this.particleEffect);
			}

			QuadMesh mesh = this.sprite;
			// A new Vector3 is used so cam.position itself is not changed. For example, a camera
			// at (1, 2, 3) puts the sprite at (0.86, 2.45, 3).
			Vector3 target = (new Vector3(cam.position)).add(-0.14F, 0.45F, 0.0F);
			mesh.position.set(
					target.x, target.y, target.z);
			mesh.dirty = false;
			// This per-frame scale replaces the 0.01F set in loadAnimation.
			this.sprite.setScale(0.025F / (float) this.scale);
			this.sprite.advance();
			g2d.draw(this.sprite);
		}

	}

	public final ModalDialog loadAnimation() {
		// Every registry lookup here uses the same four arguments: risk level, effective speed,
		// false, and flag four. If frames exist they become an animation; otherwise the particle
		// effect branch runs.
		if (CreatureSpriteRegistry.instance.hasFrames(this.context.getRiskLevel(),
			this.context.source.getEffectiveSpeed(), false, this.context.source.isFlagFour())) {
			SpriteFrame[] textures =
				CreatureSpriteRegistry.instance.getFrames(this.context.getRiskLevel(),
					this.context.source.getEffectiveSpeed(), false, this.context.source.isFlagFour());
			// The frame array is kept so dispose can later remove this actor's listener from each
			// frame.
			this.attachments = textures;
			Frame[] frames = new Frame[textures.length];

			for (int i = 0; i < frames.length; ++i) {
				frames[i] = textures[i].getFrameRegion();
				textures[i].addListener(this);
			}

			AnimationActor sprite = new AnimationActor();
			// 28 floats hold four vertices of seven floats each, which matches the colour writes
			// at offsets 3, 10, 17 and 24 below.
			sprite.vertices = new float[28];
			(sprite.currentAnimation = new Animation(0.2F, frames)).playMode = PlayMode.LOOP;
			// The first frame sets the initial region and the sprite size, so an empty frame array
			// would throw here.
			sprite.setRegion(frames[0]);
			// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
			sprite.blend.src = 770;
			sprite.blend.dst = 771;
			sprite.size.x = frames[0].regionWidth;
			sprite.size.y = frames[0].regionHeight;
			sprite.setScale(0.01F);
			sprite.setTint(1.0F, 1.0F, 1.0F, 1.0F);
			this.sprite = sprite;
			if (CreatureSpriteRegistry.instance.hasFrameDurations(this.context.getRiskLevel(), this.context.source.getEffectiveSpeed(), false, this.context.source.isFlagFour())) {
				int[] durations = CreatureSpriteRegistry.instance.getFrameDurations(this.context.getRiskLevel(), this.context.source.getEffectiveSpeed(), false, this.context.source.isFlagFour());
				if (durations != null && durations[0] > 0) {
					int total = 0;

					for(int dur : durations) {
						total += dur;
					}

					// The average duration uses integer division before dividing by 1000. For
					// example, {100, 101} sums to 201, 201 / 2 gives 100, and the result is 0.1F.
					// When the first duration is not positive, the fixed 0.05F is used instead.
					float frameDuration = total / durations.length / 1000.0F;
					Animation animation = this.sprite.currentAnimation;
					if (animation != null) {
						animation.frameDuration = frameDuration;
					}
				} else {
					Animation animation = this.sprite.currentAnimation;
					if (animation != null) {
						animation.frameDuration = 0.05F;
					}
				}

				Animation animation = this.sprite.currentAnimation;
				if (animation != null) {
					animation.playMode = PlayMode.LOOP;
				}
			}
		} else {
			// The particle branch scales the effect by 2 and wraps the buffer it prepares as the
			// sprite, so render has something to draw on both paths.
			this.scale = 2;
			this.particleEffect = CreatureSpriteRegistry.instance.getEffect(this.context.getRiskLevel(), this.context.source.getEffectiveSpeed(), false, this.context.source.isFlagFour());
			this.particleEffect.setScale(this.scale);
			this.sprite = AnimationActor.fromTexture(
				this.particleEffect.prepareBuffer());
		}

		this.sprite.setPosition(0.0F, 1.0F, 0.0F);
		QuadMesh mesh = this.sprite;
		// Color.CLEAR is (0, 0, 0, 0). Writing it to the tint and to all four vertex colours makes
		// the sprite start fully transparent, overriding the earlier setTint(1, 1, 1, 1).
		Color color = Color.CLEAR;
		mesh.tint.set(color);
		float packedColor = color.toFloatBits();
		// the packed color sits at offset 3 of each of the four 7-float vertices
		float[] vertices = mesh.vertices;
		vertices[3] = packedColor;
		vertices[10] = packedColor;
		vertices[17] = packedColor;
		vertices[24] = packedColor;
		this.drawOrder = 1000000000;
		// loaded becomes true only after every step above succeeds. If any step throws, the next
		// prepare tries to load again.
		this.loaded = true;
		return this;
	}
}
