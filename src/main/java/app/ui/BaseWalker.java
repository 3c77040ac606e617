/*
 * isReady adds a frame only while moving is set, so ticks counts the ready checks made while
 * moving. tick reads the position through the getters rather than the fields.
 */
package app.ui;

/**
 * Moves a sprite along a course of its own: its driver runs tick each frame, which puts the sprite
 * at the walker's tile. isReady tells whether the walker moves at all, and counts the frames it
 * moves in ticks.
 */
public abstract class BaseWalker {
    public final Sprite sprite;
    public int tileX;
    public int tileY;
    public int ticks;
    public boolean moving;
    public boolean repeat;

    public BaseWalker(Sprite sprite, int tileX, int tileY) {
        this.sprite = sprite;
        this.tileX = tileX;
        this.tileY = tileY;
    }

    public boolean isReady() {
        if (this.moving) {
            this.ticks++;
        }
        return this.moving;
    }

    public void tick() {
        // Going through getTileX and getTileY lets a subclass report a position other than the
        // stored tile, and the values are copied onto the sprite with no scaling.
        this.sprite.x = this.getTileX();
        this.sprite.y = this.getTileY();
    }

    public int getTileX() {
        return this.tileX;
    }

    public int getTileY() {
        return this.tileY;
    }
}
