/*
 * Records draw calls instead of rendering them. A device links one colour state to one batch, and
 * the batch logs each quad as a Submitted record holding the colour and state current at the call.
 * Tile size is fixed at construction, and the quad list only grows.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Stand-in for the render device that surface paints draw on, which no file holds: its textures
 * are tiles of one size. The device keeps the colour it was set to, and its batch keeps the quads
 * submitted to it, each with the colour and the batch state it came in; nothing is drawn.
 */
public final class RenderView {
    public final int tileWidth, tileHeight;
    public final Device device = new Device();

    public RenderView(int tileWidth, int tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    public static final class Device {
        public final ColorState state = new ColorState();
        /**
         * The batch gets the same ColorState object, so a colour set on the device applies to
         * every later draw.
         */
        public final Batch batch = new Batch(this.state);
    }

    public static final class ColorState {
        public ColorValue color = ColorValue.WHITE;

        public void setColor(ColorValue color) {
            this.color = color;
        }
    }

    public static final class Batch {
        public final ColorState colors;
        public PathOptions state;
        public final ArrayList<Submitted> quads = new ArrayList<>();

        Batch(ColorState colors) {
            this.colors = colors;
        }

        public void setState(PathOptions state) {
            this.state = state;
        }

        public void draw(int x, int y, int width, int height) {
            // Colour and state are captured at call time. After setColor(RED) then draw(0, 0, 16,
            // 16), a later setColor(WHITE) leaves that entry RED. state stays null until setState
            // is called.
            this.quads.add(new Submitted(x, y, width, height, this.colors.color, this.state));
        }
    }

    public record Submitted(int x, int y, int width, int height, ColorValue color, PathOptions state) {
    }
}
