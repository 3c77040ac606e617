package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Triggers a {@link Scene} effect. An effect has a start and an optional endpoint
 */
public final class EffectSpawner extends Action {
        public static final Logger log = LoggerFactory.getLogger(EffectSpawner.class);
        /**
         * The effect that this action is showing
         */
        public Scene effect;
        /**
         * Where the effect starts
         */
        public byte startX, startY;
        /**
         * Where the effect ends
         */
        public byte endX, endY;
        /**
         * Id of the effect item to spawn
         */
        public short effectId;
        /**
         * Prevent repeatedly starting the effect
         */
        public boolean started = false;

        /**
         * True if this is a looping action, else is one-shot
         */
        public boolean loop;

        /**
         * A negative coordinate means no unit at that end; update passes null in its place.
         */
        public EffectSpawner(byte startX, byte startY, byte endX, byte endY, short effectSpeciesId, boolean loop) {
                this.startX = startX;
                this.startY = startY;
                this.endX = endX;
                this.endY = endY;
                this.effectId = effectSpeciesId;
                this.loop = loop;

        }

        @Override
        public boolean isFinished() {
                // An effect that was never created or failed to start counts as finished at once.
                return effect == null || effect.isDone();
        }

        /**
         * Spawns the effect and updates the client view
         */
        @Override
        public void update() {
                // An effectId of zero or less skips the lookup and the error report, leaving
                // effect null.
                if(effectId > 0) {
                        MoveInfo effectItemType = MoveRegistry.getInstance().getMove(effectId);
                        if(effectItemType != null) {
                                // The effect is built only once; later updates reuse it.
                                if(effect == null) {
                                        Unit3 start, end;
                                        if(startX >= 0 && startY >= 0) {
                                                start = GameClient.world.slots[startX][startY];
                                        } else {
                                                start = null;
                                        }
                                        if(endX >= 0 && endY >= 0) {
                                                end = GameClient.world.slots[endX][endY];
                                        } else {
                                                end = null;
                                        }
                                        if(effectItemType.isSpecialStatus()) {
                                                effect = AnimationSceneTable.instance.create(start, effectItemType.moveId);
                                                // Special-status items are sent the whole slots
                                                // column at endX rather than the single end unit,
                                                // or the null end unit when endX is negative.
                                                effect.sendMessage(endX >= 0 ? GameClient.world.slots[endX] : new Unit3[] { end });
                                        } else {
                                                effect = AnimationSceneTable.instance.create(start, effectItemType.moveId);
                                                effect.sendMessage(new Unit3[] { end });
                                        }
                                }
                        }
                }

                // This runs on every update while the effect is missing, so the error repeats each
                // frame.
                if(effect == null && effectId > 0) {
                        log.error(Strings4.getFormatted(5033, Integer.toString(effectId)));
                        GameClient.gameHandle.showError(Strings4.getFormatted(5034, Integer.toString(effectId)));
                }

                // Starts the effect once, either looping or one-shot
                if(!started && effect != null) {
                        try {
                                if(loop) {
                                        effect.startLoop();
                                } else {
                                        effect.start();
                                }
                        } catch(Exception e) {
                                log.error(Strings4.getFormatted(5033, Integer.toString(effectId)), e);
                                GameClient.gameHandle.showError(Strings4.getFormatted(5034, Integer.toString(effectId)));
                                // Clearing the effect makes isFinished true and publishes null as
                                // the active scene below.
                                effect = null;
                        }
                        // Set even after a failed start, so starting is never retried.
                        started = true;
                }

                // Assigned on every update, so the view always shows this action's current effect,
                // null included.
                GameClient.clientHolder.display.currentScene = effect;
        }

        @Override
        public int getType() {
                return 3;
        }
}
