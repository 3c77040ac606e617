/*
 * One shared instance is also reachable as DEFAULT and icon. Its constructor fills its arrays with
 * the placeholder texture, so no lookup yields null. Every sprite method returns a fresh
 * single-entry array holding the blank frame, whatever its argument.
 */
package app.ui;

import java.util.Arrays;

/**
 * The small images of the contest and progress screens: the trophies of a contest's rows, a
 * gauge's fill and pass marks in their three states (empty, done, pending), the HP bar's frames
 * and a ticking counter's icon. Their art is not part of this client, so each image is a blank
 * placeholder.
 */
public final class Trophies {
    /**
     * DEFAULT and icon read instance after it is assigned, so all three names refer to one object.
     */
    public static final Trophies instance = new Trophies(), DEFAULT = instance, icon = instance;

    /** The trophies that a contest row shows, by image index. */
    public final TextureRegionAsset[] frames = new TextureRegionAsset[1];

    /** The contest stage's images: its five slot frames, header, condition icons, command bar, menu panel and cursor. */
    public final TextureRegionAsset[] slotFrames = new TextureRegionAsset[5];
    /**
     * One entry per ContestCategory value, so an index taken from a category's position stays in
     * range.
     */
    public final TextureRegionAsset[] itemFrames = new TextureRegionAsset[ContestCategory.VALUES.length];
    /**
     * All four names hold the same placeholder object.
     */
    public final TextureRegionAsset headerFrame = TextureRegionAsset.placeholder, commandBarFrame = headerFrame, menuPanelFrame = headerFrame, cursorFrame = headerFrame;

    private Trophies() {
        Arrays.fill(this.frames, TextureRegionAsset.placeholder);
        Arrays.fill(this.slotFrames, TextureRegionAsset.placeholder);
        Arrays.fill(this.itemFrames, TextureRegionAsset.placeholder);
    }

    private static SpriteFrame[] blank() {
        // A new array on each call, so a caller that changes it touches no other caller's copy.
        return new SpriteFrame[] {SpriteFrame.blankFrame};
    }

    /** The frames of the icon. */
    public SpriteFrame[] frames() {
        return blank();
    }

    /** The HP bar's frame of the given number. */
    public SpriteFrame[] getFrame(int number) {
        return blank();
    }

    /** A gauge's fill mark in the given state: 0 empty, 1 done, 2 pending. */
    public SpriteFrame[] fillIcons(int state) {
        return blank();
    }

    /** A gauge's pass mark in the given state: 0 empty, 1 done, 2 pending. */
    public SpriteFrame[] passIcons(int state) {
        return blank();
    }
}
