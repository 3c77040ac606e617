/*
 * A lazily built singleton that hands out Frames for small icons. Its constructor creates one 1x1
 * RGBA8888 texture. It wraps that texture in a separate Frame for every slot of three arrays (256
 * code icons, 16 fixed frames, 2 bonus regions) and for each named frame. Every getter therefore
 * returns a Frame over that same texture, taking it from an array by the code's low byte or by a
 * fixed position from 0 to 15.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * The small icons of the battle, party and item screens: status, type and language icons by code,
 * risk levels, marks and arrows. Their art is not part of this client, so each icon is a blank
 * placeholder on one blank texture, made the first time the set is asked for.
 */
public final class StatusIconSet {
    /**
     * Null until the first getInstance call; after that, the one set that every caller shares.
     */
    private static StatusIconSet instance;
    public final Texture blank;
    public final Frame[] icons = new Frame[256];
    public final Frame[] frames = new Frame[16];
    public final Frame[] bonusRegions = new Frame[2];
    public final Frame itemTexture;
    public final Frame flagTexture;
    public final Frame skillFrame;
    public final Frame bonusFrame;
    public final Frame unknownIcon;
    public final Frame edge;
    /** The puzzle screen's icon and its star marks. */
    public final Frame icon;
    public final Frame star;
    public String language = "";

    private StatusIconSet() {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        this.blank = new Texture(pixmap);
        // The texture has already taken the pixmap's pixels, so the pixmap is released at once;
        // the texture stays with the set.
        pixmap.dispose();
        // Each slot gets a separate Frame object, but all of them share the one texture.
        fill(this.icons);
        fill(this.frames);
        fill(this.bonusRegions);
        this.itemTexture = new Frame(this.blank);
        this.flagTexture = new Frame(this.blank);
        this.skillFrame = new Frame(this.blank);
        this.bonusFrame = new Frame(this.blank);
        this.unknownIcon = new Frame(this.blank);
        this.edge = new Frame(this.blank);
        this.icon = new Frame(this.blank);
        this.star = new Frame(this.blank);
    }

    private void fill(Frame[] frames) {
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new Frame(this.blank);
        }
    }

    /**
     * The method is synchronized so that two threads asking first at the same time still get one
     * instance. The first call builds a Texture, so it needs the thread that holds the GL context.
     */
    public static synchronized StatusIconSet getInstance() {
        if (instance == null) {
            instance = new StatusIconSet();
        }
        return instance;
    }

    /**
     * The icon of a status, type, language or item code; codes wrap to a byte.
     */
    public final Frame getIcon(int code) {
        // Example: 3 and 259 both give icons[3], and -1 gives icons[255], so any int lands inside
        // the array.
        return this.icons[code & 0xFF];
    }

    public final Frame getPrimary() {
        return this.frames[0];
    }

    public final Frame getSecondary() {
        return this.frames[1];
    }

    public final Frame getActionIcon() {
        return this.frames[2];
    }

    public final Frame defaultRegion() {
        return this.frames[3];
    }

    public final Frame leftArrow() {
        return this.frames[4];
    }

    public final Frame rightArrow() {
        return this.frames[5];
    }

    public final Frame shinyTexture(boolean shiny) {
        return this.frames[shiny ? 7 : 6];
    }

    /**
     * The level mark for a status class from Creature.roundPowerOfTwo.
     */
    public final Frame levelTexture(byte status) {
        // OR-ing in 0x80 caps the trailing-zero count at 7, so the slot is always 8 to 15. Status
        // 4 becomes 0x84, which has two trailing zeros, giving frames[10]. Status 0 gives
        // frames[15], and any odd status gives frames[8].
        return this.frames[8 + Integer.numberOfTrailingZeros(status & 0xFF | 0x80) % 8];
    }

    /**
     * Takes the language's icons; as the art is missing, only the language is kept.
     */
    public final void loadLanguage(String languageCode) {
        this.language = languageCode;
    }
}
