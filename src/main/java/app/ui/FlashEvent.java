/*
 * Clears the pending flash flag, then fades the white solid texture from 255 to 0 over 300 ms.
 */
package app.ui;

/**
 * Flashes the screen white, fading out over 300 ms; posted when a shot is fired on the map.
 */
public final class FlashEvent implements Runnable {
    @Override
    public final void run() {
        GameClient.screenEffects.flashPending = false;
        SolidTextures.getInstance().white.fadeTo(255, 0, 300);
    }
}
