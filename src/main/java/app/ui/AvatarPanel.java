/*
 * Window that shows a texture with a title naming accType, a hint and a text input, and records
 * when it opened. Its clock is System.currentTimeMillis, not TimeState.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * Shows a picture the server took and asks the player to type what it shows before the time runs
 * out. The HUD reuses an open panel for the next picture.
 */
public class AvatarPanel extends WindowWidget {
    public Texture texture;
    public final byte accType;
    public final Label titleLabel = new Label();
    public final Preview preview = new Preview();
    public final Label hintLabel = new Label();
    public final TextInput input = new TextInput();
    /**
     * startTime is taken when the panel is built. With a duration of 45000 ms, the time runs out
     * 45 seconds later.
     */
    public long startTime = System.currentTimeMillis();
    public long duration = 45000L;

    public AvatarPanel(final Texture texture, final byte accType) {
        this.texture = texture;
        this.accType = accType;
        this.setName("avatar-check");
        // accType is passed as text into format string 70.
        this.titleLabel.setText(Strings4.format(70, "" + accType));
        this.preview.image.setImage(texture);
        this.hintLabel.setText(Strings4.getString(69));
        this.addChild(this.titleLabel);
        this.addChild(this.preview);
        this.addChild(this.hintLabel);
        this.addChild(this.input);
    }

    /** The frame around the picture. */
    public static final class Preview extends Widget {
        public final Picture image = new Picture();

        public Preview() {
            this.addChild(this.image);
        }
    }

    /** One texture, shown at its own size. */
    public static final class Picture extends Widget {
        public Texture texture;

        /**
         * The widget takes the texture's own size, so a null texture throws NullPointerException
         * here.
         */
        public void setImage(final Texture texture) {
            this.texture = texture;
            this.setSize(texture.getWidth(), texture.getHeight());
        }
    }
}
