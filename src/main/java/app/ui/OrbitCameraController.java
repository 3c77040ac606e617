/*
 * Moves a perspective camera from mouse drags, scroll and held keys, and only while no dialog is
 * open and enabled is set. A press records which buttons are down; a single button held starts a
 * drag whose mode is the pointer index, and drags then orbit, pan or dolly depending on how that
 * mode matches horizontalMode, 0 or verticalMode. Each drag step uses the distance since the last
 * press or step, scaled to screen size. Movement can be added into smoothed, and a redraw is
 * requested after each change when autoRedraw is set.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class OrbitCameraController extends InputStage {

    public boolean smoothMove;
    public int verticalMode;
    public int horizontalMode;
    public boolean smoothRotate;
    public boolean enabled;

    public float rotateSpeed;
    public float moveSpeed;
    public float scrollSpeed;
    public float zoomSpeed;
    public boolean autoRedraw;

    public Vector3 smoothed;
    public int keyForward;
    public boolean forwardHeld;
    public int keyBack;
    public boolean backHeld;
    public int keyLeft;
    public boolean leftHeld;
    public int keyRight;
    public boolean rightHeld;
    public int keyUp;
    public boolean upHeld;
    public int keyDown;
    public boolean downHeld;
    public boolean primaryHeld;

    public PerspectiveViewCamera cameraHandle;
    /**
     * -1 means no drag; otherwise it holds the pointer index taken when exactly one button was
     * down.
     */
    public int activeDragMode = -1;
    public float lastX;
    public float lastY;
    public final Vector3 tmpVecA = new Vector3();
    public final Vector3 tmpVecB = new Vector3();

    /**
     * Bit n is set while mouse button n is down.
     */
    public int pressedMask;

    public OrbitCameraController(PerspectiveViewCamera cameraHandle) {
        this(cameraHandle, new ScrollDriver());
    }

    // The scroll driver is handed to the base class and then pointed back at this controller.
    private OrbitCameraController(PerspectiveViewCamera cameraHandle, ScrollDriver scrollDriver) {
        super(scrollDriver);
        // The driver gets its target only after the base class has been built with it.
        scrollDriver.target = this;

        this.enabled = false;
        this.horizontalMode = 2;
        this.verticalMode = 1;
        this.smoothRotate = true;
        this.smoothMove = true;
        this.smoothed = new Vector3();
        this.rotateSpeed = 90.0F;
        this.moveSpeed = 10.0F;
        // The negative scroll speed reverses the wheel: amountY 1 gives 1 × -0.1 × 10 = -1, moving
        // the camera back along its view.
        this.scrollSpeed = -0.1F;
        this.zoomSpeed = 10.0F;
        this.autoRedraw = true;

        this.keyForward = 51;
        this.keyBack = 47;
        this.keyLeft = 29;
        this.keyRight = 32;
        this.keyUp = 46;
        this.keyDown = 34;
        this.cameraHandle = cameraHandle;
    }

    public final boolean canInput() {
        // An open dialog blocks input even when enabled is true.
        if (Dialogs.instance.isOpen)
            return false;
        return enabled;
    }

    public final boolean applyZoom(float delta) {
        if (!canInput()) return false;
        PerspectiveViewCamera camera = cameraHandle;
        // Moves along the view direction, scaled by delta; a negative delta moves backwards.
        camera.translate(tmpVecA.set(camera.direction).scl(delta));
        if (autoRedraw) cameraHandle.setDirty(true);
        return true;
    }

    @Override
    public final boolean onKeyDown(int key) {
        if (canInput()) {
            // Key 0 sets primaryHeld and is still checked against the movement keys.
            if (key == 0) this.primaryHeld = true;
            if (key == this.keyForward) forwardHeld = true;
            else if (key == this.keyBack) backHeld = true;
            else if (key == this.keyLeft) leftHeld = true;
            else if (key == this.keyRight) rightHeld = true;
            else if (key == this.keyUp) upHeld = true;
            else if (key == this.keyDown) downHeld = true;
        }
        return false;
    }

    @Override
    public final boolean onMouseUp(int x, int y, int button, int pointer) {
        if (canInput()) {
            // Releasing any button cancels the drag, even if another button is still held.
            this.pressedMask &= ~(1 << button);

            activeDragMode = -1;

            // The base class answers first; if it does not handle the release, the result is
            // whether key 0 is held.
            if (super.onMouseUp(x, y, button, pointer))
                return true;
            else
                return this.primaryHeld;
        }
        else
            return false;
    }

    @Override
    public final boolean onMouseDown(int x, int y, int button, int pointer) {
        if (canInput()) {
            // Presses outside the side panel's column span, or above its header's bottom value,
            // are left to other handlers.
            if (SidePanel.isShown() && (x < SidePanel.instance.leftColumn.minX || x > SidePanel.instance.rightColumn.maxX || y < SidePanel.instance.header.bottom())) {
                return false;
            }

            this.pressedMask |= 1 << button;
            // mask & (mask - 1) is 0 only when at most one bit is set: 0b0100 passes, while 0b0101
            // leaves 0b0100, so a second button cancels the drag.
            if ((pressedMask & (pressedMask - 1)) == 0) {
                if (this.activeDragMode < 0) {
                    this.activeDragMode = pointer;
                }
            }
            else
                activeDragMode = -1;
            // OutlinedWidget for the next drag delta.
            lastX = x;
            lastY = y;
            super.onMouseDown(x, y, button, pointer);
        }
        return false;
    }

    @Override
    public final boolean onMouseDrag(int x, int y, int deltaButton) {
        return handleDrag(x, y, deltaButton);
    }

    @Override
    public final boolean onKeyUp(int key) {
        if (canInput()) {
            if (key == 0) {
                primaryHeld = false;
                // Releasing key 0 also ends any drag.
                activeDragMode = -1;
            }
            if (key == keyForward) forwardHeld = false;
            else if (key == keyBack) backHeld = false;
            else if (key == keyLeft) leftHeld = false;
            else if (key == keyRight) rightHeld = false;
            else if (key == keyUp) upHeld = false;
            else if (key == keyDown) downHeld = false;
        }
        return false;
    }

    @Override
    public final boolean onScroll(float amountX, float amountY) {
        if (!canInput()) return false;
        return applyZoom(amountY * scrollSpeed * moveSpeed);
    }

    public final boolean handleDrag(int screenX, int screenY, int pointerId) {
        if (!canInput()) return false;
        if (SidePanel.isShown()) {
            int uiLeft = SidePanel.instance.leftColumn.minX;
            int uiRight = SidePanel.instance.rightColumn.maxX;
            if (screenX < uiLeft || screenX > uiRight) return false;
            if (screenY < SidePanel.instance.header.bottom()) return false;
        }
        // If the base class consumes the drag, the camera and lastX/lastY stay unchanged.
        if (super.onMouseDrag(screenX, screenY, pointerId)) return true;

        if (this.activeDragMode < 0) return false;

        float deltaX = screenX - lastX;
        float deltaY = screenY - lastY;
        // Dragging 192 pixels on a 1920-wide screen gives 0.1, and with rotateSpeed 90 an angle of
        // 9; Y is negated.
        float normX = deltaX / ClientContext.graphics.getWidth();
        float normY = -deltaY / ClientContext.graphics.getHeight();
        lastX = screenX;
        lastY = screenY;

        int mode = this.activeDragMode;
        if (mode == horizontalMode) {
            // The pivot lies one direction length ahead of the camera.
            tmpVecB.set(cameraHandle.position).add(cameraHandle.direction);
            // The right axis is flattened to the horizontal plane before normalizing, so vertical
            // drags pitch about a level axis and horizontal drags yaw about world Y.
            tmpVecA.set(cameraHandle.direction).crs(cameraHandle.up).y = 0.0F;
            cameraHandle.rotateAround(tmpVecB, tmpVecA.nor(), normY * rotateSpeed);
            cameraHandle.rotateAround(tmpVecB, Vector3.Y, normX * -rotateSpeed);
        }
        else if (mode == 0) {
            PerspectiveViewCamera camera = cameraHandle;
            // Pans sideways along the right axis, then along world Z by the vertical amount.
            camera.translate((tmpVecA.set(camera.direction).crs(cameraHandle.up).nor()).scl(-normX * moveSpeed));
            cameraHandle.translate(tmpVecB.set(0.0F, 0.0F, normY * moveSpeed));
            if (smoothRotate) smoothed.add(tmpVecA).add(tmpVecB);
        }
        else if (mode == verticalMode) {
            PerspectiveViewCamera camera = cameraHandle;
            // Dollies along the view direction by the vertical drag amount.
            camera.translate(tmpVecA.set(camera.direction).scl(normY * moveSpeed));
            if (smoothMove) smoothed.add(tmpVecA);
        }
        if (autoRedraw) cameraHandle.setDirty(true);
        return true;
    }
}
