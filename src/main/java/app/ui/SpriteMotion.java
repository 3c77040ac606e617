/*
 * Moves the sprite by its walkers, then draws it once per render.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A sprite that its walkers move: each render steps every walker and draws the sprite where the
 * last one stands.
 */
public final class SpriteMotion {
    public final Sprite sprite;
    public final ArrayList<PathWalker> walkers = new ArrayList<>();

    public SpriteMotion(Sprite sprite) {
        this.sprite = sprite;
    }

    public void render(Renderer renderer) {
        for (PathWalker walker : this.walkers) {
            walker.tick();
            // Each walker overwrites the position, so only the last one counts; all are still
            // ticked, and with no walkers the sprite is drawn where it already was.
            this.sprite.x = walker.getTileX();
            this.sprite.y = walker.getTileY();
        }
        this.sprite.drawAt(renderer, this.sprite.x, this.sprite.y);
    }
}
