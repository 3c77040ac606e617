/*
 * A rotatable puzzle tile drawn as two stacked libGDX sprites on its owning PuzzleScreen. The
 * constructor turns both pixmaps into textures, wraps each in a SpriteLabel added to the screen,
 * derives a home cell from the tile's variant and then calls initFromVariant. That method uses the
 * screen's layout variant to move the tile to a scrambled cell and angle, or to lock it as
 * finished. rotate turns unlocked tiles in 90-degree steps, update lays both sprites out from the
 * current cell (or the cursor while selected) and angle, and dispose frees the two textures.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

/**
 * The Class CompassWidget.
 */
public final class CompassWidget implements Disposable {

    /**
     * The variant.
     */
    public final int variant;

    /**
     * The default column.
     */
    public final int defaultColumn;

    /**
     * The default row.
     */
    public final int defaultRow;

    /**
     * The current column.
     */
    public int currentColumn;

    /**
     * The current row.
     */
    public int currentRow;

    /**
     * The front texture.
     */
    public final Texture frontTexture;

    /**
     * The back texture.
     */
    public final Texture backTexture;

    /**
     * The front sprite.
     */
    public SpriteLabel frontSprite;

    /**
     * The back sprite.
     */
    public SpriteLabel backSprite;

    /**
     * The parent screen.
     */
    public final PuzzleScreen owner;

    /**
     * The angle.
     */
    public float angle;

    /**
     * The finished.
     */
    public boolean finished;

    /**
     * Instantiates a new compass widget.
     * 
     * @param puzzleScreen
     *            the puzzle screen
     * @param variant
     *            the variant
     * @param pmForeground
     *            the pm foreground
     * @param pmBackground
     *            the pm background
     */
    public CompassWidget(PuzzleScreen puzzleScreen, int variant, Pixmap pmForeground, Pixmap pmBackground) {
        super();
        // owner must be set before initFromVariant runs, since that method reads owner.variant to
        // choose the layout.
        owner = puzzleScreen;
        angle = 0;
        // Cleared here so that only initFromVariant decides which tiles start locked.
        finished = false;

        this.variant = variant;
        // The home cell packs variants four per row: variant 5 gives column 5 % 4 + 2 = 3 and row
        // 5 / 4 + 1 = 2, so variants 0 to 15 cover columns 2 to 5 and rows 1 to 4.
        currentColumn = defaultColumn = variant % 4 + 2;
        currentRow = defaultRow = variant / 4 + 1;

        // Each widget owns both textures, and they are released in dispose.
        frontTexture = new Texture(pmForeground);
        backTexture = new Texture(pmBackground);

        frontSprite = new SpriteLabel();
        frontSprite.init();
        // The textures must exist before they are handed to the sprite helpers, hence their
        // creation above.
        frontSprite.getSpriteHelper().setTextures(frontTexture);
        this.owner.addChild(frontSprite);

        backSprite = new SpriteLabel();
        backSprite.init();
        backSprite.getSpriteHelper().setTextures(backTexture);
        this.owner.addChild(backSprite);

        // Runs last so that a scrambled start overrides the home cell just assigned; tiles that
        // are not scrambled keep their home cell and are marked finished.
        initFromVariant();
    }

    /**
     * Rotate.
     * 
     * @param cw
     *            the cw
     * @param clockwise
     *            whether to turn clockwise
     */
    public static void rotate(CompassWidget cw, boolean clockwise) {
        // Locked tiles ignore rotation requests, so a finished tile keeps its angle.
        if (!cw.finished) {
            if (clockwise) {
                cw.angle += 90;
            } else {
                cw.angle -= 90;
            }

            // Keeps angle in [0, 360): clockwise from 270 reaches 360 and wraps to 0, the tolerant
            // isEqual check also catches float drift just under 360, and anything above 360 is
            // reset to 0.
            if (MathUtils.isEqual(360.0f, cw.angle) || cw.angle > 360.0f) {
                cw.angle = 0.0f;
            }

            // Counter-clockwise from 0 gives -90, which this shifts to 270.
            if (cw.angle < 0.0f) {
                cw.angle = cw.angle + 360.0f;
            }

        }
    }

    /**
     * Update.
     */
    public final void update() {
        int drawColumn = currentColumn;
        int drawRow = currentRow;
        // Render scale only; it is enlarged below for the selected tile, while the layout size
        // keeps using the unscaled owner.scale.
        float scale = owner.scale;

        int delta = 0;
        int delta2 = owner.centerOffsetX();

        // The selected tile follows the cursor cell, is drawn 10% larger and is shifted by 5% of a
        // cell on both axes; with owner.scale 2, delta = (int)(2 * -32 * 0.05) = (int)(-3.2) = -3.
        if (this == owner.selectedTile) {
            scale = 1.1f * scale;
            drawColumn = owner.cursorX;
            drawRow = owner.cursorY;

            delta = (int) (owner.scale * -32 * 0.05);
        }

        // Each cell is 32 units times owner.scale; x also gets the screen's horizontal offset
        // delta2, while y gets none.
        frontSprite.setSize(32 * owner.scale, 32 * owner.scale);

        frontSprite.setPosition(owner.getBoardX() + drawColumn * 32 * owner.scale + delta + delta2, owner.getBoardY() + drawRow * 32 * owner.scale + delta);

        // The angle and the possibly enlarged scale are applied through the sprite helper, not the
        // label.
        ItemDrawList sh = frontSprite.spriteHelper;
        sh.scale = scale;
        sh.rotation = angle;

        backSprite.setSize(32 * owner.scale, 32 * owner.scale);

        backSprite.setPosition(owner.getBoardX() + drawColumn * 32 * owner.scale + delta + delta2, owner.getBoardY() + drawRow * 32 * owner.scale + delta);

        sh = backSprite.spriteHelper;
        sh.scale = scale;
        sh.rotation = angle;
        // Only the back sprite takes the screen's fadeOverlay color filter; the front is left
        // unfiltered.
        sh.setColorFilter(owner.fadeOverlay);
    }

