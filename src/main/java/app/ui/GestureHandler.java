/*
 * Turns gesture callbacks into scroll state on the ScrollPane it wraps. onFling treats its first
 * pair as a touch point and its second pair as a movement delta. It nudges both scroll bars and
 * builds up drag offsets until a drag starts. onTouchPointer arms momentum scrolling when a
 * velocity is large enough, and onScroll and onReset clear the drag and scroll state. The two
 * movement handlers share the static ScrollPane.TEMP point: onFling writes it and onTouchPointer
 * reads it without setting it. Every callback returns false.
 */
package app.ui;

public final class GestureHandler implements GestureListener {

    public final ScrollPane scrollPane;

    public GestureHandler(ScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }

    @Override
    public final boolean onTouchDown(float x, float y) {
        return false;
    }

    @Override
    public final boolean onTouchUp(float x, float y) {
        return false;
    }

    @Override
    public final boolean onFling(float sx, float sy, float vx, float vy) {
        // Acts only when the pane has content, its stage is non-empty, the last touch was no more
        // than 2000 ms ago and the pane can scroll; otherwise nothing changes.
        if (this.scrollPane.content != null && (this.scrollPane.stage != null && (!this.scrollPane.stage.isEmpty()) && System.currentTimeMillis() - this.scrollPane.lastTouchTime <= 2000L && this.scrollPane.isScrollable())) {
            Vector2 point = ScrollPane.TEMP;
            point.x = sx;
            point.y = sy;
            this.scrollPane.stage.root.input.setTouchPoint(point);
            // The layout rectangle is rebuilt from the pane's current bounds on each call, so the
            // hit test follows a pane that has moved or resized.
            this.scrollPane.layout.set(this.scrollPane.x, this.scrollPane.y, this.scrollPane.width, this.scrollPane.height);
            if (this.scrollPane.layout.contains(point.x, point.y)) {
            	
                // process touch event for scroll bars
                this.scrollPane.scrollBarX.setPosition(this.scrollPane.scrollBarX.position + (int)-vx, true);
                // Deltas are truncated to int and negated, so a delta of 12.7 moves the bar's
                // position back by 12.
                this.scrollPane.scrollBarY.setPosition(this.scrollPane.scrollBarY.position + (int)-vy, true);
                
                // Offsets build up only on an axis whose bar is both enabled and visible.
                if (this.scrollPane.scrollBarX.enabled && this.scrollPane.scrollBarX.visible) {
                    this.scrollPane.dragOffsetX += vx;
                }
                if (this.scrollPane.scrollBarY.enabled && this.scrollPane.scrollBarY.visible) {
                    this.scrollPane.dragOffsetY += vy;
                }
                // The drag starts once either offset passes 50 in size. For example, y deltas of
                // 20, 20 and 15 reach 55 on the third call. The dragging flag stops beginDrag from
                // running again until onScroll clears it.
                if (!this.scrollPane.dragging && (Math.abs(this.scrollPane.dragOffsetX) > 50.0f || Math.abs(this.scrollPane.dragOffsetY) > 50.0f)) {
                    this.scrollPane.dragging = true;
                    this.scrollPane.beginDrag();
                }
            }
        }

        return false;
    }

    @Override
    public final boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public final boolean onTouchPointer(int pointer, float vx, float vy) {
        // Same preconditions as onFling.
        if (this.scrollPane.content == null||this.scrollPane.stage == null || this.scrollPane.stage.isEmpty()||System.currentTimeMillis() - this.scrollPane.lastTouchTime > 2000L||!this.scrollPane.isScrollable()) return false;
        
        this.scrollPane.layout.set(this.scrollPane.x, this.scrollPane.y, this.scrollPane.width, this.scrollPane.height);
        LayoutParams layout = this.scrollPane.layout;
        Vector2 point = ScrollPane.TEMP;
        // The hit test uses whatever point onFling last stored in TEMP.
        if (!layout.contains(point.x, point.y))  return false;
        
        // Both axes can arm momentum in one call, but a recent Y bar move returns early after X
        // has already been armed.
        if (Math.abs(vx) > 150.0 && this.scrollPane.scrollBarX.visible) {
            // ignore the gesture right after the scroll bar moved
            if (System.currentTimeMillis() - this.scrollPane.scrollBarX.lastMoveTime < 100L) return false;
            
            // scrollState is set to momentumStart to start momentum scrolling, with the fling
            // velocity kept for this axis.
            this.scrollPane.scrollState = this.scrollPane.momentumStart;
            this.scrollPane.flingVelocityX = vx;
        }
        
        if (Math.abs(vy) > 150.0 && this.scrollPane.scrollBarY.visible) {
            if (System.currentTimeMillis() - this.scrollPane.scrollBarY.lastMoveTime < 100L) return false;

            this.scrollPane.scrollState = this.scrollPane.momentumStart;
            this.scrollPane.flingVelocityY = vy;
        }
        return false;
    }

    @Override
    public final boolean onScroll(float x, float y) {
        // Clears the offsets that onFling builds up, so the next drag has to pass the 50 threshold
        // again from zero.
        this.scrollPane.dragOffsetX = 0.0f;
        this.scrollPane.dragOffsetY = 0.0f;
        this.scrollPane.dragging = false;
        return false;
    }

    @Override
    public final boolean onPinch(Vector2 first, Vector2 second, Vector2 third, Vector2 fourth) {
        return false;
    }

    @Override
    public final void onDispose() {
    }

    @Override
    public final void onReset() {
        // Setting scrollState to 0 cancels any momentum that onTouchPointer armed.
        this.scrollPane.scrollState = 0.0f;
    }
}
