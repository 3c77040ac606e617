/*
 * Builds a complete SceneModel from four corners. A libGDX MeshBuilder makes the quad's mesh,
 * which is wrapped as one MeshPart. That part is shared by a MeshSection in the material list and
 * by a ScenePart in the node tree. Every call makes a new Mesh, node and model.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;

/**
 * Builds one-part models of flat shapes. A quad's corners go counterclockwise from the lower left,
 * its texture spans uScale by vScale of them, and attributes are the vertex usage bits.
 */
public final class MeshBuilder {

    public SceneModel addQuad(float x00, float y00, float z00, float x10, float y10, float z10, float x11, float y11, float z11,
                              float x01, float y01, float z01, float uScale, float vScale, ModelGroup material, int attributes) {
        com.badlogic.gdx.graphics.g3d.utils.MeshBuilder builder = new com.badlogic.gdx.graphics.g3d.utils.MeshBuilder();
        builder.begin(attributes, GL20.GL_TRIANGLES);
        // UVs run from 0 to uScale and vScale, so a scale of 2 covers the quad with two copies of
        // the texture when the texture wraps by repeating.
        builder.setUVRange(0.0F, 0.0F, uScale, vScale);
        // The normal is fixed at +Z whatever the corners are, and the rect adds four vertices and
        // two triangles.
        builder.rect(x00, y00, z00, x10, y10, z10, x11, y11, z11, x01, y01, z01, 0.0F, 0.0F, 1.0F);
        Mesh mesh = builder.end();
        MeshSection section = new MeshSection();
        // The part spans all indices from 0, which is six for one rect.
        section.mesh = new MeshPart("quad", mesh, 0, mesh.getNumIndices(), GL20.GL_TRIANGLES);
        BreedingContext textured = (BreedingContext) material.lookup(BreedingContext.KEY);
        // A material without a BreedingContext leaves the section untextured.
        section.texture = textured == null ? null : textured.descriptor.texture;
        MaterialPart materialPart = new MaterialPart();
        materialPart.material = material;
        materialPart.sections.add(section);
        ScenePart part = new ScenePart();
        // The node's part and the section point at the same MeshPart and material, so both views
        // of the model draw the same geometry.
        part.partMesh = section.mesh;
        part.material = material;
        SceneNode node = new SceneNode();
        node.id = "quad";
        node.parts.add(part);
        SceneModel model = new SceneModel();
        model.rootNodes.add(node);
        model.parts.add(materialPart);
        return model;
    }
}
