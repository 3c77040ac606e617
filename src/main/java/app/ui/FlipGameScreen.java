/*
 * Runs a 5×5 puzzle screen in which buttons and keys edit the shared gameState that the
 * PuzzleRenderer session owns, and render draws the board, counters and mark panel with the
 * session's own canvas, between ending and restarting the GUI sprite batch. The cursor's column
 * field is the board row and its row field the board column, with row 5 as the button row. Mode 0
 * reveals cells, mode 1 lets the toggles flip the cursor cell's marks, and mode 2 moves a
 * sub-cursor over those marks. While the board has an open empty cell, most input drives
 * togglePause instead, and stopTask disposes the session, which ends its use.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.text.NumberFormat;

/**
 * Screen for a 5×5 puzzle board driven by on-screen buttons and keys. While the board reports an
 * open empty cell, most actions do not act on the board; they advance the pause cycle in
 * togglePause instead.
 */
public final class FlipGameScreen extends BaseWidget
        implements Interactive {

    /**
     * Owns the canvas, textures, counters and gameState; it is made once in the constructor and
     * disposed in stopTask.
     */
    public PuzzleRenderer gameSession;

    /**
     * The whole-number pixel scale of the 256×284 design, recomputed by updateLayout and copied
     * into gameSession.variant.
     */
    public int scale;

    /**
     * 25 buttons at index y*5+x, placed over the drawn cells by layoutChildren.
     */
    public ButtonActor[] cellButtons;

    public ButtonActor modeButton;

    public ButtonActor menuButton;

    /**
     * Four buttons over the mark panel at index wy*2+wx, each flipping that mark bit of the cursor
     * cell in mode 1.
     */
    public ButtonActor[] wallToggles;

    /**
     * Taken from the session once the score is set; the cursor, mode, sub-cursor and board are all
     * read through it.
     */
    public MenuCursor gameState;

    /**
     * The difficulty the status text was last built for. It starts at 0, so a nonzero difficulty
     * rebuilds the text on the first idle frame, and a difficulty of 0 keeps the empty text.
     */
    public int lastShownValue;

    /**
     * The board's corner in GUI coordinates, set by layoutChildren and shared by the buttons and
     * the viewport.
     */
    public Vector2 boardOrigin = new Vector2();

    /**
     * The board rectangle that render turns into the GL viewport.
     */
    public LayoutParams viewport = new LayoutParams();

    public final Layout overlay;

    /**
     * Either 0 or 1: which of the two steps togglePause runs next.
     */
    public int pauseState = 0;

    /**
     * The score is handed to the session before gameState is read from it. The scale of 2 on
     * desktop and 3 on mobile is only a starting value; updateLayout recomputes it from the window
     * size.
     */
    public FlipGameScreen(int score) {
        super(GameClient.isSandboxOrMobile(), false);

        scale = 2;

        setOnClose(this::showExitDialog);

        setBackground(new ColorFader(this, new ColorValue((byte) -1, (byte) -1, (byte) -1, (byte) -1)));

        if (GameClient.isNotSandbox()) {
            setFrameStyle("base-frame");
        } else {
            scale = 3;
            setFrameStyle("monster-frame-mobile");
        }

        // The session starts at the initial scale; updateLayout later overwrites its variant with
        // the real one.
        gameSession = new PuzzleRenderer(scale);
        gameSession.setScore(score);
        gameState = gameSession.getGameState();

        setFocusable(true);
        setStatusText("");
        overlay = new Layout();

        // ── Board cell buttons ───────────────────────────────────────
        cellButtons = new ButtonActor[25];
        final int ROWS = 5;
        final int COLS = 5;
        for (int y = 0; y < ROWS; y++) {
            for (int x = 0; x < COLS; x++) {
                int index = y * COLS + x;
                // Each cell button is made with the screen and its board position, and the tap
                // action is set on it just below.
                cellButtons[index] = new GuardedDispatch(this, y, x);

                // Copies of the loop counters are needed because the lambda can only capture
                // effectively final locals.
                final int row = y, col = x;
                // The first argument is the board row (y). It lands in gameState.column, which the
                // drawing code uses as the vertical position.
                cellButtons[index].setOnClick(() -> onCellTapped(row, col));
                addChild(cellButtons[index]);
            }
        }

        modeButton = new ButtonActor();
        // A tap on this button runs the same toggle that the X key and A on the mode button use
        // when no empty cell is open.
        modeButton.setOnClick(this::toggleMode);
        addChild(modeButton);

        menuButton = new ButtonActor();
        // A tap on this button opens the rewards dialog, which A also reaches through the button's
        // activation actions.
        menuButton.setOnClick(this::openMenu);
        addChild(menuButton);

        // ── Cell mark toggles (2×2) ──────────────────────────────────
        wallToggles = new ButtonActor[4];
        // Each toggle captures its own x and y, so the lambda never sees the changing loop
        // counters.
        for (int wy = 0; wy < 2; wy++) {
            for (int wx = 0; wx < 2; wx++) {
                int index = wy * 2 + wx;
                wallToggles[index] = new ButtonActor();
                final int x = wx, y = wy;
                // The toggle at (wx, wy) drives mark bit wy*2+wx, so it matches its index in
                // wallToggles. For example, the bottom-right toggle is bit 3.
                wallToggles[index].setOnClick(() -> toggleWall(x, y));
                // The toggles are added after the mode and menu buttons and before the overlay.
                addChild(wallToggles[index]);
            }
        }

        // ── Z-order ──────────────────────────────────────────────────
        addChild(overlay);
    }


    /**
     * Flips one of the four mark bits (0..3) of the cell under the cursor. This only happens in
     * mode 1 with the cursor on the board; row 5 is the button row and has no cell.
     */
    private void toggleWall(int wallIndex, int wallSet) {
        // While an open empty cell exists, the toggle only drives the pause cycle and leaves the
        // marks alone.
        if (gameState.navigator.hasOpenEmptyCell()) {
            togglePause();
        } else if (gameState.mode == 1 && gameState.column < 5 && gameState.row < 5) {
            FlagSet cell = gameState.navigator.cellAt(gameState.column, gameState.row);
            // wallSet is the toggle's y and wallIndex its x, so toggle (1, 0) flips bit 1.
            int bit = wallSet * 2 + wallIndex;
            // The bit is cleared if set and set if clear; mask 0b0101 with bit 2 becomes 0b0001.
            if (cell.isSet(bit)) {
                cell.mask &= ~(1 << bit);
            } else {
                cell.mask |= 1 << bit;
            }
        }
    }

    private void openMenu() {
        // The rewards dialog gets this screen and is shown on the dialogs' default layer.
        Dialogs.instance.show(new FlipRewardsDialog(this), Dialogs.instance.getDefaultLayer());
    }

    private void toggleMode() {
        if (gameState.navigator.hasOpenEmptyCell()) {
            togglePause();
        } else {
            // Mode 2 also collapses to 0 here, not to 1.
            gameState.mode = gameState.mode > 0 ? 0 : 1;
        }
    }

    /**
     * In modes 1 and 2 a tap only moves the cursor; only mode 0 reveals the cell.
     */
    private void onCellTapped(int clickX, int clickY) {
        // While an empty cell is open, a tap only advances the pause cycle and the cursor stays
        // put.
        if (gameState.navigator.hasOpenEmptyCell()) {
            togglePause();
        } else {
            // The cursor moves even in mode 0, so a revealed cell also becomes the cursor cell.
            gameState.setCursor(clickX, clickY);
            if (gameState.mode == 0) {
                gameState.navigator.revealCell(clickX, clickY);
            }
        }
    }

    // ── Pause system ─────────────────────────────────────────────────

    public void togglePause() {
        // A busy session ignores the call, so a step never starts while another is running.
        if (gameSession.isBusy()) {
            return;
        }

        // With no open empty cell nothing happens, and pauseState keeps its value.
        if (!gameState.navigator.hasOpenEmptyCell()) {
            return;
        }

        // The two steps alternate: the first call prepares the reels, the second runs the spin
        // sequence and resets to 0, so three calls leave pauseState at 1.
        if (pauseState == 0) {
            gameSession.prepareReels();
            pauseState = 1;
        } else if (pauseState == 1) {
            gameSession.runSpinSequence();
            pauseState = 0;
        }
    }

    @Override
    public boolean handleInput(KeyEvent event) {
        // While client input is disabled, every event goes to the base handler.
        if (!GameClient.clientHolder.keyboardEnabled) {
            return super.handleInput(event);
        }

        // Only key-down events of a key type are handled here; anything else falls through to the
        // pointer check below.
        if (KeyUtil.isKeyType(event.type) && event.isDown()) {
            int keyCode = event.keyCode;

            // Up and down move the first cursor coordinate (the column field, which is vertical).
            // Left and right move the second.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
                // Each direction key advances the pause cycle instead of moving while an empty
                // cell is open, and still reports the key as handled.
                if (gameState.navigator.hasOpenEmptyCell()) {
                    togglePause();
                } else {
                    // Down adds 1 to the column field, and Up subtracts 1; keeping the cursor in
                    // range is left to moveCursor.
                    gameState.moveCursor(1, 0);
                }

                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP)) {
                if (gameState.navigator.hasOpenEmptyCell()) {
                    togglePause();
                } else {
                    gameState.moveCursor(-1, 0);
                }

                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_LEFT)) {
                if (gameState.navigator.hasOpenEmptyCell()) {
                    togglePause();
                } else {
                    gameState.moveCursor(0, -1);
                }

                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_RIGHT)) {
                if (gameState.navigator.hasOpenEmptyCell()) {
                    togglePause();
                } else {
                    gameState.moveCursor(0, 1);
                }

                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
                // B steps back one mode (2 to 1 to 0). It asks to exit only from mode 0 and only
                // when the session is idle. B is also the one key that is not diverted to the
                // pause cycle.
                if (gameState.mode > 0) {
                    // Stepping back from mode 2 leaves subRow and subColumn as they were, and A in
                    // mode 1 resets them before editing starts again.
                    gameState.mode--;
                } else if (!gameSession.isBusy()) {
                    showExitDialog();
                }

                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
                if (gameState.navigator.hasOpenEmptyCell()) {
                    togglePause();
                } else if (gameState.mode == 2) {
                    // A subRow of 2 or more lies below the 2×2 mark grid, at the back entry drawn
                    // in mode 2. Pressing A there returns to mode 1.
                    if (gameState.subRow >= 2) {
                        gameState.mode = 1;
                    } else if (gameState.column < 5 && gameState.row < 5) {
                        FlagSet cell = gameState.navigator.cellAt(gameState.column, gameState.row);
                        // Uses the same bit layout as toggleWall: subRow*2+subColumn.
                        int bit = gameState.subRow * 2 + gameState.subColumn;
                        // The bit is flipped in place, so pressing A twice on the same mark
                        // restores it.
                        if (cell.isSet(bit)) {
                            cell.mask &= ~(1 << bit);
                        } else {
                            cell.mask |= 1 << bit;
                        }
                    }
                } else {
                    // Row 5 is the button row. Column 0 is the mode button, which also sends the
                    // cursor back to (0, 0); column 1 is the menu button.
                    if (gameState.column == 0 && gameState.row == 5) {
                        gameState.mode = gameState.mode > 0 ? 0 : 1;
                        gameState.setCursor(0, 0);
                    } else if (gameState.column == 1 && gameState.row == 5) {
                        // Runs the menu button's activation actions directly, with the same effect
                        // as tapping it.
                        ArrayUtil.runAll(menuButton.action.onActivate);
                    } else if (gameState.mode == 0) {
                        // On the board in mode 0, A reveals the cell under the cursor, as a tap
                        // does.
                        gameState.navigator.revealCell(gameState.column, gameState.row);
                    } else if (gameState.mode == 1) {
                        // Entering mark editing puts the sub-cursor on the top-left mark, bit 0.
                        gameState.subRow = 0;
                        gameState.subColumn = 0;
                        gameState.mode = 2;
                    }
                }
                return true;
            } else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_X)) {
                if (gameState.navigator.hasOpenEmptyCell()) {
                    togglePause();
                } else {
                    // From any nonzero mode, X returns to mode 0. From mode 0 it goes straight to
                    // mark editing (mode 2) when the cursor is on the board, and to mode 1
                    // otherwise.
                    gameState.mode = gameState.mode > 0 ? 0
                        : (gameState.row < 5 && gameState.column < 5) ? 2 : 1;
                }

                return true;
            }
        }

        int ptrAction = event.type;
        // Pointer actions 1 and 3 are always reported as handled. Only action 3 advances the pause
        // cycle.
        if (KeyUtil.isMouseCode(ptrAction) && (ptrAction == 1 || ptrAction == 3)) {
            // Action 1 is consumed without any effect, while action 3 advances the pause cycle
            // only when an empty cell is open.
            if (gameState.navigator.hasOpenEmptyCell() && event.type == 3) {
                togglePause();
            }
            return true;
        }

        // Events not handled return false, so they can go elsewhere; the base handler is reached
        // only while keyboard input is disabled.
        return false;
    }

    @Override
    public void scheduleTask(GuiContext t) {
        super.scheduleTask(t);
        // The layout is computed before the screen registers with the event bus.
        updateLayout();
        EventBus.focus(this);
    }

    @Override
    public void stopTask(GuiContext t) {
        super.stopTask(t);
        // The session is disposed here, so render must not run after stopTask.
        gameSession.dispose();
    }

    @Override
    public void render(GuiContext t) {
        // When unfocused, the screen registers again unless the focused dialog chain already holds
        // a FlipRewardsDialog or a registered BaseWidget.
        if (!isFocused()) {
            if (!Dialogs.instance.isFocused()) {
                EventBus.focus(this);
            } else {
                // Register again unless a dialog or a registered screen is in the focused chain
                Widget current = Dialogs.instance;
                NodeTest it = input -> input instanceof FlipRewardsDialog || input instanceof BaseWidget && ((BaseWidget) input).registered;
                // containsAny stays false when the dialogs widget is not focused itself, and then
                // the screen takes focus back.
                boolean containsAny = false;
                if (current.isFocused()) {
                    if (it.evaluate(current)) {
                        containsAny = true;
                    } else {
                        // Walks up from the dialogs widget through its parents until a node passes
                        // the test or there are no more parents.
                        do {
                            current = current.parent;
                            if (current == null) {
                                break;
                            }
                        } while (!it.evaluate(current));

                        containsAny = current != null;
                    }
                }

                if (!containsAny) {
                    EventBus.focus(this);
                }
            }
        }

        // The base widget renders before any of the board drawing.
        super.render(t);
        // The status text is rebuilt only when the difficulty changes and the session is idle. A
        // change that happens while busy shows up on the first idle frame.
        if (lastShownValue != gameState.navigator.difficulty && !gameSession.isBusy()) {
            lastShownValue = gameState.navigator.difficulty;
            // The message is formatted with one RewardInfo that carries the difficulty.
            setStatusText(Strings4.format((byte) 4, Category2.MESSAGES, 39, 0,
                    new RewardInfo[]{new RewardInfo((byte) 0, (byte) 3, lastShownValue)}));
        }

        BatchState batch = t.batch;
        // The sprite batch is ended so the canvas can draw with its own projection. It must be
        // restarted at the end of render in this same order.
        batch.spriteBatch.end();

        // The locals alias the session and the viewport for the drawing below.
        PuzzleRenderer renderer = gameSession;
        LayoutParams layout = viewport;

        // Every reel's offset is reset before this frame's counters and drawing run.
        for (Reel counter : renderer.sprites) {
            counter.resetOffset();
        }

        // Kind 1 counters follow totalScore. Other counters show the product of the scale of every
        // disabled cell whose scale is above 0, or 0 if there are none. For example, disabled
        // cells with scales 2, 3 and 1 give 6.
        for (ScoreCounter counter : renderer.players) {
            // The counters are updated in the same frame, before any drawing, so the values drawn
            // below are already current.
            int newValue;
            if (counter.kind == 1) {
                newValue = counter.owner.gameState.totalScore;
            } else {
                FlagSet[] cells = counter.owner.gameState.navigator.cells;
                newValue = 0;

                for (FlagSet cell : cells) {
                    if (cell.disabled && cell.scale > 0) {
                        newValue = newValue == 0 ? cell.scale : newValue * cell.scale;
                    }
                }
            }
            int previous;
            int finished;
            if ((previous = counter.displayed) != newValue) {
                // With a delta of 0.016 s, a counter at 0 that must now show 500 gets speed log10
                // 500 ≈ 2.7, so its first step is round(500×0.016×2.7) = 22; the steps shrink as
                // diff does.
                int diff = newValue - previous;
                // When the target changes mid-animation, the display snaps to the old target and
                // the speed is set to max(1, log10|diff|). A diff of 500 gives about 2.7; a diff
                // of 5 gives 1.
                if (counter.target != newValue) {
                    // A counter that is already animating toward a different value starts over
                    // from that value, so each target is reached only once.
                    counter.displayed = counter.target;
                    counter.target = newValue;
                    counter.speed = Math.max(1.0f, (float) Math.log10(Math.abs(diff)));
                }

                if (diff > 0) {
                    // Climbing moves at least 1 per frame and is clamped at newValue. On arrival,
                    // kind 1 sends packet 2347. While climbing, packet 2346 goes out at most once
                    // per 100 ms.
                    if ((counter.displayed += Math.max(1, Math.round((float) diff * ClientContext.graphics.deltaTime * counter.speed))) >= newValue) {
                        counter.displayed = newValue;
                        counter.speed = 0.0f;
                        if (counter.kind == 1) {
                            GameClient.sound.play(true, (byte) 4, (short) 2347, 0.0F);
                        }
                    }

                    // The tick sound plays only while climbing and is spaced by the shared clock,
                    // so several counters climbing together still share the 100 ms spacing through
                    // their own lastTick.
                    if ((TimeState.currentTime - counter.lastTick) >= 100L) {
                        counter.lastTick = TimeState.currentTime;
                        GameClient.sound.play(true, (byte) 4, (short) 2346, 0.0F);
                    }
                } else {
                    // Falling moves at least 1 per frame and is clamped only at 0.
                    if ((counter.displayed += Math.min(-1, Math.round((float) diff * ClientContext.graphics.deltaTime * counter.speed))) < 0) {
                        counter.displayed = 0;
                        counter.speed = 0.0f;
                    }
                }

                // finished is 1 only on the frame a counter lands. A counter that was already at
                // its value gives 0, so the flags below are fetched once per completed change.
                finished = newValue == counter.displayed ? 1 : 0;
            } else {
                finished = 0;
            }

            if (finished != 0 && counter.kind == 1 && GameClient.gameHandle != null) {
                // Each of flag bits 1, 2 and 4 shows a message when it changes in either
                // direction. The same bits tint the three stars drawn further down.
                short oldFlags = renderer.configValue;
                // The flags are read again only on the frame the score counter lands, and the new
                // value is compared with the previous one bit by bit.
                renderer.configValue = GameClient.gameHandle.bagState.fetchFlags((byte) 4, (short) 1495);
                if (oldFlags != renderer.configValue) {
                    if ((renderer.configValue & 1) != (oldFlags & 1)) {
                        GameClient.gameHandle.showError(Strings4.lookupFormatted(16777266, NumberFormat.getInstance().format((long) 500)));
                    }

                    if ((renderer.configValue & 2) != (oldFlags & 2)) {
                        GameClient.gameHandle.showError(Strings4.lookupFormatted(16777266, NumberFormat.getInstance().format((long) 5000)));
                    }

                    if ((renderer.configValue & 4) != (oldFlags & 4)) {
                        Item2 item = ItemRegistry.instance.getOrCreate((short) 4675);
                        GameClient.gameHandle.showError(Strings4.lookupFormatted(16777267, Strings4.lookup(item.nameId)));
                    }
                }
            }
        }

        // A fresh camera is made every frame, and only its combined matrix reaches the canvas.
        ViewportCamera camera = new ViewportCamera();
        // A scale of 1/variant lets all drawing below use the unscaled 256×284 board coordinates.
        camera.scale = 1.0f / (float) renderer.variant;
        camera.setViewport(layout.width, layout.height, true);
        camera.updateMatrices(true);
        renderer.canvas.setProjectionMatrix(((CameraController) camera).combined);
        renderer.canvas.begin();
        // The GL viewport origin is at the bottom, so y becomes height - y - h. For example, a
        // height of 1000 with layout y 100 and h 568 gives 332. All values are divided by
        // pixelScale.
        ViewportUtil.setViewport((int) (layout.x / GameClient.clientHolder.pixelScale()), (int) ((GameClient.clientHolder.getHeight() - layout.y - layout.height) / GameClient.clientHolder.pixelScale()), (int) (layout.width / GameClient.clientHolder.pixelScale()), (int) (layout.height / GameClient.clientHolder.pixelScale()));
        // The panel is drawn at the origin and the banner at y 200, in board coordinates.
        renderer.canvas.drawTexture(renderer.panelTexture, 0.0f, 0.0f);
        renderer.canvas.drawTexture(renderer.bannerTexture, 0.0f, 200.0f);

        // Row sums and empty counts
        for (int line = 0; line < 5; ++line) {
            // For board row line, total sums the cell scales across the row and empty counts the
            // cells of scale 0, and both are drawn as digit frames at x 176 and 184. Scales 3, 2,
            // 0, 4 and 1 give a total of 10, drawn as 1 and 0, with one empty cell; the two digits
            // cover totals 0 to 99.
            PuzzleBoard grid = renderer.gameState.navigator;

            int total = 0;
            for (int k = 0; k < 5; ++k) {
                total += grid.cellAt(line, k).scale;
            }

            int empty = 0;

            for (int k = 0; k < 5; ++k) {
                if (grid.cellAt(line, k).scale == 0) {
                    ++empty;
                }
            }

            renderer.canvas.drawFrame(renderer.iconRow[total / 10], 176.0f, line * 32 + 8);
            renderer.canvas.drawFrame(renderer.iconRow[total % 10], 184.0f, line * 32 + 8);
            renderer.canvas.drawFrame(renderer.iconRow[empty], 184.0f, line * 32 + 21);
        }

        // Column sums and empty counts
        for (int line = 0; line < 5; ++line) {
            // The same for board column line, with cellAt's arguments swapped and the digits
            // placed at the column's x, at y 168 and 181.
            PuzzleBoard grid = renderer.gameState.navigator;

            int total = 0;
            for (int k = 0; k < 5; ++k) {
                total += grid.cellAt(k, line).scale;
            }

            int empty = 0;

            for (int k = 0; k < 5; ++k) {
                if (grid.cellAt(k, line).scale == 0) {
                    ++empty;
                }
            }

            renderer.canvas.drawFrame(renderer.iconRow[total / 10], line * 32 + 16, 168.0f);
            renderer.canvas.drawFrame(renderer.iconRow[total % 10], line * 32 + 24, 168.0f);
            renderer.canvas.drawFrame(renderer.iconRow[empty], line * 32 + 24, 181.0f);
        }

        // The two player scores are drawn after the sums, at whatever positions drawPlayerScore
        // uses.
        renderer.drawPlayerScore(0);
        renderer.drawPlayerScore(1);

        // The second coordinate (row) maps to x and the first (column) to y, on a 32 px pitch with
        // an 8 px margin. Marks fill the four quadrants, offset 16 right and 15 down.
        for (Reel counter : renderer.sprites) {
            FlagSet cell = counter.owner.gameState.navigator.cellAt(counter.column, counter.row);
            // A reel with a frame shows the button frame for its cell's scale in place of the
            // marks.
            if (counter.frame > 0) {
                counter.owner.canvas.drawFrame(counter.owner.buttonFrames[cell.scale][counter.frame], counter.row * 32 + 8, counter.column * 32 + 8);
            } else {
                if (cell.isSet(0)) {
                    counter.owner.canvas.drawFrame(counter.owner.smallIcons[0], counter.row * 32 + 8, counter.column * 32 + 8);
                }

                if (cell.isSet(1)) {
                    counter.owner.canvas.drawFrame(counter.owner.smallIcons[1], counter.row * 32 + 8 + 16, counter.column * 32 + 8);
                }

                if (cell.isSet(2)) {
                    counter.owner.canvas.drawFrame(counter.owner.smallIcons[2], counter.row * 32 + 8, counter.column * 32 + 8 + 15);
                }

                if (cell.isSet(3)) {
                    counter.owner.canvas.drawFrame(counter.owner.smallIcons[3], counter.row * 32 + 8 + 16, counter.column * 32 + 8 + 15);
                }
            }

            // The cursor is drawn on whichever reel sits at the cursor cell.
            if (counter.column == counter.owner.gameState.column && counter.row == counter.owner.gameState.row) {
                // Frame 11 is used in mode 0, 38 in mode 1 and 39 in mode 2, drawn 8 px up and
                // left of the cell at the pitch origin.
                int cursorFrame = 11;

                if (counter.owner.gameState.mode == 1) {
                    cursorFrame = 38;
                } else if (counter.owner.gameState.mode == 2) {
                    cursorFrame = 39;
                }

                counter.owner.canvas.drawTexture(counter.owner.thumbnails[cursorFrame], counter.row * 32, counter.column * 32);
            }
        }

        renderer.canvas.drawTexture(renderer.thumbnails[12], 192.0f, 8.0f);
        // With the cursor on the mode button (column 0, row 5), a highlight texture is added and
        // the icon is tinted with the highlight colour; otherwise the icon is tinted grey.
        if (renderer.gameState.column == 0 && renderer.gameState.row == 5) {
            renderer.canvas.drawTexture(renderer.thumbnails[14], 194.0f, 8.0f);
            renderer.canvas.setColor(0.95686275F, 0.24705882F, 0.18431373F, 1.0f);
        } else {
            renderer.canvas.setColor(0.24705882F, 0.24705882F, 0.24705882F, 1.0f);
        }

        renderer.canvas.drawRegion(StatusIconSet.getInstance().icon, 208.0f, 30.0f, 32.0f, 32.0f);
        // The packed colour is reset so the tint from the icon does not carry over to later draws.
        renderer.canvas.setPackedColor(Color.WHITE_FLOAT_BITS);
        // Modes 1 and 2 draw the mark panel's background, while mode 0 draws the menu area and the
        // three stars, with the menu highlighted when the cursor is at column 1, row 5.
        if (renderer.gameState.mode > 0) {
            renderer.canvas.drawTexture(renderer.thumbnails[33], 192.0f, 70.0f);
        } else {
            renderer.canvas.drawTexture(renderer.thumbnails[6], 190.0f, 162.0f);
            if (renderer.gameState.column == 1 && renderer.gameState.row == 5) {
                renderer.canvas.drawTexture(renderer.thumbnails[8], 190.0f, 162.0f);
            }

            // Each star is gold while its configValue bit (1, 2 or 4) is set, so a configValue of
            // 5 turns the first and third stars gold.
            renderer.canvas.setColor((renderer.configValue & 1) != 0 ? Color.GOLD : Color.WHITE);
            renderer.canvas.drawRegion(StatusIconSet.getInstance().star, 204.0f, 168.0f, 12.0f, 15.5f);
            renderer.canvas.setColor((renderer.configValue & 2) != 0 ? Color.GOLD : Color.WHITE);
            renderer.canvas.drawRegion(StatusIconSet.getInstance().star, 216, 168.0f, 12.0f, 15.5f);
            renderer.canvas.setColor((renderer.configValue & 4) != 0 ? Color.GOLD : Color.WHITE);
            renderer.canvas.drawRegion(StatusIconSet.getInstance().star, 228, 168.0f, 12.0f, 15.5f);

            renderer.canvas.setPackedColor(Color.WHITE_FLOAT_BITS);
        }

        // The mark panel positions (200/224, 78/102) must match where onLayout places wallToggles.
        if (renderer.gameState.mode > 0) {
            // The cursor cell's marks are shown only while the cursor is on the board, and each
            // quadrant picks its texture by whether its bit is set.
            if (renderer.gameState.column < 5 && renderer.gameState.row < 5) {
                FlagSet cursorCell = renderer.gameState.navigator.cellAt(renderer.gameState.column, renderer.gameState.row);
                renderer.canvas.drawTexture(renderer.thumbnails[cursorCell.isSet(0) ? 15 : 19], 200.0f, 78.0f);
                renderer.canvas.drawTexture(renderer.thumbnails[cursorCell.isSet(1) ? 18 : 22], 224.0f, 78.0f);
                renderer.canvas.drawTexture(renderer.thumbnails[cursorCell.isSet(2) ? 17 : 21], 200.0f, 102.0f);
                renderer.canvas.drawTexture(renderer.thumbnails[cursorCell.isSet(3) ? 16 : 20], 224.0f, 102.0f);
            }

            if (renderer.gameState.mode == 2) {
                // Mode 2 adds the back entry at (224, 126) and the sub-cursor on a 24 px grid from
                // (192, 70); subColumn 1 and subRow 2 place the sub-cursor at (216, 118).
                renderer.canvas.drawTexture(renderer.thumbnails[9], 224.0f, 126.0f);
                renderer.canvas.drawTexture(renderer.thumbnails[11], renderer.gameState.subColumn * 24 + 192, renderer.gameState.subRow * 24 + 70);
            }
        }

        for (Reel counter : renderer.sprites) {
            // Overlays are drawn last, over the cursor and the marks.
            if (counter.overlayFrame > 0) {
                Texture texture = counter.owner.thumbnails[counter.overlayFrame];
                // Overlays are centred on the 24 px cell. A 40 px texture starts 8 px before the
                // cell origin, using integer division.
                counter.owner.canvas.draw(texture, (float) (counter.row * 32 + 8 - (texture.getWidth() - 24) / 2), (float) (counter.column * 32 + 8 - (counter.owner.thumbnails[counter.overlayFrame].getHeight() - 24) / 2), texture.getWidth(), texture.getHeight());
            }
        }

        // The canvas has to end before the batch restarts, because the two must not draw at the
        // same time.
        renderer.canvas.end();
        // The shader is turned off before the sprite batch restarts.
        batch.shader.setEnabled(false);
        batch.spriteBatch.begin();
    }

    // ── Layout ───────────────────────────────────────────────────────

    public void updateLayout() {
        // The window size, not the parent's size, decides the scale.
        int sw = GameClient.clientHolder.getWidth();
        int sh = GameClient.clientHolder.getHeight();
        // Uses the largest whole scale that fits the 256×284 design, never below 1. A 1280×720
        // window gives min(5, 2) = 2.
        scale = Math.min(sw / 256, sh / 284);
        if (scale < 1) {
            scale = 1;
        }

        // The session draws at this scale through variant, which sets the camera's scale of
        // 1/variant.
        gameSession.variant = scale;

        if (GameClient.isNotSandbox()) {
            // The 35 extra pixels are the header above the board; it matches the +35 in
            // boardOrigin.y.
            setSize(scale * 256, scale * 284 + 35);
            setAlignment(Alignment.CENTER);
        } else {
            // In the sandbox or on mobile the screen fills the window, and layoutChildren centres
            // the board inside it.
            setSize(GameClient.clientHolder.getWidth(), GameClient.clientHolder.getHeight());
        }
    }

    @Override
    public void layoutChildren() {
        // Scale and size are set before the base layout runs, because the area values below depend
        // on them.
        updateLayout();
        overlay.refresh();
        super.layoutChildren();

        if (GameClient.isSandboxOrMobile()) {
            // An inner area of 1280×720 at scale 2 gives an origin of (640 − 256, 360 − 284) =
            // (384, 76).
            boardOrigin.x = getInnerWidth() / 2.0f - scale * 256 / 2.0f;
            boardOrigin.y = getInnerHeight() / 2.0f - scale * 284 / 2.0f;
        } else {
            boardOrigin.x = getInnerX();
            boardOrigin.y = getInnerY() + 35;
        }

        // The viewport covers exactly the scaled design, which render turns into the GL viewport.
        viewport.set(boardOrigin.x, boardOrigin.y, scale * 256, scale * 284);

        for (int y = 0; y < 5; ++y) {
            for (int x = 0; x < 5; ++x) {
                int index = y * 5 + x;
                // Button rectangles must match the drawn cells: 24 px squares on a 32 px pitch
                // with an 8 px margin, times scale.
                cellButtons[index].setPosition((int) boardOrigin.x + (x * 32 + 8) * scale, (int) boardOrigin.y + (y * 32 + 8) * scale);
                cellButtons[index].setSize(24 * scale, 24 * scale);
            }
        }

        for (int wy = 0; wy < 2; ++wy) {
            for (int wx = 0; wx < 2; ++wx) {
                int index = wy * 2 + wx;
                // The toggles sit over the mark panel; at scale 2, toggle (1, 1) lands at the
                // origin plus (448, 204).
                wallToggles[index].setPosition((int) boardOrigin.x + (200 + wx * 24) * scale, (int) boardOrigin.y + (78 + wy * 24) * scale);
                wallToggles[index].setSize(24 * scale, 24 * scale);
            }
        }

        // The mode and menu buttons cover the areas drawn near x 190 to 251; at scale 2 the mode
        // button is 108×124.
        modeButton.setPosition((int) boardOrigin.x + 197 * scale, (int) boardOrigin.y + 10 * scale);
        modeButton.setSize(54 * scale, 62 * scale);
        menuButton.setPosition((int) boardOrigin.x + 192 * scale, (int) boardOrigin.y + 166 * scale);
        menuButton.setSize(59 * scale, 24 * scale);
    }

    public void showExitDialog() {
        // ConfirmDialog2 gets lookup string 5963, close as its confirm action, and this screen.
        ConfirmDialog2 dialog = new ConfirmDialog2(Strings4.lookup(5963), this::close, this);
        // The dialog defaults to No. Confirming it calls close.
        dialog.noFocused = true;
        Dialogs.instance.showDialog(dialog);
    }

    public void close() {
        // The point request with SlotMode.FLIP goes out before the screen removes itself, and
        // close requires GameClient.gameHandle to be set.
        GameClient.gameHandle.sendPointRequest(SlotMode.FLIP, (byte) -1, (short) 0);
        remove();
    }
}
