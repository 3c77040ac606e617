/*
 * A touch joystick actor. init lays out three concentric circles from the actor's size: the base
 * circle used for hit testing, the knob's travel circle, and the dead zone. updateKnob turns a
 * pointer into a drawn knob position plus an offset normalized to length at most 1. When the
 * offset changes, a pooled event is fired, and a true result restores the previous state. Drawing
 * renders the background over the whole area and the knob sprite centered on touchPosition. Width
 * and height come from the background sprite's minimum size.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Pools;

public final class VirtualJoystick extends LayoutActor {
	public JoystickStyle style;
	public boolean pressed;
	public final Circle knobCircle = new Circle(0.0F, 0.0F, 0.0F);
	public final Circle baseCircle = new Circle(0.0F, 0.0F, 0.0F);
	public final Circle deadzoneCircle = new Circle(0.0F, 0.0F, 0.0F);
	public float deadzoneRadius;
	public boolean visible = true;
	/**
	 * This is the knob's drawn center, in local coordinates.
	 */
	public final Vector2 touchPosition = new Vector2();
	/**
	 * This is the knob's displacement divided by the knob radius, so its length is at most 1.
	 */
	public final Vector2 knobOffset = new Vector2();

	/**
	 * Starts from the centre with zero offset. When init is false and the pointer is outside the
	 * dead zone, the offset becomes (pointer − center) / radius, capped at length 1. For example,
	 * with radius 50 and the pointer 100 right of center, the offset (2, 0) is cut to (1, 0) and
	 * the knob is drawn 50 right of center.
	 */
	public final void updateKnob(final float pointerX, final float pointerY, final boolean init) {
		final Vector2 position = this.touchPosition;
		// The previous position and offset are kept so that a vetoed event can restore them.
		final float oldPositionX = position.x;
		final float oldPositionY = position.y;
		final Vector2 offset = this.knobOffset;
		final float oldOffsetX = offset.x;
		final float oldOffsetY = offset.y;
		final Circle knob = this.knobCircle;
		final float centerX = knob.x;
		final float centerY = knob.y;
		position.x = centerX;
		position.y = centerY;
		offset.x = 0.0F;
		offset.y = 0.0F;
		// With init true, the knob returns to center. This still fires the event if the offset was
		// non-zero before.
		if (!init) {
			final Circle deadzone = this.deadzoneCircle;
			float dx = deadzone.x - pointerX;
			float dy = deadzone.y - pointerY;
			// outside the dead zone the knob follows the pointer
			if (!(dx * dx + dy * dy <= deadzone.radius * deadzone.radius)) {
				final float offsetX = (pointerX - centerX) / knob.radius;
				final float offsetY = (pointerY - centerY) / knob.radius;
				offset.x = offsetX;
				offset.y = offsetY;
				float length = (float)Math.sqrt((double)(offsetX * offsetX + offsetY * offsetY));
				if (length > 1.0F) {
					final float scale = 1.0F / length;
					offset.x = offset.x * scale;
					offset.y = offset.y * scale;
				}

				dx = knob.x - pointerX;
				dy = knob.y - pointerY;
				// Within the travel circle, the knob is drawn exactly under the pointer.
				if (dx * dx + dy * dy <= knob.radius * knob.radius) {
					position.x = pointerX;
					position.y = pointerY;
				} else {
					// clamp the knob to the edge of its circle
					final Vector2 direction = position.setFrom(offset);
					length = (float)Math.sqrt((double)(direction.x * direction.x + direction.y * direction.y));
					// The guard avoids dividing by zero when the offset has no length.
					if (length != 0.0F) {
						direction.x /= length;
						direction.y /= length;
					}

					direction.x *= knob.radius;
					direction.y *= knob.radius;
					direction.x = direction.x + knob.x;
					direction.y = direction.y + knob.y;
				}
			}
		}

		// Only a change in offset fires the event. A move of the drawn position alone does not.
		if (oldOffsetX != this.knobOffset.x || oldOffsetY != this.knobOffset.y) {
			// The event comes from the libGDX pool and goes back after fire returns, so listeners
			// should not keep a reference to it.
			final DefaultStyle event = Pools.get(DefaultStyle.class).obtain();
			// a true result from fire rolls the knob back
			if (this.fire(event)) {
				this.knobOffset.x = oldOffsetX;
				this.knobOffset.y = oldOffsetY;
				this.touchPosition.x = oldPositionX;
				this.touchPosition.y = oldPositionY;
			}

			Pools.free(event);
		}

	}

	public final void setStyle(final JoystickStyle style) {
		// A style is required because layout, drawing and sizing all read its sprites.
		if (style != null) {
			this.style = style;
			this.onStart();
		} else {
			throw new IllegalArgumentException("style cannot be null");
		}
	}

	@Override
	public final TouchNode hitTest(final float pointerX, final float pointerY, final boolean checkTouchable) {
		// A hit needs the actor to be shown and, when checkTouchable is set, enabled. The test
		// uses the base circle, so the corners of the rectangle miss.
		if (!checkTouchable || this.touchMode == Visibility.enabled) {
			if (!shown) {
				return null;
			} else {
				final Circle base = this.baseCircle;
				final float dx = base.x - pointerX;
				final float dy = base.y - pointerY;
				return dx * dx + dy * dy <= base.radius * base.radius ? this : null;
			}
		} else {
			return null;
		}
	}

	@Override
	public final void init() {
		// The circles are in local coordinates centered in the actor. For example, a 200 × 100
		// actor gets center (100, 50) and base radius 50.
		final float centerX = width / 2.0F;
		final float centerY = height / 2.0F;
		float radius = Math.min(centerX, centerY);
		Circle circle = this.baseCircle;
		circle.x = centerX;
		circle.y = centerY;
		circle.radius = radius;
		final SpriteRenderer knob = this.style.knob;
		if (knob != null) {
			final SizedSprite sized = (SizedSprite)knob;
			// Shrinking by half the knob's larger side keeps a knob at the travel edge inside the
			// base. For example, a 40 × 30 knob in radius 50 gives radius 30.
			radius -= Math.max(sized.minWidth, sized.minHeight) / 2.0F;
		}

		circle = this.knobCircle;
		circle.x = centerX;
		circle.y = centerY;
		circle.radius = radius;
		circle = this.deadzoneCircle;
		circle.x = centerX;
		circle.y = centerY;
		// The dead zone is the only circle whose radius does not depend on the actor's size.
		circle.radius = this.deadzoneRadius;
		Vector2 vector = this.touchPosition;
		vector.x = centerX;
		vector.y = centerY;
		vector = this.knobOffset;
		vector.x = 0.0F;
		vector.y = 0.0F;
	}

	@Override
	public final void onEvent(final Renderer batch, final float parentAlpha) {
		this.onStop();
		final Color tint = this.color;
		batch.setColor(tint.r, tint.g, tint.b, tint.a * parentAlpha);
		final float left = this.x;
		final float bottom = this.y;
		final float areaWidth = this.width;
		final float areaHeight = this.height;
		final SpriteRenderer background = this.style.background;
		if (background != null) {
			background.drawSprite(batch, left, bottom, areaWidth, areaHeight);
		}

		final SpriteRenderer knob = this.style.knob;
		if (knob != null) {
			final Vector2 position = this.touchPosition;
			final SizedSprite sized = (SizedSprite)knob;
			final float knobWidth = sized.minWidth;
			final float knobHeight = sized.minHeight;
			// touchPosition is local, so adding the actor's x and y moves it into batch
			// coordinates. Subtracting half the sprite size centers the knob on that point.
			knob.drawSprite(batch, position.x - knobWidth / 2.0F + left, position.y - knobHeight / 2.0F + bottom, knobWidth, knobHeight);
		}

	}

	@Override
	public final float getWidth() {
		// The size is 0 without a background. The background is cast to SizedSprite, so any other
		// renderer type throws ClassCastException.
		return this.style.background != null ? ((SizedSprite)this.style.background).minWidth : 0.0F;
	}

	@Override
	public final float getHeight() {
		return this.style.background != null ? ((SizedSprite)this.style.background).minHeight : 0.0F;
	}

	public VirtualJoystick(final float deadzoneRadius, final ConfigSink source){
		this(deadzoneRadius, source.get(JoystickStyle.class));
	}

	public VirtualJoystick(final float deadzoneRadius, final ConfigSink source, final String styleName){
		this(deadzoneRadius, source.getNamed(JoystickStyle.class, styleName));
	}

	public VirtualJoystick(final float deadzoneRadius, final JoystickStyle style){
		super();
		// Only negative radii are rejected, so a radius of zero is accepted.
		if (!(deadzoneRadius < 0.0F)) {
			this.deadzoneRadius = deadzoneRadius;
			final Vector2 position = this.touchPosition;
			position.setXY(this.getActualWidth() / 2.0F, this.getActualHeight() / 2.0F);
			// setStyle must run before setSize, because getWidth and getHeight read the style's
			// background.
			this.setStyle(style);
			this.setSize(this.getWidth(), this.getHeight());
			this.addListener(new JoystickListener(this));
		} else {
			throw new IllegalArgumentException("deadzoneRadius must be > 0");
		}
	}

	/** The deadzone circle takes the new radius at the next layout. */
	public final void setDeadzone(final float deadzoneRadius) {
		this.deadzoneRadius = deadzoneRadius;
		this.markDirty();
	}
}
