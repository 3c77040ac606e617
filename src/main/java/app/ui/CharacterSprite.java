package app.ui;

import java.util.ArrayList;

/**
 * The Class CharacterSprite.
 */
public final class CharacterSprite {

    /**
     * The state.
     */
    public byte state;

    /**
     * The x offset.
     */
    public short xOffset;

    /**
     * The y offset.
     */
    public short yOffset;

    /**
     * The frame.
     */
    public short frame;

    /**
     * The alt frame.
     */
    public short altFrame;

    /**
     * The frame delay.
     */
    public short frameDelay;

    /**
     * The frame list.
     */
    public short[] frameList;

    /**
     * The up animation.
     */
    public MapAction upAnimation;

    /**
     * The down animation.
     */
    public MapAction downAnimation;

    /**
     * The left animation.
     */
    public MapAction leftAnimation;

    /**
     * The right animation.
     */
    public MapAction rightAnimation;

    /**
     * The pending events.
     */
    public ArrayList pendingEvents;

    /**
     * Instantiates a new character sprite.
     */
    public CharacterSprite() {
        super();
        // A new sprite starts with a frame delay of 10 and the walk animations for all four
        // directions.
        frameDelay = 10;
        upAnimation = MapAction.nds_walk_12_up;
        downAnimation = MapAction.nds_walk_12_down;
        leftAnimation = MapAction.nds_walk_12_left;
        rightAnimation = MapAction.nds_walk_12_right;
        pendingEvents = new ArrayList();
    }

    /**
     * Gets the active frame.
     * 
     * @return the active frame
     */
    public final short getActiveFrame() {
        // Any non-zero state selects altFrame, not just 1.
        return state == 0 ? frame : altFrame;
    }
}
