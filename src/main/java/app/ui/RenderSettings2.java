/*
 * Groups six float settings and eight SpriteRenderer slots; unset slots stay null and unset floats
 * stay 0.
 */
package app.ui;

public class RenderSettings2 {
    public float opacity;
    public float shininess;
    public float scaleX;
    public float scaleY;
    public float depth;
    public float bias;
    public SpriteRenderer ambient;
    public SpriteRenderer diffuse;
    public SpriteRenderer specular;
    public SpriteRenderer emissive;
    public SpriteRenderer normal;
    public SpriteRenderer height;
    public SpriteRenderer occlusion;
    public SpriteRenderer roughness;

    public RenderSettings2() {
    }

    /**
     * Only ambient, diffuse and normal are set; the other five renderers stay null and all floats
     * stay 0.
     */
    public RenderSettings2(SpriteRenderer ambient, SpriteRenderer diffuse, SpriteRenderer normal) {
        this.ambient = ambient;
        this.diffuse = diffuse;
        this.normal = normal;
    }

    /**
     * Copies every field, and the renderers are shared by reference with the source.
     */
    public RenderSettings2(RenderSettings2 copy) {
        this.ambient = copy.ambient;
        this.diffuse = copy.diffuse;
        this.specular = copy.specular;
        this.emissive = copy.emissive;
        this.normal = copy.normal;
        this.height = copy.height;
        this.occlusion = copy.occlusion;
        this.roughness = copy.roughness;
        this.opacity = copy.opacity;
        this.shininess = copy.shininess;
        this.scaleX = copy.scaleX;
        this.scaleY = copy.scaleY;
        this.depth = copy.depth;
        this.bias = copy.bias;
    }
}
