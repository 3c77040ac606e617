package app.ui;

public abstract class SpriteFactory {
    public static SpriteImage create(Frame frame) {
        // A null frame yields null instead of a sprite.
        if (frame == null) return null;
        return new SpriteImage(GameClient.clientHolder.context,
                frame.texture, frame.getOffset(),
                Math.round(frame.scale * frame.texture.getHeight()),
                frame.originX, frame.originY,
                frame.texture.getWidth(), frame.texture.getHeight(),
                ColorValue.WHITE);
    }
}
