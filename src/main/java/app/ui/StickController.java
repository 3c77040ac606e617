/*
 * Turns an on-screen joystick and two pad buttons into key presses. updateLayout sizes and places
 * the widgets from ClientSettings. refreshInput reads the pads and the knob offset, converts the
 * offset to an angle, and uses isDirectionHeld to pick one direction. It then swaps the stick
 * image and sends only the key states that changed since the last call. The sector left by one
 * refreshInput call widens the accepted angle range on the next call. The constructor sets only
 * position and host, so the widgets, screen, skin, images and stickVector must be assigned before
 * either method runs.
 */
package app.ui;

import com.badlogic.gdx.Preferences;
import org.slf4j.LoggerFactory;

public final class StickController {
    static {
        LoggerFactory.getLogger(StickController.class);
    }

    public Vector2 position;

    public final ClientHolder host;
    public boolean touching = false;
    public VirtualJoystick deadzone;
    public ImageButtonWidget leftPad;
    public ImageButtonWidget rightPad;
    public float scale = 1f;
    public float sizeFactor = 1f;
    public float angle;
    public Vector2 stickVector;
    /**
     * Holds -1 when no direction is held, otherwise 0 to 3. isDirectionHeld reads it to decide
     * whether to apply the sticky margin.
     */
    public byte sector;
    public ImageWidget skin;
    public SpriteRenderer[] images;
    public ScrollListener scrollListener;
    public ViewportCamera extra;
    public Renderer overlay;
    public ScaledViewport screen;
    public ConfigSink handler;
    public boolean upPressed;
    public boolean rightPressed;
    public boolean downPressed;
    public boolean leftPressed;
    /**
     * Holds the last state sent for each key. Index 0 is the A pad, index 1 the B pad, and indexes
     * 2 to 5 are the four direction flags in declaration order. A key is sent only when its flag
     * differs from the stored value.
     */
    public boolean[] sentState = new boolean[6];
    public boolean compact;

    public StickController(ClientHolder host) {
        Preferences preferences = ClientSettings.preferences;
        position = new Vector2();
        this.host = host;
    }

    // Re-layouts every visual element based on the current config-driven scale.
    public final void updateLayout() {
        screen.resize(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());

        compact = ClientSettings.abReversed;

        scale = ClientSettings.abScale;

        sizeFactor = ClientSettings.dpadScale;
        // The stick is a square of side 250 × dpadScale, so a scale of 1.2 gives 300.
        deadzone.setBounds(25f, 25f, 250f * sizeFactor, 250f * sizeFactor);

        // The deadzone is half the side scaled by dpadDeadzone. A side of 300 gives 150, and a
        // dpadDeadzone of 0.2 gives 30.
        deadzone.setDeadzone(Math.min(250f * sizeFactor / 2f, 250f * sizeFactor / 2f) * ClientSettings.dpadDeadzone);
        leftPad.setSize(120f * scale, 120f * scale);
        rightPad.setSize(120f * scale, 120f * scale);
        deadzone.setPosition(100f, (int) screen.contentHeight - deadzone.height - 100f);

        if (!ClientSettings.abReversed) {
            // With contentWidth 1280 and abScale 1, both pads are 120 wide. The left pad then sits
            // at x = 1280-120-30-120-150 = 860 and the right pad at x = 1010. The reversed branch
            // swaps these spots and bases both y values on rightPad.height.
            leftPad.setPosition((int) screen.contentWidth - leftPad.width - 30f - rightPad.width - 150f, (int) screen.contentHeight - 220);
            rightPad.setPosition((int) screen.contentWidth - rightPad.width - 30f - 120f, (int) screen.contentHeight - 220);
        } else {
            rightPad.setPosition((int) screen.contentWidth - rightPad.width - 30f - rightPad.width - 150f, (int) screen.contentHeight - 120 - rightPad.height);
            leftPad.setPosition((int) screen.contentWidth - leftPad.width - 30f - 120f, (int) screen.contentHeight - 120 - rightPad.height);
        }
    }

