/*
 * Pairs one material with the list of mesh sections that are drawn using it.
 */
package app.ui;

/**
 * A material of a model with the mesh sections drawn with it.
 */
public final class MaterialPart {
    public ModelGroup material;
    public final ActorList sections = new ActorList();
}
