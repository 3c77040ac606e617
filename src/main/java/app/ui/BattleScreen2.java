/*
 * Draws and drives a battle view: setupView builds a camera, createActors builds the sprites,
 * refreshView draws them, and update runs a state machine that passes the battle's requests and
 * queued events to the window. While the contest state's phase is negative, refreshView draws the
 * field, the pulsing slot frames, the header and both sides mirrored. Otherwise it draws only the
 * sliding panel and the cursor, and marks the state complete.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

public final class BattleScreen2 extends BattleScreen {

	public Sprite commandBar;
	public SpriteMotion overlay;
	public Sprite slots[];
	public Sprite header;
	public Sprite items[];
	public Sprite cursor;
	public Sprite menuPanel;

	public LayoutParams viewport;
	public final ContestScreen state;
	public final Matrix4 tempTransform = new Matrix4();
	/**
	 * Held across updates until its slot actor exists, then either submitted or dropped.
	 */
	public ActionTarget pendingSlot;

	public BattleScreen2(BattleState battle, ContestScreen contestScreen) {
		super(contestScreen, battle);
		this.state = contestScreen;
	}

	@Override
	public final void setupView() {
		int width = ClientContext.graphics.getWidth();
		int height = ClientContext.graphics.getHeight();
		// Centers an 800-wide area a quarter of the spare height down; at 1280x720, orthoX is 240
		// and orthoY is 55, so at zoom 1/3 the camera x is -80.
		int orthoX = (width - 800) / 2;
		int orthoY = (height - 500) / 4;
		this.viewport = new LayoutParams(0.0f, 0.0f, (float) 800 * 0.33333334f, (float) 336 * 0.33333334f);
		this.camera = new ViewportCamera(width, height);
		this.camera.zoom = 0.33333334f;
		this.camera.setViewport(width, height, true);
		this.camera.position.set((float) (orthoX * -1) * 0.33333334f, (float) (orthoY * -1) * 0.33333334f, 0.0f);
		this.camera.updateMatrices(true);
		this.eventQueue.setProjectionMatrix(this.camera.combined);
	}

	@Override
	public final void refreshView() {
		Matrix4 projection = this.eventQueue.getTransformMatrix();
		// The clip pushed here is popped at the end of the method, after the batch ends.
		ClipStack.computeClip(this.camera, 0.0f, 0.0f, ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight(), projection, this.viewport, this.pendingEffects);
		ClipStack.pushClip(this.pendingEffects);
		this.eventQueue.getClass();
		this.eventQueue.begin();
		if (this.state.phase >= 0) {
			int width = ClientContext.graphics.getWidth();
			int height = ClientContext.graphics.getHeight();
			// Replaces this.camera with a camera for a 720x480 area, so later frames keep using
			// it.
			int orthoX = (width - 720) / 2;
			int orthoY = (height - 500) / 4;
			this.viewport = new LayoutParams(0.0f, 0.0f, (float) 720 * 0.33333334f, (float) 480 * 0.33333334f);
			this.camera = new ViewportCamera(width, height);
			this.camera.zoom = 0.33333334f;
			this.camera.setViewport((float) width, (float) height, true);
			this.camera.position.set((float) (orthoX * -1) * 0.33333334f, (float) (orthoY * -1) * 0.33333334f, 0.0f);
			this.camera.updateMatrices(true);
			this.eventQueue.setProjectionMatrix(this.camera.combined);
			this.overlay.render(this.eventQueue);
			this.cursor.scaleFactorA = 1.0f;
			this.cursor.scaleFactorB = 1.0f;
			this.cursor.zoom = 1.0f;
			this.cursor.zoomB = 1.0f;
			this.cursor.drawAt(this.eventQueue, 0, 0);
			this.state.setComplete(true);
		} else {
			this.eventQueue.setProjectionMatrix(this.camera.combined);
			this.slots[0].drawAt(this.eventQueue, 0, 0);
			// The pulse lasts 2000 ms after lastTick: alpha = (1000 - |1000 - elapsed|) / 500 *
			// 255. It reaches 255 at 500 ms, is clamped to 255 until 1500 ms, then falls; at 250
			// ms it is 127 and at 2000 ms it is 0.
			long elapsed = TimeState.currentTime - this.state.lastTick;
			if (elapsed <= 2000L) {
				int alpha = (int) ((float) (1000 - Math.abs(1000 - (int) elapsed)) / 500.0f * 255.0f);
				if (alpha > 255) {
					alpha = 255;
				}
				if (this.state.enabled) {
					// Alternates frames 0 and 1 every 150 ms, each with its overlay frame 2 or 3;
					// when disabled, frame 4 is the only overlay.
					int animationFrame = (int) ((TimeState.currentTime / 150L) % 2L);
					this.slots[animationFrame].drawAt(this.eventQueue, 0, 0);
					this.slots[animationFrame + 2].alpha = alpha;
					this.slots[animationFrame + 2].updateColor();
					this.slots[animationFrame + 2].drawAt(this.eventQueue, 0, 0);
				} else {
					this.slots[4].alpha = alpha;
					this.slots[4].updateColor();
					this.slots[4].drawAt(this.eventQueue, 0, 0);
				}
			}
			this.header.drawAt(this.eventQueue, 80, 4);
			short selected;
			if ((selected = this.state.selectedSlot) > -1) {
				this.items[selected].drawAt(this.eventQueue, 88, 2);
			}
			Matrix4 mirrored = this.tempTransform.set(this.camera.combined.val);
			// flip the x axis
			float[] values = mirrored.val;
			// Negating entry 0 flips the x axis, and the translate by -170 then maps a sprite at
			// world x to 170 - x, which mirrors both sides about x = 85.
			values[0] *= -1.0f;
			values[5] *= 1.0f;
			values[10] *= 1.0f;
			this.eventQueue.setProjectionMatrix(mirrored.translate(-170.0f, 0.0f, 0.0f));
			for (byte faction = 0; faction < this.battle.getSideCount(); ++faction) {
				byte slotIndex;
				ArrayList<Sprite> drawList = new ArrayList<Sprite>();
				for (slotIndex = 0; slotIndex < this.battle.slots[faction].length; slotIndex = (byte) (slotIndex + 1)) {
					if (this.battle.getSlot(faction, slotIndex) == null) continue;
					drawList.add(this.battle.getSlot(faction, slotIndex).sprite);
				}
				for (Sprite sprite : drawList) {
					sprite.drawAt(this.eventQueue, sprite.x, sprite.y);
				}
			}
			this.eventQueue.setProjectionMatrix(this.camera.combined);
			this.commandBar.draw(this.eventQueue);
		}
		this.eventQueue.flush();
		this.eventQueue.end();
		LayoutParams topClip = null;
		// Pops only when the stack is non-empty, pairing with the push at the top.
		if (ClipStack.clips.size != 0) {
			topClip = ClipStack.clips.peek();
		}
		if (topClip != null) {
			ClipStack.popClip();
		}
	}

	public final void createActors() {
		for (byte faction = 0; faction < this.battle.getSideCount(); ++faction) {
			for (byte lane = 0; lane < this.battle.slots[faction].length; lane = (byte) (lane + 1)) {
				if (this.battle.getSlot(faction, lane) == null) continue;
				this.battle.getSlot(faction, lane).visible = true;
				// The screen gives each creature on the field its picture.
				this.battle.getSlot(faction, lane).clearSprite();
			}
		}
		this.slots = new Sprite[5];
		// Frames 0 and 1 stay opaque as base images; frames 2 to 4 start at alpha 0 because
		// refreshView sets their alpha from the pulse.
		for (int sprite = 0; sprite < 5; ++sprite) {
			this.slots[sprite] = new Sprite(Trophies.instance.slotFrames[sprite]);
			if (sprite <= 1) continue;
			this.slots[sprite].alpha = 0;
			this.slots[sprite].updateColor();
		}
		this.header = new Sprite(Trophies.instance.headerFrame);
		this.items = new Sprite[Trophies.instance.itemFrames.length];
		for (int sprite = 0; sprite < this.items.length; ++sprite) {
			this.items[sprite] = new Sprite(Trophies.instance.itemFrames[sprite]);
		}
		this.commandBar = new Sprite(Trophies.instance.commandBarFrame);
		this.commandBar.x = 20;
		this.commandBar.y = -8;
		this.commandBar.width = 256;
		this.commandBar.height = 120;
		this.menuPanel = new Sprite(Trophies.instance.menuPanelFrame);
		this.cursor = new Sprite(Trophies.instance.cursorFrame);
		SpriteMotion motion = new SpriteMotion(this.menuPanel);
		// Slides the menu panel from (0,0) to (-256,-256) at about 2.5 units per frame: the
		// distance 362.04 gives floor(144.8) = 144 frames, so the step is about -1.778 on each
		// axis.
		PathWalker walker = new PathWalker(motion.sprite, new Vector2(0.0f, 0.0f), new Vector2(-256.0f, -256.0f));
		int totalFrames = (int) Math.floor(Math.abs(walker.currentPos.distance(walker.target) / 2.5f));
		walker.step = new Vector2((walker.target.x - walker.currentPos.x) / (float) totalFrames, (walker.target.y - walker.currentPos.y) / (float) totalFrames);
		walker.moving = true;
		motion.walkers.add(walker);
		this.overlay = motion;
	}

	@Override
	public final void update() {
		// Dispatches on the ordinal: 0 and 2 jump to STATE_BATTLE, 9 and 10 do work, and any other
		// ordinal leaves the state unchanged.
		int ordinal = this.screenState.ordinal();
		if (ordinal != 0 && ordinal != 2) {
			if (ordinal != 9) {
				if (ordinal == 10) {
					LayerEntry pending;
					// Applies at most one event per update, and only while the window is ready;
					// queued events are taken before deferred ones.
					if (this.window.isReady() && ((pending = this.battle.queuedEvents.poll()) != null || (pending = (LayerEntry) this.battle.deferredEvents.poll()) != null)) {
						pending.apply(this.window);
					}
					if (this.window.isReady()) {
						GameClient.gameHandle.resume();
						return;
					}
				}
			} else {
				if (this.pendingSlot == null && this.window.isReady() && !this.window.isBusy()) {
					this.pendingSlot = this.battle.getPendingRequest();
				}
				ActionTarget target;
				Unit3 slotActor;
				if ((target = this.pendingSlot) != null && (slotActor = this.battle.getSlot(target.sideIndex, target.slotIndex)) != null) {
					// The actor's id is looked up in the trainer's team when the battle has one,
					// else in the active team. A miss is printed instead of submitted, and the
					// request is cleared either way.
					if ((this.battle.hasTrainer() ? GameClient.gameHandle.getTeamByType(this.battle.trainer) : GameClient.gameHandle.getActiveTeam()).findById(slotActor.getId()) == null) {
						System.out.println(Strings.builder("Null slot: ").append(this.pendingSlot.sideIndex).append(" ").append(this.pendingSlot.slotIndex).toString());
					} else {
						this.window.submit(this.pendingSlot);
					}
					this.pendingSlot = null;
				}
				LayerEntry pending;
				// One queued event is applied per update while the window is ready; once the
				// battle is dirty and the window is ready, the screen moves to STATE_ENDING.
				if (this.window.isReady() && (pending = this.battle.queuedEvents.poll()) != null) {
					pending.apply(this.window);
				}
				if (this.battle.dirty && this.window.isReady()) {
					this.screenState = ScreenState.STATE_ENDING;
					return;
				}
			}
		} else {
			this.screenState = ScreenState.STATE_BATTLE;
		}
	}

	@Override
	public final void dispose() {
		super.dispose();
		this.overlay.getClass();
		this.state.remove();
	}
}
