/*
 * Progress bar that moves its value toward targetProgress in steps of 0.01 paced by wall-clock
 * time, looping a sound while it moves. A target of 1.0 or more lets the bar fill and wrap to zero
 * with the excess carried over; each wrap plays a second sound, delays further steps, increments
 * currentHp on the session panel and rebuilds its name label. stopTask ends the looping sound if
 * active is set.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class ProgressUpdater extends ProgressBarBase {
    public BattleUnitPanel session;
    public float targetProgress;
    public float progress;
    public long lastTickTime;
    /**
     * True from the moment the looping sound starts until code here stops it or progress matches
     * the target.
     */
    public boolean active = false;

    public ProgressUpdater(BattleUnitPanel session) {
        this.session = session;
        this.targetProgress = 0.0F;
        this.progress = 0.0F;
    }

    @Override
    public final void stopTask(GuiContext event) {
        if(this.active) {
            GameClient.sounds.stopSound((byte)2, (short)1389);
        }

    }

    @Override
    public final void tick(GuiContext event) {
        super.tick(event);
        if(!MathUtils.isEqual(this.progress, this.targetProgress)) {
            long now;
            // advances in steps of 0.01 for every 20 ms elapsed
            if((now = System.currentTimeMillis()) - this.lastTickTime >= 20L) {
                if(!this.active) {
                    this.active = true;
                    GameClient.sounds.startSound(false, (byte)2, (short)1389, 0.0F);
                }

                // Whole 20 ms steps since the last tick; moving lastTickTime back by the remainder
                // keeps leftover time for the next tick. 47 ms gives 2 steps with lastTickTime set
                // about 7 ms before now.
                int steps = (int)((now - this.lastTickTime) / 20L);
                this.lastTickTime = System.currentTimeMillis() - (now - this.lastTickTime) % 20L;
                if(this.progress >= 1.0F) {
                    float target;
                    // the bar is full: wrap around, bump the level and refresh the label
                    if(((target = this.targetProgress) >= 1.0F)) {
                        this.progress = 0.0F;
                        this.targetProgress = target - 1.0F;
                        GameClient.sounds.stopSound((byte)2, (short)1389);
                        this.active = false;
                        GameClient.sounds.playSound((byte)2, (short)1390);
                        // Placing lastTickTime 250 ms ahead means no step happens until 20 ms
                        // after that point.
                        this.lastTickTime = System.currentTimeMillis() + 250L;
                        BattleUnitPanel panel = this.session;
                        panel.currentHp++;
                        Label label = panel.nameLabel;
                        String text;
                        if(panel.unit == null) {
                            text = "";
                        } else {
                            StringBuilder builder = TextBuilder.appendEntry(59, new StringBuilder().append(panel.unit.getName()).append("  "), " ");
                            String levelText;
                            if(panel.unit == null) {
                                levelText = "--";
                            } else {
                                levelText = Integer.toString(panel.currentHp);
                            }
                            text = builder.append(levelText).toString();
                        }
                        label.setText(text);
                    }
                }

                // Steps only while progress is below the target; once reached or passed, the bar
                // shows targetProgress, targetProgress takes the value of progress so they compare
                // equal on later ticks, and the looping sound stops.
                if(!MathUtils.isEqual(this.progress, this.targetProgress) && !(this.progress > this.targetProgress)) {
                    this.setValue(this.progress += (float)steps * 0.01F);
                } else {
                    this.setValue(this.targetProgress);
                    this.targetProgress = this.progress;
                    GameClient.sounds.stopSound((byte)2, (short)1389);
                    this.active = false;
                }
            }
        } else {
            // Progress already matches the target, so nothing advances and the flag is cleared.
            this.active = false;
        }
    }
}