    /**
     * Inits the variant. Tiles without a scrambled start position are locked.
     */
    public final void initFromVariant() {
        // owner.variant picks one of four board layouts; any other value leaves every tile at its
        // home cell, angle 0 and unlocked.
        switch (owner.variant) {
        case 0: {
            switch (variant) {
            // Every start cell listed in these layouts has column 1 or 6 or row 0 or 5, so it lies
            // outside the home range of columns 2 to 5 and rows 1 to 4.
            case 1:
                currentColumn = 1;
                currentRow = 4;
                angle = 270;
                break;
            case 5:
                currentColumn = 1;
                currentRow = 1;
                angle = 90;
                break;
            case 8:
                currentColumn = 5;
                currentRow = 5;
                angle = 90;
                break;
            case 10:
                currentColumn = 6;
                currentRow = 2;
                angle = 180;
                break;
            // Unlisted tiles stay at their home cell and angle 0 and are locked, so rotate ignores
            // them.
            default:
                finished = true;
                break;
            }
        }
            // The inner cases end with their own break, so this outer break is what stops
            // fall-through into the next layout.
            break;
        case 1: {
            switch (variant) {
            case 0:
                currentColumn = 3;
                currentRow = 5;
                angle = 180;
                break;
            case 1:
                currentColumn = 1;
                currentRow = 3;
                angle = 270;
                break;
            case 4:
                currentColumn = 5;
                currentRow = 5;
                angle = 90;
                break;
            case 5:
                currentColumn = 6;
                currentRow = 4;
                angle = 180;
                break;
            case 9:
                currentColumn = 2;
                currentRow = 0;
                angle = 270;
                break;
            case 13:
                currentColumn = 4;
                currentRow = 0;
                angle = 180;
                break;
            case 15:
                currentColumn = 6;
                currentRow = 2;
                angle = 270;
                break;
            default:
                finished = true;
                break;
            }
        }
            break;
        case 2: {
            switch (variant) {
            case 0:
                currentColumn = 1;
                currentRow = 4;
                angle = 270;
                break;
            case 6: {
                currentColumn = 2;
                currentRow = 5;
                angle = 180;
            }
                break;
            // Angle 0 here means this tile is scrambled by its cell alone.
            case 7: {
                currentColumn = 1;
                currentRow = 3;
                angle = 0;
            }
                break;
            case 8:
                currentColumn = 1;
                currentRow = 1;
                angle = 0;
                break;
            case 9:
                currentColumn = 5;
                currentRow = 0;
                angle = 0;
                break;
            case 10:
                currentColumn = 3;
                currentRow = 0;
                angle = 90;
                break;
            case 11:
                currentColumn = 3;
                currentRow = 5;
                angle = 90;
                break;
            case 12:
                currentColumn = 6;
                currentRow = 3;
                angle = 270;
                break;
            case 13:
                currentColumn = 6;
                currentRow = 2;
                angle = 180;
                break;
            default:
                finished = true;
                break;
            }
        }
            break;
        case 3: {
            switch (variant) {
            case 0:
                currentColumn = 5;
                currentRow = 0;
                angle = 270;
                break;
            case 1:
                currentColumn = 1;
                currentRow = 3;
                angle = 270;
                break;
            case 4:
                currentColumn = 2;
                currentRow = 5;
                angle = 180;
                break;
            case 8:
                currentColumn = 3;
                currentRow = 0;
                angle = 0;
                break;
            case 9:
                currentColumn = 6;
                currentRow = 2;
                angle = 270;
                break;
            case 10:
                currentColumn = 6;
                currentRow = 4;
                angle = 270;
                break;
            case 12:
                currentColumn = 1;
                currentRow = 2;
                angle = 180;
                break;
            case 13:
                currentColumn = 4;
                currentRow = 0;
                angle = 270;
                break;
            case 14:
                currentColumn = 1;
                currentRow = 1;
                angle = 180;
                break;
            case 7:
                currentColumn = 3;
                currentRow = 5;
                angle = 90;
                break;
            // This layout also resets cell and angle explicitly; when called from the constructor
            // these repeat the values already set, while on a later call they restore the home
            // state.
            default: {
                currentColumn = defaultColumn;
                currentRow = defaultRow;
                angle = 0;
                finished = true;
            }
                break;
            }
        }
            break;
        default:
            break;
        }
    }

    /**
     * Dispose.
     */
    @Override
    public final void dispose() {
        // Only the textures are freed; the sprites stay attached to the owner screen.
        frontTexture.dispose();
        backTexture.dispose();
    }

}
