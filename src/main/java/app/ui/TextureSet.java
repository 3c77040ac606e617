/*
 * Plain holder naming a texture set and its diffuse, normal and specular lists.
 */
package app.ui;

public final class TextureSet {
   public String name;
   public ObjectList diffuse;
   public ObjectList normal;
   public ObjectList specular;
}
