package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Pan and fling handler that scrolls a FloatState.
 */
public final class ScrollController extends PanZoomController {
	
	public final FloatState target;
	
	public ScrollController(final FloatState target) {
		this.target = target;
	}
	
	@Override
	public void onPan(final float deltaX, final float deltaY) {
		
		// A new pan stops any running fling, so only the drag moves the offsets.
		target.cancelFling();
		
		/** Axes that cannot pan are ignored **/
		final float panX = target.canPanX ? deltaX : 0f;
		final float panY = target.canPanY ? deltaY : 0f;
		
		// X is subtracted and Y added, so the two axes have opposite sign conventions.
		target.amountX -= panX;
		target.amountY += panY;
		
		/** Keep the offsets in range **/
		target.clamp();
		
		/** Notify the scroll listener when enabled and something moved **/
		if (target.notifyOnMove) {
			// The listener runs after clamp, so it sees the clamped offsets.
			if ((panX != 0 || panY != 0) && target.scrollListener != null) {
				target.scrollListener.onScrolled(target.view, target);
			}
		}
	}
	
	@Override
	public void onZoom(final float velX, final float velY) {
		
		/** Only velocities above 150 on a pannable axis start a fling; only Y is inverted **/
		final float velX1 = Math.abs(velX) > 150f && target.canPanX ? velX : 0f;
		final float velY1 = Math.abs(velY) > 150f && target.canPanY ? -velY : 0f;
		
		// If neither axis qualifies, speed and velocities stay as they were.
		if (velX1 != 0 || velY1 != 0) {
			if (target.notifyOnMove && target.scrollListener != null) {
				target.scrollListener.onScrolled(target.view, target);
			}
			
			target.scrollSpeed = target.defaultSpeed;
			target.velocityX = velX1;
			target.velocityY = velY1;
		}
	}
	
	@Override
	public boolean matches(final Recyclable event) {
		
		if (super.matches(event)) {
			
			final ShapeState shape = (ShapeState) event;
			
			if (shape.shape == InputEvent.Type.touchDown) {
				// Touching down halts scrolling and still counts as handled.
				target.scrollSpeed = 0f;
			}
			
			return true;
		}
		
		/** Events the base class did not take **/
		if (event instanceof ShapeState) {
			
			final ShapeState shape = (ShapeState) event;
			
			/** Event without valid coordinates - reset tracking state **/
			if (shape.offsetX == -2.1474836E9f || shape.offsetY == -2.1474836E9f) {
				target.activePointer = -1;
				target.dragging = false;
				target.flinging = false;
				// Dropping all tracked touches and flagging the change clears any stale pointer
				// state.
				final ViewInput input = target.view.bus;
				input.touches.clear();
				input.changed = true;
			}
		}
		
		// The event is never consumed here, even after a reset.
		return false;
	}
}
