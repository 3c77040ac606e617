/*
 * Drives a track sprite along z between the three rows of FRAME_TABLE and walks the player on and
 * off it through a phase counter. setLayers reads the player's row and a requested target row,
 * then picks phase 1 (move the track first) or 2 (board at once). update moves the track toward
 * targetZ each frame, with step sounds. On arrival it advances phase 1 to 2 or 4 to 5, then queues
 * the walk actions and a task, moving to phase 3 or 6.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public final class PlayerTrack extends EntityList2 {
	/**
	 * Rows hold {x, y}. Even states sit at x 62 and odd states at x 69, and states 2k and 2k+1
	 * share a y value, so each pair is one row.
	 */
	public static short[][] FRAME_TABLE = new short[][]{
		new short[] {62, 39},
		new short[] {69, 39},
		new short[] {62, 81},
		new short[] {69, 81},
		new short[] {62, 107},
		new short[] {69, 107}
	};

    public ActionDef track;
    /**
     * Every state starts at 5, the x 69, y 107 entry.
     */
    public byte lastState = 5;
    public byte currentState = 5;
    public byte pendingState = 5;
    public byte phase = 0;
    public float targetY = 107;
    public float lastY = 107;

    public short warnStage = 0;

    public PlayerTrack(TileSet layer) {
	    super(layer);
	    track = ActionBuilder.getInstance().create((byte) 4, 475, false);
	    // z is derived as y*.25+.125, so y 107 maps to 26.875, 81 to 20.375 and 39 to 9.875.
	    track.transform.setTranslation(16.5f, .125f, targetY * .25f + .125f);
	    track.visible = false;
	    addSprite(track);
	}

	@Override
	public final void update(float time) {
		// Only phases 1 and 4 retarget the track: phase 1 goes to the player's current row and
		// phase 4 to the requested row.
		switch (phase) {
			case 1:
				targetY = FRAME_TABLE[currentState][1];
				break;
			case 4:
				targetY = FRAME_TABLE[pendingState][1];
				break;
		}
		ConfigState data = GameClient.registry.player;
		// With no player, the phase resets to 0 and the track is left where it is.
		if (data == null) {
			phase = 0;
			return;
		}
	    float targetZ = targetY * .25f + .125f;
		Vector3 pos = new Vector3();
		track.transform.getTranslation(pos);
		float priorDist = Math.abs(pos.z - lastY);
	    float futureDist = Math.abs(pos.z - targetZ);
	    float speed;
	    // Speed uses the smaller of the distances to the last stop and to the target, so the track
	    // starts and ends slowly. A gap of 2 units on both sides gives 1.5, 0.5 gives 1, and 0.2
	    // gives 0.5.
	    if (Math.min(priorDist, futureDist) > 1) {
	    	speed = 1.5f;
	    } else if (Math.min(priorDist, futureDist) > .25f) {
	    	speed = 1f;
	    } else {
	    	speed = .5f;
	    }
	    //animate the track
	    if (MathUtils.isEqual(pos.z, targetZ)) {
		    lastY = targetZ;
		    if (warnStage != 0) {
		    	GameClient.soundPlayer.stop((byte)3, (short)1755);
				warnStage = 0;
		    }
		    // Arrival stores lastState so the next setLayers can tell whether the player is
		    // already on this row.
		    if (phase == 1) {
			    phase = 2;
			    lastState = currentState;
		    } else if (phase == 4) {
			    phase = 5;
			    lastState = pendingState;
		    }
	    } else {
	    	// The sound changes once the track is under one unit from its last stop, and again
	    	// when it comes within one unit of the target.
	    	if (warnStage == 0 || priorDist < 1) {
				warnStage = 1753;
				GameClient.soundPlayer.stop((byte)3, (short)1755);
				GameClient.soundPlayer.stop((byte)3, (short)1753);
				GameClient.soundPlayer.queue((byte)3, (short)1754);
			} else if (futureDist < 1) {
				warnStage = 1754;
				GameClient.soundPlayer.stop((byte)3, (short)1754);
				GameClient.soundPlayer.queue((byte)3, (short)1753);
			}
	    	if (pos.z < targetZ) {
	    		pos.z += ClientContext.graphics.deltaTime * speed;
	    		// Clamping stops a large frame step from overshooting, so the equality test above
	    		// can succeed on the next frame.
	    		if (pos.z > targetZ) {
				    pos.z = targetZ;
			    }
		    } else {
	    		pos.z -= ClientContext.graphics.deltaTime * speed;
	    		if (pos.z < targetZ) {
				    pos.z = targetZ;
			    }
		    }
	    }
	    if (phase == 2) {
    	    // A player left of x 63 walks three steps right onto the track and hides; otherwise it
    	    // walks four steps left. Phase 3 keeps this from being queued twice.
    	    if (data.block.posX < 63) {
    	    	data.mover.queueQueued(MapAction.nds_walk_16_right,
				    MapAction.nds_walk_16_right, MapAction.nds_walk_16_right,
				    MapAction.hide);
	        } else {
    	    	data.mover.queueQueued(MapAction.nds_walk_16_left,
                    MapAction.nds_walk_16_left, MapAction.nds_walk_16_left,
                    MapAction.nds_walk_16_left, MapAction.hide);
			}
    	    data.mover.queueRunnable(new TrackExitTask(this, data));
    	    phase = 3;
		} else if (phase == 5) {
			// The player is placed at x 65 on the requested row, facing 3 for odd states and 2 for
			// even ones. It then walks three steps left toward x 62 or four steps right toward x
			// 69.
			data.block.setValues(false, (short)65, FRAME_TABLE[pendingState][1], (byte)0,
				(pendingState & 1) != 0 ? (byte)3 : (byte)2);
	    	data.mover.onMoveStart(data.block);
	    	data.mover.setOverlay(null, false, Vector3.Zero);
	    	if (FRAME_TABLE[pendingState][0] < 63) {
	    	    data.mover.queueQueued(MapAction.show,
				    MapAction.nds_walk_16_left, MapAction.nds_walk_16_left,
				    MapAction.nds_walk_16_left);
		    } else {
	    	    data.mover.queueQueued(MapAction.show,
	        		MapAction.nds_walk_16_right, MapAction.nds_walk_16_right,
					MapAction.nds_walk_16_right, MapAction.nds_walk_16_right);
		    }
	        data.mover.queueRunnable(new ResetCounterTask(this));
	        phase = 6;
        }
        track.transform.setTranslation(16.5f, .125f, pos.z);
	}

	@Override
	public final void setLayers(short[] layers) {
		if (layers.length < 2) return;
		if (layers[0] == 4624) {
			// The new state is taken from layers[1] unchecked. It must be 0 to 5, or FRAME_TABLE
			// lookups in update will throw.
			byte newState = (byte)layers[1];
			byte state = 0;
		    ConfigState cfg;
		    if ((cfg = GameClient.registry.player) != null) {
			    for (; state < FRAME_TABLE.length; state++) {
				    if (cfg.block.posX == FRAME_TABLE[state][0]
					    && cfg.block.posY == FRAME_TABLE[state][1])
				        break;
			    }
			    //no matching position falls back to the first entry
			    if (state == FRAME_TABLE.length) state = 0;
		    }
		    currentState = state;
			pendingState = newState;
		    // Setting the low bit compares rows, not sides. lastState 4 and currentState 5 give 5
		    // and 5, so the track is already there and phase 2 follows. lastState 3 and
		    // currentState 4 give 3 and 5, so phase 1 moves the track first.
		    if (((lastState | 1) == (currentState | 1))) {
		        phase = 2;
		    } else {
		        phase = 1;
		    }
		    GameClient.gameHandle.activeDialog = new NonZeroCounterCheck(this);
		}
	}
}
