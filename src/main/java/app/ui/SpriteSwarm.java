/*
 * Draws its animated sprites on each call and removes those whose animation has ended.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Animated sprites drawn together; each is dropped once its animation has ended.
 */
public class SpriteSwarm {
    public final ArrayList<AnimatedSprite> particles;

    public SpriteSwarm(int capacity) {
        this.particles = new ArrayList<>(capacity);
    }

    public void draw(Renderer renderer) {
        // Walking backwards lets remove(i) drop an entry without skipping the next one; a sprite
        // is removed only when it is active yet no longer visible, and every other sprite is
        // drawn.
        for (int i = this.particles.size() - 1; i >= 0; --i) {
            AnimatedSprite particle = this.particles.get(i);
            if (particle.isActive() && !particle.isVisible()) {
                this.particles.remove(i);
            } else {
                particle.draw(renderer);
            }
        }
    }
}
