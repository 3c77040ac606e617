/*
 * Wraps a frame's texture region as a white-tinted SpriteImage, turning normalized u and v into
 * pixel offsets; a null frame gives null.
 */
package app.ui;

public abstract class SpriteFactory {
    public static SpriteImage create(Frame frame) {
        if (frame == null) return null;
        // For example, u of 0.25 on a 512-wide texture rounds to an x offset of 128.
        return new SpriteImage(GameClient.clientHolder.renderer,
                frame.texture, Math.round(frame.u * frame.texture.getWidth()),
                Math.round(frame.v * frame.texture.getHeight()),
                frame.regionWidth, frame.regionHeight,
                frame.texture.getWidth(), frame.texture.getHeight(),
                ColorValue.WHITE);
    }
}
