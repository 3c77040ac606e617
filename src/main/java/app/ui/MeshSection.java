/*
 * Pairs one MeshPart with the Texture used to draw it, kept per section in a MaterialPart.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;

/**
 * A section of a model's mesh and the texture its material draws it with, null when untextured.
 */
public final class MeshSection {
    public MeshPart mesh;
    public Texture texture;
}
