/*
 * Loads a puzzle minigame's art from one pack into textures and frames, holds its reels and two
 * score counters, and runs spin animations on the shared tween manager. The constructor fills
 * every frame, reel and counter that prepareReels, runSpinSequence and drawPlayerScore read, so it
 * must finish first, and dispose releases the textures it made. runSpinSequence ends in
 * advanceRound, which moves the shared game state to a new board and resets every reel, while
 * isBusy reports whether a reel is still animating or a score has not caught up.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public final class PuzzleRenderer implements Disposable {
    /**
     * Drawing surface for the digit glyphs, disposed with the screen.
     */
    public Renderer canvas;
    /**
     * Shared puzzle state: the board navigator, cursor row and column, the state level, the streak
     * in rowOffset and the score in lastMode.
     */
    public MenuCursor gameState;
    /**
     * Two counters; isBusy compares each one's displayed value with its target step.
     */
    public ScoreCounter[] players;
    public Texture symbolAtlas;
    public Texture digitAtlas;
    public Texture panelTexture;
    public Texture bannerTexture;
    public Frame[] smallIcons;
    public Frame[] iconRow;
    public Frame[] digitGlyphs;
    public Texture[] thumbnails;
    public Frame[][] buttonFrames;
    /**
     * The level given to the constructor.
     */
    public int variant;
    /**
     * Zero until the constructor's last step reads it from the bag flags.
     */
    public short configValue;
    /**
     * Twenty-five reels; each knows its index and the stage that runSpinSequence groups it by.
     */
    public Reel[] sprites;

    /**
     * Each entry's last value equals 2 to the power of its first value times 3 to the power of its
     * second, e.g. {2, 2, 6, 36} gives 4 * 9 = 36. The last values rise across the whole table.
     */
    public static final int[][][] PAYOUT_TABLE = {new int[][]{new int[]{3, 1, 6, 24}, new int[]{0, 3, 6, 27}, new int[]{5, 0, 6, 32}, new int[]{2, 2, 6, 36}, new int[]{4, 1, 6, 48}}, new int[][]{new int[]{1, 3, 7, 54}, new int[]{6, 0, 7, 64}, new int[]{3, 2, 7, 72}, new int[]{0, 4, 7, 81}, new int[]{5, 1, 7, 96}}, new int[][]{new int[]{2, 3, 8, 108}, new int[]{7, 0, 8, 128}, new int[]{4, 2, 8, 144}, new int[]{1, 4, 8, 162}, new int[]{6, 1, 8, 192}}, new int[][]{new int[]{3, 3, 8, 216}, new int[]{0, 5, 8, 243}, new int[]{8, 0, 10, 256}, new int[]{5, 2, 10, 288}, new int[]{2, 4, 10, 324}}, new int[][]{new int[]{7, 1, 10, 384}, new int[]{4, 3, 10, 432}, new int[]{1, 5, 10, 486}, new int[]{9, 0, 10, 512}, new int[]{6, 2, 10, 576}}, new int[][]{new int[]{3, 4, 10, 648}, new int[]{0, 6, 10, 729}, new int[]{8, 1, 10, 768}, new int[]{5, 3, 10, 864}, new int[]{2, 5, 10, 972}}, new int[][]{new int[]{7, 2, 10, 1152}, new int[]{4, 4, 10, 1296}, new int[]{1, 6, 13, 1458}, new int[]{9, 1, 13, 1536}, new int[]{6, 3, 10, 1728}}, new int[][]{new int[]{0, 7, 10, 2187}, new int[]{8, 2, 10, 2304}, new int[]{5, 4, 10, 2592}, new int[]{2, 6, 10, 2916}, new int[]{7, 3, 10, 3456}}};

    public PuzzleRenderer(int level) {
        this.canvas = new Renderer();
        this.smallIcons = new Frame[4];
        this.iconRow = new Frame[10];
        this.digitGlyphs = new Frame[10];
        this.configValue = 0;
        this.thumbnails = new Texture[40];
        this.buttonFrames = new Frame[4][];
        this.sprites = new Reel[25];
        this.players = new ScoreCounter[2];
        this.gameState = new MenuCursor();
        this.variant = level;

        // Reels and player slots are created before any textures and receive this screen under
        // construction.
        for (int index = 0; index < this.sprites.length; index++) {
            this.sprites[index] = new Reel(this, index);
        }

        for (int index = 0; index < this.players.length; index++) {
            this.players[index] = new ScoreCounter(this, index);
        }

        // All art comes from one pack: entries 0, 1 and 10 as ProfileKey palettes, 2, 3 and 11 as
        // PaletteBanks, 4 and 6 as LayerBanks and 12 as a FrameLayout.
        PackFile resourcePack = new PackFile(GameClient.loginState.rom.getManager().getEntry("/a/2/6/4"));
        ProfileKey symbolCodec = new ProfileKey(resourcePack.getEntry(0));
        ProfileKey digitCodec = new ProfileKey(resourcePack.getEntry(1));
        ProfileKey imageCodec = new ProfileKey(resourcePack.getEntry(10));
        PaletteBank symbolPalette = new PaletteBank(resourcePack.getEntry(2), true);
        LayerBank symbolLayer = new LayerBank(resourcePack.getEntry(4), true);
        PaletteBank digitPalette = new PaletteBank(resourcePack.getEntry(3), true);
        LayerBank digitLayer = new LayerBank(resourcePack.getEntry(6), true);
        // Each intermediate image is disposed as soon as its texture is created; only textures are
        // kept and then released in dispose().
        Pixmap pixmap = symbolPalette.decode(symbolCodec);
        this.symbolAtlas = new Texture(pixmap);
        pixmap.dispose();
        pixmap = digitPalette.decode(digitCodec);
        this.digitAtlas = new Texture(pixmap);
        pixmap.dispose();

        // Icons are 8x8 cells starting at x = 8. This row sits at y = 8 and iconRow sits at y = 0,
        // so small icon 3 is at (32, 8).
        for (int index = 0; index < this.smallIcons.length; index++) {
            this.smallIcons[index] = new Frame(this.symbolAtlas, 8 + index * 8, 8, 8, 8);
        }

        for (int index = 0; index < this.iconRow.length; index++) {
            this.iconRow[index] = new Frame(this.symbolAtlas, 8 + index * 8, 0, 8, 8);
        }

        // Glyphs are 16x24 at y = 44, indexed by digit value, so digit 9 starts at x = 144.
        // drawPlayerScore relies on this order.
        for (int index = 0; index < this.digitGlyphs.length; index++) {
            this.digitGlyphs[index] = new Frame(this.digitAtlas, index * 16, 44, 16, 24);
        }

        // Each of the four buttons gets five frames. The first three are shared; the last two use
        // the per-button x on rows 24 and 0. The default branch is never reached because the loop
        // only covers 0 to 3.
        for (int index = 0; index < 4; index++) {
            // Button 0 uses x = 88, 1 uses 160, 2 uses 136 and 3 uses 112, so button 1's fourth
            // frame is the 24x24 cell at (160, 24).
            int x;
            switch (index) {
                case 0:
                default:
                    x = 88;
                    break;
                case 1:
                    x = 160;
                    break;
                case 2:
                    x = 136;
                    break;
                case 3:
                    x = 112;
            }

            this.buttonFrames[index] = new Frame[]{new Frame(this.symbolAtlas, 184, 0, 24, 24), new Frame(this.symbolAtlas, 184, 24, 24, 24), new Frame(this.symbolAtlas, 208, 0, 24, 24), new Frame(this.symbolAtlas, x, 24, 24, 24), new Frame(this.symbolAtlas, x, 0, 24, 24)};
        }

        // The symbol layer is drawn with the same palette and bank as the symbol atlas, so both
        // share colours.
        pixmap = symbolLayer.render(symbolCodec, symbolPalette);
        // The rendered layer keeps its width but is copied into an image 200 pixels tall at the
        // origin.
        Pixmap pixmap2 = new Pixmap(pixmap.getWidth(), 200, pixmap.getFormat());
        pixmap2.drawPixmap(pixmap, 0, 0);
        pixmap.dispose();
        this.panelTexture = new Texture(pixmap2);
        pixmap2.dispose();
        pixmap = digitLayer.render(digitCodec, digitPalette);
        // Only an 84-row band of the rendered digit layer, taken from offset 106, is kept for the
        // banner.
        pixmap2 = new Pixmap(pixmap.getWidth(), 84, pixmap.getFormat());
        pixmap2.drawPixmap(pixmap, 0, 106, 256, 84);
        pixmap.dispose();
        this.bannerTexture = new Texture(pixmap2);
        pixmap2.dispose();
        // Thumbnails have their own bank in entry 11, apart from the atlases, and are coloured
        // through palette entry 10.
        PaletteBank imagePalette = new PaletteBank(resourcePack.getEntry(11), true);
        FrameLayout imageLayer = new FrameLayout(resourcePack.getEntry(12), true);

        // Each thumbnail's image is sized from its own frame bounds, so the 40 textures can differ
        // in size.
        for (int index = 0; index < 40; index++) {
            Vector2 size = new Vector2();
            Vector2 offset = new Vector2();
            // measure fills size and offset for this frame; size sets the pixmap's dimensions and
            // offset is passed back to draw.
            imageLayer.measure(index, size, offset);
            pixmap = new Pixmap((int) size.x, (int) size.y, Pixmap.Format.RGBA8888);
            imageLayer.draw(index, imagePalette, imageCodec, pixmap, offset, null);
            this.thumbnails[index] = new Texture(pixmap);
            pixmap.dispose();
        }

        // Released only after all 40 frames are drawn, since each pass of the loop measures and
        // draws from it.
        imageLayer.release();
        this.configValue = GameClient.gameHandle.bagState.fetchFlags((byte)4, (short)1495);
    }

    /**
     * Prepares every reel, then starts a short sequence on the shared tween manager that ends by
     * playing the reel sound; the method returns before the sound plays.
     */
    public void prepareReels() {
        for (Reel sprite : this.sprites) {
            sprite.prepare();
        }

        // The three pauses add up to 0.132 s before the sound plays once.
        ActorBuilder tween = ActorBuilder.create().beginSequence().pushPause(0.033F).pushPause(0.066F).pushPause(0.033F).pushCallback(Callbacks.of(PuzzleRenderer::lockReelsB)).end();
        tween.start(GameClient.clientHolder.tweens);
    }

    /**
     * The screen is busy while any reel tween is unfinished or any player's score differs from its
     * target. In mode 1 the target is lastMode. Otherwise it is the product of the positive scales
     * of disabled cells, e.g. scales 2 and 3 give 6, or 0 when no cell qualifies.
     */
    public boolean isBusy() {
        // A reel with a running tween keeps the screen busy; reels with no tween count as done.
        for (Reel sprite : this.sprites) {
            if (sprite.tween != null && !sprite.tween.isFinished()) {
                return true;
            }
        }

        for (ScoreCounter player : this.players) {
            int step;
            if (player.kind == 1) {
                step = player.owner.gameState.lastMode;
            } else {
                step = 0;
                for (FlagSet cell : player.owner.gameState.navigator.cells) {
                    if (cell.disabled && cell.scale > 0) {
                        if (step == 0) {
                            step = cell.scale;
                        } else {
                            step *= cell.scale;
                        }
                    }
                }
            }

            // Players are checked in order, and the first one whose shown score differs from its
            // step ends the scan.
            if (player.displayed != step) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reels animate in five stages, 0 to 4. Reels in the same stage run in parallel, and a reel
     * with any other stage never animates. Every stage is followed by the sound and a 0.066 s
     * pause, then the round advances.
     */
    public void runSpinSequence() {
        // The builder nests five parallel groups inside one sequence; every beginSequence or
        // beginParallel is closed by an end before start.
        ActorBuilder tween = ActorBuilder.create();
        tween.beginSequence();
        for (int index = 0; index < 5; index++) {
            tween.beginParallel();

            for (Reel sprite : this.sprites) {
                if (sprite.stage == index) {
                    // With reels only in stages 0 and 2, the groups for stages 1, 3 and 4 are
                    // empty but still play the sound and wait, so a spin always has five sounds
                    // and 0.33 s of pauses.
                    sprite.addTweens(tween);
                }
            }

            tween.end();
            tween.pushCallback(Callbacks.of(PuzzleRenderer::lockReelsA));
            tween.pushPause(0.066F);
        }

        // advanceRound is the sequence's last step, so it runs only after every stage group and
        // pause before it.
        tween.pushCallback(Callbacks.of(this::advanceRound));
        tween.end().start(GameClient.clientHolder.tweens);
    }

    /**
     * Board changes only happen while the board has an open empty cell. Reels are reset in every
     * case.
     */
    private void advanceRound(int time, Tween tween) {
        if (this.gameState.navigator.hasOpenEmptyCell()) {
            if (this.gameState.navigator.isSolved()) {
                // This is the same product rule that isBusy uses, so the displayed score can catch
                // up to lastMode.
                int flag = 0;

                for (FlagSet cell : this.gameState.navigator.cells) {
                    if (cell.disabled && cell.scale > 0) {
                        if (flag == 0) {
                            flag = cell.scale;
                        } else {
                            flag *= cell.scale;
                        }
                    }
                }

                // With scales 2 and 3 on qualifying cells, lastMode grows by 6.
                this.gameState.lastMode += flag;
                // The streak grows when at least 7 clues are open and resets otherwise. A streak
                // above 4 jumps straight to state 8; otherwise the state steps up and stops at 8.
                if (this.gameState.navigator.countOpenClues() + 1 > 7) {
                    this.gameState.rowOffset++;
                } else {
                    this.gameState.rowOffset = 0;
                }

                if (this.gameState.rowOffset > 4) {
                    this.gameState.state = 8;
                } else if (this.gameState.state < 8) {
                    this.gameState.state++;
                }
            } else {
                // On failure the state drops to the number of open clues but never below 1, and
                // the streak resets.
                this.gameState.state = Math.max(Math.min(this.gameState.navigator.countOpenClues(), this.gameState.state), 1);
                this.gameState.rowOffset = 0;
            }

            // A fresh board is built for the new state, and the cursor returns to the first row
            // and column.
            this.gameState.navigator = new PuzzleBoard(this.gameState.state, this.gameState);
            this.gameState.column = 0;
            this.gameState.row = 0;
        }

        for (Reel globalCell : this.sprites) {
            // Clearing tween here is what lets isBusy report the reels idle.
            globalCell.spinning = false;
            globalCell.targetState = 0;
            globalCell.remainingFrames = 0;
            globalCell.tween = null;
        }

    }

    public static void lockReelsA(int time, Tween tween) {
        // Both callbacks play the same sound with the same arguments; A follows each spin stage
        // and B ends prepareReels.
        GameClient.audio.play(true, (byte)4, (short)2348, 0.0F);
    }

    public static void lockReelsB(int time, Tween tween) {
        GameClient.audio.play(true, (byte)4, (short)2348, 0.0F);
    }

    @Override
    public void dispose() {
        // Sound is stopped before any texture is released.
        GameClient.audio.stop((byte) 0, (short) 0);
        this.canvas.dispose();
        this.symbolAtlas.dispose();
        this.digitAtlas.dispose();
        this.panelTexture.dispose();
        this.bannerTexture.dispose();
        // Only textures made here are released; the frames point into the atlases and are not
        // disposed on their own.
        Texture[] thumbnail = this.thumbnails;

        for (Texture cell : thumbnail) {
            cell.dispose();
        }

    }

    public MenuCursor getGameState() {
        return this.gameState;
    }

    /**
     * Player 1's score and shown score are set together with lastMode. Player 0 is left unchanged.
     */
    public void setScore(int score) {
        this.gameState.lastMode = score;
        ScoreCounter player = this.players[1];
        player.displayed = player.target = score;
    }

    /**
     * The score is right-aligned in five 16-pixel slots starting at x = 168. For example, 42 draws
     * its digits at x = 216 and 232. Player rows sit 40 pixels apart, starting at y = 210. Each
     * character is mapped to a glyph index by subtracting '0'.
     */
    public void drawPlayerScore(int playerIndex) {
        // The displayed value, not the target, is drawn, so the shown score follows the counter as
        // it steps.
        String label = Integer.toString(this.players[playerIndex].displayed);

        for (int index = 0; index < label.length(); index++) {
            int digit = label.charAt(index) - '0';
            // The slot is index + 5 - length: for 42 the digits land in slots 3 and 4, and a
            // number longer than five digits starts left of x = 168.
            this.canvas.drawImage(this.digitGlyphs[digit], (index + 5 - label.length()) * 16 + 168, 210 + playerIndex * 40);
        }

    }
}
