/*
 * Displays a row of up to ten fill slots and ten pass slots beside a progress bar, a sprite icon
 * and two labels. advanceTimers turns elapsed TimeState time into 500 ms steps. Each step moves
 * one counter, fill or pass as the caller chooses, one tick toward its total, adds tickStep to the
 * bar and plays a throttled sound. onRender places the children around the widget's x and y and
 * draws each slot as empty, pending or done from those counters.
 */
package app.ui;

public final class GaugePanel extends Widget {
    /**
     * Shared by every panel, so the tick sound plays at most once per 100 ms across all of them.
     */
    public static long lastSoundTime;
    public int passedTicks = 0;
    public int filledTicks = 0;
    /**
     * Totals start at 0, so isFilled reports both rows as full until they are raised; only slots
     * below a total are drawn as pending or done.
     */
    public int totalPassTicks = 0;
    public int totalFillTicks = 0;
    public ItemDrawList emptyPass;
    public ItemDrawList pendingPass;
    public ItemDrawList passedPass;
    public ItemDrawList emptyFill;
    public ItemDrawList filledFill;
    public ItemDrawList pendingFill;
    public ItemDrawList completeIcon;
    public SmoothProgressBar progressBar;
    public long accumulatedTime = 0;
    /**
     * Added to the bar's progress on each tick: 20 ticks take it from 0 to about 1.
     */
    public float tickStep = 0.05f;
    public Label titleLabel;
    public Label subtitleLabel;
    public SpriteLabel iconView;

    public GaugePanel(Unit3 title, String subtitle) {
        emptyPass = new ItemDrawList(this);
        pendingPass = new ItemDrawList(this);
        passedPass = new ItemDrawList(this);
        emptyFill = new ItemDrawList(this);
        filledFill = new ItemDrawList(this);
        pendingFill = new ItemDrawList(this);
        completeIcon = new ItemDrawList(this);
        totalPassTicks = 0;
        totalFillTicks = 0;

        progressBar = new SmoothProgressBar();
        progressBar.setProgress(0f);
        addChild(progressBar);

        // A null title shows "--" and falls back to icon id 0, unflipped, with form 0.
        String name = title == null ? "--" : title.getName();
        titleLabel = new Label(name);
        subtitleLabel = new Label(StringUtil.concat("/ ", subtitle));
        iconView = new SpriteLabel(72, 72);
        iconView.getSpriteHelper().setOffset(36, 36);
        if (title == null) {
            iconView.getSpriteHelper().setRegionFrames(CreatureSpriteRegistry.instance().iconFor((short) 0, false, (byte) 0));
        } else {
            ItemDrawList helper = iconView.getSpriteHelper();
            CreatureSpriteRegistry context = CreatureSpriteRegistry.instance();
            short iconId = title.getSpriteId();
            byte iconForm = title.getSpriteBase();
            helper.setRegionFrames(context.iconFor(iconId, title.isFlipped(), iconForm));
        }
        iconView.getSpriteHelper().setSize(72, 72);
        iconView.getSpriteHelper().setFrameDuration(250);
        addChild(iconView);
        addChild(titleLabel);
        addChild(subtitleLabel);
        Trophies trophies = Trophies.instance;
        emptyFill.setImages(trophies.fillIcons(0));
        filledFill.setImages(trophies.fillIcons(1));
        pendingFill.setImages(trophies.fillIcons(2));
        pendingFill.setColorFilter(ColorValue.ORANGE);
        emptyPass.setImages(trophies.passIcons(0));
        passedPass.setImages(trophies.passIcons(1));
        pendingPass.setImages(trophies.passIcons(2));
        pendingPass.setColorFilter(new ColorValue((byte) -1, (byte) 117, (byte) -36, (byte) 125));
        // Starts the step clock at construction, so the first advanceTimers call only replays time
        // that has passed since then.
        accumulatedTime = TimeState.getTimestamp();
    }

    public final boolean isFilled(boolean fill) {
        return fill ? filledTicks >= totalFillTicks : passedTicks >= totalPassTicks;
    }

    public final void advanceTimers(boolean maxReached) {
        int stepMs = 500;
        long delta = TimeState.currentTime;
        // Example: accumulatedTime 1000 and currentTime 2600 run three steps and leave
        // accumulatedTime at 2500, so the 100 ms remainder carries to the next call. Steps advance
        // the clock even when no counter moves, so idle time is not banked.
        while (accumulatedTime + (long) stepMs < delta) {
            // When maxReached is true only the fill row advances, and when it is false only the
            // pass row does; a counter already at its total stays put.
            if (filledTicks < totalFillTicks && maxReached) {
                filledTicks++;
                progressBar.setProgress(progressBar.progress + tickStep);
                long t = TimeState.currentTime;
                if (t - lastSoundTime > 100L) {
                    lastSoundTime = t;
                    GameClient.soundPlayer.play((byte) 1, (short) 21);
                }
            }
            if (passedTicks < totalPassTicks && !maxReached) {
                passedTicks++;
                progressBar.setProgress(progressBar.progress + tickStep);
                long t = TimeState.currentTime;
                if (t - lastSoundTime > 100L) {
                    lastSoundTime = t;
                    GameClient.soundPlayer.play((byte) 1, (short) 21);
                }
            }
            accumulatedTime += stepMs;
        }
    }

    @Override
    public final void onRender(GuiContext event) {
        super.onRender(event);
        progressBar.setPosition(this.x - 297, this.y + 28);
        progressBar.resize(275, 13);
        progressBar.validate();
        titleLabel.setPosition(this.x - 290, this.y + 8);
        subtitleLabel.setPosition(this.x - 150, this.y + 8);
        iconView.setPosition(this.x - 400, this.y - 60);
        // Uses 0.98 rather than 1 to allow for float error from summing 0.05 steps.
        iconView.spriteHelper.forceAnimate = progressBar.progress >= 0.98f;
        int y;
        y = -8;
        for (int i = 0; i < 10; i++) {
            // Slots are 24 px apart, from x -16 to 200; the fill row sits at y -8 and the pass row
            // at 16.
            int x = (i * 24) - 16;
            int fCount;
            if (i >= (fCount = totalFillTicks)) {
                emptyFill.setOffset(x, y);
                emptyFill.setSize(24, 24);
                emptyFill.update();
            } else if (fCount - filledTicks > i) {
                pendingFill.setOffset(x, y);
                pendingFill.setSize(24, 24);
                pendingFill.update();
            } else {
                filledFill.setOffset(x, y);
                filledFill.setSize(24, 24);
                filledFill.update();
            }

            int pCount;
            if (i >= (pCount = totalPassTicks)) {
                emptyPass.setOffset(x, 16);
                emptyPass.setSize(24, 24);
                emptyPass.update();
            } else if (pCount - passedTicks > i) {
                pendingPass.setOffset(x, 16);
                pendingPass.setSize(24, 24);
                pendingPass.update();
            } else {
                passedPass.setOffset(x, 16);
                passedPass.setSize(24, 24);
                passedPass.update();
            }
        }
        // The completion icon is drawn only once both rows have reached their totals.
        if (completeIcon != null && isFilled(true) && isFilled(false)) {
            completeIcon.setOffset(-425, 0);
            completeIcon.setSize(48, 48);
            completeIcon.update();
        }
    }
}