    public final void refreshInput() {
        // Pad presses count only while touching is true.
        boolean aPressed = (touching) && (leftPad.isPressed());
        boolean bPressed = (touching) && (rightPad.isPressed());
        if (sentState[0] != aPressed) {
            sentState[0] = aPressed;
            ClientContext.input.setKeyState(ClientSettings.keyA, aPressed);
        }
        if (sentState[1] != bPressed) {
            sentState[1] = bPressed;
            ClientContext.input.setKeyState(ClientSettings.keyB, bPressed);
        }

        // All four direction flags are cleared on each call. At most one is set again below,
        // because the chain stops at its first match.
        upPressed = false;
        rightPressed = false;
        downPressed = false;
        leftPressed = false;

        if (touching) {
            stickVector.x = deadzone.knobOffset.x;
            stickVector.y = deadzone.knobOffset.y;
            // Radians are converted to degrees, and negative results are wrapped into 0 to 360. A
            // knob offset of (0, -1) gives -90, which becomes 270.
            angle = (float) Math.atan2(stickVector.y, stickVector.x) * 57.295776f;
            if (angle < 0f) {
                angle += 360f;
            }
        } else {
            angle = 0f;
        }
        // An angle of exactly 0 skips direction selection. This covers not touching as well as an
        // offset of (0, 0) or one lying on the positive x axis.
        if (angle > 0f) {
            if (isDirectionHeld(ClientSettings.keyDown)) {
                rightPressed = true;
                sector = 3;
                skin.drawable = images[3];
            } else if (isDirectionHeld(ClientSettings.keyLeft)) {
                downPressed = true;
                sector = 2;
                skin.drawable = images[1];
            } else if (isDirectionHeld(ClientSettings.keyRight)) {
                sector = 1;
                leftPressed = true;
                skin.drawable = images[2];
            } else if (isDirectionHeld(ClientSettings.keyUp)) {
                sector = 0;
                upPressed = true;
                skin.drawable = images[4];
            }
        }

        // Each flag goes to its key as paired here: upPressed to keyUp, rightPressed to keyDown,
        // downPressed to keyLeft and leftPressed to keyRight.
        if (sentState[2] != upPressed) {
            sentState[2] = upPressed;
            ClientContext.input.setKeyState(ClientSettings.keyUp, upPressed);
        }
        if (sentState[3] != rightPressed) {
            sentState[3] = rightPressed;
            ClientContext.input.setKeyState(ClientSettings.keyDown, rightPressed);
        }
        if (sentState[4] != downPressed) {
            sentState[4] = downPressed;
            ClientContext.input.setKeyState(ClientSettings.keyLeft, downPressed);
        }
        if (sentState[5] != leftPressed) {
            sentState[5] = leftPressed;
            ClientContext.input.setKeyState(ClientSettings.keyRight, leftPressed);
        }
        if ((!rightPressed) && (!upPressed) && (!downPressed) && (!leftPressed)) {
            // With no direction held, the neutral image is shown and sector becomes -1. The next
            // isDirectionHeld call therefore uses no margin.
            skin.drawable = images[0];
            sector = -1;
            sentState[2] = false;
            sentState[3] = false;
            sentState[4] = false;
            sentState[5] = false;
        }
    }

    // The currently held sector gets a wider angle range so the direction does not flicker at its borders.
    public final boolean isDirectionHeld(int direction) {
        // The margin applies only while some sector is held. For a held sector its range grows by
        // the margin on both sides, and the unconditional range shrinks by it.
        int stickyMargin = sector == -1 ? 0 : ClientSettings.stickyDirectionalsStrength;
        // With a margin of 10, a held sector 3 accepts angles from 36 to 145. From any other state
        // the angle must fall between 55 and 126. With no margin the range is 45 to 136, which
        // overlaps the keyRight range at 45 and 46. Because refreshInput checks keyDown first,
        // those angles resolve to keyDown.
        if ((direction == ClientSettings.keyDown) && (((sector == 3) && (angle >= 46 - stickyMargin) && (angle <= 135 + stickyMargin)) || ((angle >= 45 + stickyMargin) && (angle <= 136 - stickyMargin)))) {
            return true;
        }
        if ((direction == ClientSettings.keyLeft) && (((sector == 2) && (angle >= 136 - stickyMargin) && (angle <= 225 + stickyMargin)) || ((angle >= 135 + stickyMargin) && (angle <= 226 - stickyMargin)))) {
            return true;
        }
        // This range wraps through 0. A held sector 1 accepts angles of at least 316 - margin or
        // at most 45 + margin.
        if ((direction == ClientSettings.keyRight) && (((sector == 1) && ((angle >= 316 - stickyMargin) || (angle <= 45 + stickyMargin))) || ((angle >= 315 + stickyMargin) || (angle <= 46 - stickyMargin)))) {
            return true;
        }
        return (direction == ClientSettings.keyUp) && (((sector == 0) && (angle >= 226 - stickyMargin) && (angle <= 315 + stickyMargin)) || ((angle >= 225 + stickyMargin) && (angle <= 316 - stickyMargin)));
    }
}
