/*
 * Holds a texture list and a font container, both created empty at construction; dispose releases
 * nothing.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

public class GameAssets implements Disposable
{
    public ItemList textures;
    public ObjectCopier fonts;
    
    public GameAssets() {
        this.textures = new ItemList();
        this.fonts = new ObjectCopier();
    }
    
    @Override
    public void dispose() {
    }
}
