/*
 * Keeps the quads passed to draw in call order, repeats included, in a public list that other code
 * can read.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Stand-in for the renderer of the battle field's camera-facing quads (QuadMesh): it gathers the
 * quads handed to it for a pass, but no quad shader is part of the project, so none is drawn.
 */
public final class DrawList {
    public final ArrayList<QuadMesh> quads = new ArrayList<>();

    public void draw(QuadMesh quad) {
        this.quads.add(quad);
    }
}
