/*
 * Picks and draws each frame of an entity, as a 2D sprite through a Renderer or as 3D models
 * through a RenderQueue. syncFromEntity copies the entity's move timing and flags into age,
 * effectActive and showFlash. updateSpawnEffect, handleAction and updateAnimation then choose a
 * frame from that age, the entity's direction and state, and effects.lastUpdateTime. When a queue
 * is given they call drawBodyAndEffects, and otherwise drawFrame. Subclasses supply drawBody and
 * drawLayer. The static scratch vectors are shared by every instance, so a value left in one lasts
 * only until the next call that writes it.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Plane;

public abstract class RenderableBase {

	public final Entity entity;
	/**
	 * Time since effects.nextMoveTime, refreshed by syncFromEntity. The spawn, splash, firework
	 * and animation-stop timings all compare against it.
	 */
	public long age;

	/**
	 * Scratch vectors shared across all instances. tmpOffset in particular is used as a (1,1,1)
	 * scale, as the camera anchor and as the splash base. In drawBodyAndEffects, the label calls
	 * must read the anchor before the splash code overwrites it with 0.8.
	 */
	public static final Vector3 tmpOffset = new Vector3();
	public static final Vector3 tmpPose = new Vector3();
	public static final Vector3 tmpHandOffset = new Vector3();
	public static final Vector3 tmpTarget = new Vector3();
	public static final Vector3 tmpRotTarget = new Vector3();
	public static final Vector3 tmpScale = new Vector3();

	public Vector3 position = new Vector3();
	public Vector3 offset = new Vector3();
	/**
	 * Set to position plus offset before each draw; the attached models are placed relative to it.
	 */
	public Vector3 transform = new Vector3();
	public Vector3 velocity = new Vector3();
	/**
	 * Set to position plus ViewSettings.cameraOffset in drawBodyAndEffects, then handed to
	 * computeBodyMatrix for the overlay models.
	 */
	public Vector3 cameraOffset = new Vector3();

	/**
	 * Written only by the overlay actions 299 and 300, from the model's computeBodyMatrix result.
	 */
	public Matrix4 attachMatrix = null;

	/**
	 * Result of the frustum test in drawBodyAndEffects; drawFrame also refuses to draw while it is
	 * false.
	 */
	public boolean visible = true;
	public boolean effectActive = false;
	public boolean showFlash = false;
	/**
	 * -1 means no override, so getDirection falls back to the entity's variant.
	 */
	public byte forcedState = -1;

	public CameraController overlayEffect = null;
	/**
	 * Animation step from 0 to 3, set by updateAnimation. computeFrameIndex treats only 1 and 3 as
	 * stepped poses; 0 and 2 give the base frame.
	 */
	public int frameIndex = 0;
	/**
	 * sparkRandom supplies the sheet frame and vertical shake in drawFrame, and shakeRandom
	 * supplies the splash bob. flickerRandom drives action 307.
	 */
	public final FrameCycle sparkRandom = new FrameCycle(2, 300);
	public final FrameCycle shakeRandom = new FrameCycle(50, 25);
	public final FrameCycle flickerRandom = new FrameCycle(4, 180).randomizeOffset();
	public SparkEmitter sparks;
	/**
	 * Gates both drawFrame and the body submission in drawBodyAndEffects. A new action with
	 * ordinal 85 or 180 clears it; ordinals 86 and 181 set it again.
	 */
	public boolean drawEnabled = true;
	public boolean animated = true;
	/**
	 * Accumulates TimeState.elapsedTotal and is divided by the period to get frameIndex.
	 */
	public long animTimer;

	public ActionDef splashModel;
	public ActionDef splashFlowModel;
	public ActionDef handModel;
	public ActionDef chargeModel;
	public ActionDef fireworkModel;
	public ActionDef bubbleModel;
	public ActionDef smokeModel;

	public ActionDef swordModel;
	public HeroBodyTransform fireworkSlotModel;
	public HeroBodyTransform shotModel;
	public boolean smokePlaying = false;
	public ActionDef trailModel = null;
	/**
	 * Direction seen when the splash last restarted its growth. A change in direction zeroes
	 * splashScale so the splash grows again.
	 */
	public byte lastSplashState;
	/**
	 * Summed frame delta handed to every model's update. It advances only on frames where the body
	 * is actually submitted.
	 */
	public float animPhase = 0.0F;
	public Vector3 splashScale = new Vector3();
	public Quaternion bodyRotation = new Quaternion();
	public Quaternion splashRotation = new Quaternion();
	/**
	 * Action handled on the previous call. handleAction compares it so that drawing is disabled
	 * only when an action first arrives.
	 */
	public MapAction lastAction = null;

	public RenderableBase(Entity entity) {
		this.entity = entity;
	}

	/**
	 * Maps getDirection and frameIndex to a sheet frame; direction 3 borrows direction 2's frames,
	 * mirrored elsewhere. In the paused branch the frame is 3*direction+9 plus 1 or 2: for
	 * direction 1 with frameIndex 3 that gives 12+2=14. When active or hidden it is direction+3 or
	 * +6: direction 2 with frameIndex 1 gives 5. Otherwise it is 2*direction+3 or +4: direction 1
	 * with frameIndex 3 gives 6. Steps 0 and 2 keep the base frame.
	 */
	public final int computeFrameIndex() {
		int direction = this.getDirection();
		if (direction == 3) {
			direction = 2;
		}

		int frame;
		// This paused pose applies only when the entity is animated and neither solid, active nor
		// hidden; active or hidden entities take the next branch.
		if (this.entity.isPaused() && this.animated && !this.entity.isSolid() && !this.entity.isActive() && !this.entity.isHidden()) {
			frame = (2 * direction) + 9 + direction;
			if (this.frameIndex == 1) {
				frame += 1;
			} else if (this.frameIndex == 3) {
				frame += 2;
			}
		} else if (this.entity.isActive() || this.entity.isHidden()) {
			switch (this.frameIndex) {
				case 1:
					frame = direction + 3;
					break;
				case 3:
					frame = direction + 6;
					break;
				default:
					frame = direction;
			}
		} else {
			frame = direction;
			switch (this.frameIndex) {
				case 1:
					frame = (2 * direction) + 3;
					break;
				case 3:
					frame = (2 * direction) + 4;
			}
		}

		return frame;
	}

	/**
	 * No-op by default, for subclasses to override.
	 */
	public void reset() {}

	public Entity getEntity() {return entity;}

	public abstract boolean drawBody(OrbitCamera pass, RenderQueue queue, BitSortedList rig, int frame, boolean flip);
	/**
	 * These three throw unless a subclass overrides them; nothing here calls them.
	 */
	public int getFrameCount() { throw new RuntimeException(); }
	public int getFrameStart() { throw new RuntimeException(); }

	/**
	 * A forced state wins over the entity variant. The result is also used as the direction index
	 * everywhere frames are chosen.
	 */
	public final byte getDirection() {
		byte state = forcedState;
		return state != -1 ? state : this.entity.data.variant;
	}
	public void applyState(boolean b, boolean c) { throw new RuntimeException(); }

	public boolean isAnimating() { return false; }

	/**
	 * Must run before the update and draw methods each frame, since they read age, effectActive
	 * and showFlash. The flags are copied before processQueue runs, so they reflect the
	 * controller's state from before this frame's queue is processed.
	 */
	public final void syncFromEntity() {
		long currentTime = TimeState.currentTime;
		MoveController effects = this.entity.effects;
		this.age = currentTime - effects.nextMoveTime;
		this.effectActive = effects.fastMove;
		this.showFlash = effects.sneaking;
		effects.processQueue();
	}

	/**
	 * Uses a 160 period normally and 140 when paused and not solid. Once age exceeds two periods
	 * (320 or 280) the cycle stops, the timer and frameIndex reset, and false is returned without
	 * drawing.
	 */
	public final boolean updateAnimation(Renderer renderer, RenderQueue queue, BitSortedList rig) {
		int period = !this.entity.isPaused() || this.entity.isSolid() ? 160 : 140;
		if (this.age > period * 2) {
			this.animTimer = 0L;
			this.frameIndex = 0;
			return false;
		} else {
			this.animTimer += TimeState.elapsedTotal;
			// A timer of exactly four periods is not reset, but the % 4 below still maps it to
			// step 0. Example: 640/160=4, and 4%4=0.
			if (this.animTimer > period * 4) {
				this.animTimer = 0L;
			}

			// Example: with animTimer 500 and period 160, 500/160=3, so frameIndex is 3.
			this.frameIndex = (int) (this.animTimer / period) % 4;
			int frame = this.computeFrameIndex();
			short tag = this.entity.getTag();
			// A non-null queue selects the 3D path; the renderer is then ignored.
			if (queue != null) {
				this.drawBodyAndEffects(queue, rig, frame, false);
			} else {
				this.drawFrame(renderer, tag, frame, false);
			}

			return true;
		}
	}

	/**
	 * Dispatches on the action's ordinal. Paths that leave the labelled block record lastAction
	 * and draw the chosen frame; frame is 0 unless a case sets it. Early returns draw on their own
	 * and leave lastAction unchanged. A null action, or an ordinal with no case, returns false,
	 * and the unknown ordinal also clears lastAction.
	 */
	public final boolean handleAction(Renderer renderer, RenderQueue queue, OrbitCamera pass, BitSortedList rig, MapAction actionType) {
		if (actionType == null) {
			return false;
		}
		int frame = 0;
		short tag = this.entity.getTag();

		actions:
		{
			// Ordinals 85 and 180 skip every case and reach the drawEnabled check at the end of
			// the block.
			int ordinal = actionType.ordinal();
			if (ordinal != 85) {
				// Re-enables drawing. For a posing entity with posing enabled, it maps the variant
				// to a pose: 0→8, 1→7, 2→9 and 3→10; any other variant leaves the pose alone.
				if (ordinal == 86) {
					this.drawEnabled = true;
					Entity entity = this.entity;
					if (entity instanceof PosingEntity && ((PosingEntity) entity).poseSettings.enabled) {
						switch (entity.data.variant) {
							case 0:
								((PosingEntity) entity).setPose((byte) 8);
								break;
							case 1:
								((PosingEntity) entity).setPose((byte) 7);
								break;
							case 2:
								((PosingEntity) entity).setPose((byte) 9);
								break;
							case 3:
								((PosingEntity) entity).setPose((byte) 10);
								break;
							default:
								break;
						}
					}
					break actions;
				}
				if (ordinal == 92 || ordinal == 93) {
					// Steps one frame per 120 after the action's last update, capped at 3.
					// Example: 250 elapsed gives 2, and 500 gives 4, which is capped to 3.
					frame = Math.min(3, (int) ((TimeState.currentTime - this.getEntity().effects.lastUpdateTime) / 120L));
					if (queue != null) {
						this.drawBodyAndEffects(queue, rig, frame, true);
						break actions;
					}
					this.drawFrame(renderer, tag, frame, true);
					break actions;
				}
				if (ordinal == 98) {
					// Base frame per direction, with 2 and 3 sharing 39. Any other direction keeps
					// 0.
					switch (this.getDirection()) {
						case 0:
							frame = 47;
							break;
						case 1:
							frame = 43;
							break;
						case 2:
						case 3:
							frame = 39;
							break;
						default:
							break;
					}

					// Adds one frame per 100 elapsed, up to 3. Example: direction 2 with 230
					// elapsed gives 39+2=41.
					frame = Math.min(3, (int) ((TimeState.currentTime - this.getEntity().effects.lastUpdateTime) / 100L)) + frame;
					// The looping firework model appears only on the 3D path and only once age
					// passes 300. It is created once and reused afterwards.
					if (queue != null && this.age > 300L) {
						if (this.fireworkModel == null) {
							this.fireworkModel = Assets.getInstance().fireworkTemplate.create();
							this.fireworkModel.startAnimation(0, true, null);
						}

						this.splashRotation.idt();
						this.splashRotation.setFromAxis(Vector3.Y, 0.0F);
						this.fireworkModel.worldTransform.set(this.transform, this.splashRotation, tmpOffset.set(1.0F, 1.0F, 1.0F));
						// The direction's offset is cut to a quarter on x and z, with y zeroed, to
						// place the model at the hand.
						Vector3 handOffset = DirectionUtil.offsetFor(this.entity.data.variant).scl(0.25F, 0.0F, 0.25F);
						this.fireworkModel.worldTransform.translate(handOffset.x, -0.15F, handOffset.z + 0.1F);
						this.fireworkModel.update(this.animPhase);
						queue.submit(this.fireworkModel, rig);
					}
					break actions;
				}
				if (ordinal == 99) {
					switch (this.getDirection()) {
						case 0:
							frame = 47;
							break;
						case 1:
							frame = 43;
							break;
						case 2:
						case 3:
							frame = 39;
							break;
						default:
							break;
					}

					int bob = 0;
					// Cycles every 750 of age. From 0 to 99 and from 201 to 299 it uses +2 and
					// drops the model by 0.025; the rest uses +3. Example: age 1000 gives cycle
					// 250, so +2 with the drop.
					long cycle = this.age % 750L;
					if (cycle >= 100L && (cycle <= 200L || cycle >= 300L)) {
						frame += 3;
					} else {
						bob = 1;
						frame += 2;
					}

					if (queue != null) {
						if (this.fireworkModel == null) {
							this.fireworkModel = Assets.getInstance().fireworkTemplate.create();
							this.fireworkModel.startAnimation(0, true, null);
						}

						this.splashRotation.idt();
						this.splashRotation.setFromAxis(Vector3.Y, 0.0F);
						this.fireworkModel.worldTransform.set(this.transform, this.splashRotation, tmpOffset.set(1.0F, 1.0F, 1.0F));
						Vector3 handOffset = DirectionUtil.offsetFor(this.entity.data.variant).scl(0.25F, 0.0F, 0.25F);
						this.fireworkModel.worldTransform.translate(handOffset.x, -0.15F - (float) bob * 0.025F, handOffset.z + 0.1F);
						this.fireworkModel.update(this.animPhase);
						queue.submit(this.fireworkModel, rig);
					}
					break actions;
				}
				if (ordinal == 101) {
					// For the first five 140-steps, the frame is min(step+36, 38): steps 0 and 1
					// give 36 and 37, and later steps hold 38. It returns straight away, so
					// lastAction is not updated. After 700, or when active or solid, it draws
					// frame 0 instead.
					int elapsedFrame = (int) ((TimeState.currentTime - this.getEntity().effects.lastUpdateTime) / 140L);
					if (elapsedFrame < 5 && !this.entity.isActive() && !this.entity.isSolid()) {
						int clampedFrame = Math.min(elapsedFrame + 36, 38);
						if (queue != null) {
							this.drawBodyAndEffects(queue, rig, clampedFrame, true);
						} else {
							this.drawFrame(renderer, tag, clampedFrame, true);
						}
						return true;
					}
					break actions;
				}
				if (ordinal != 180) {
					if (ordinal != 181) {
						switch (ordinal) {
							case 299: {
								// Steps 8 to 14 map to min(step+28, 38): step 8 gives 36, and step
								// 10 and later give 38. Outside that range the frame stays 0.
								int elapsedFrame = (int) ((TimeState.currentTime - this.getEntity().effects.lastUpdateTime) / 140L);
								if (elapsedFrame >= 8 && elapsedFrame < 15 && !this.entity.isActive() && !this.entity.isSolid()) {
									frame = Math.min(elapsedFrame + 36 - 8, 38);
								}

								if (queue != null && this.entity.isSelectable()) {
									long elapsed = TimeState.currentTime - this.getEntity().effects.lastUpdateTime;
									// The slot model is created only within 500 of the action's
									// update and only when none exists. drawEnabled is cleared
									// while it is set up.
									if (this.fireworkSlotModel == null && elapsed < 500L) {
										this.drawEnabled = false;
										this.fireworkSlotModel = new HeroBodyTransform(Assets.getInstance().fireworkSlotTemplate);
										this.fireworkSlotModel.startAnimation(0, false, new ReferenceClearer(this));
									}

									// Draws both the model and the body into the scene's overlay
									// queue rather than the given queue, and returns without
									// recording lastAction.
									if (this.fireworkSlotModel != null) {
										this.splashRotation.idt();
										this.fireworkSlotModel.worldTransform.set(this.transform, this.splashRotation, tmpOffset.set(1.0F, 1.0F, 1.0F));
										this.fireworkSlotModel.worldTransform.translate(-0.05F, -0.25F, 0.1F);
										this.attachMatrix = this.fireworkSlotModel.computeBodyMatrix(this.position, this.cameraOffset, pass);
										this.fireworkSlotModel.animationSpeed = 1.0F;
										this.fireworkSlotModel.update(this.animPhase, null);
										GameClient.scene.overlayQueue.submit(this.fireworkSlotModel, rig);
										this.drawEnabled = true;
										this.drawBodyAndEffects(GameClient.scene.overlayQueue, rig, frame, false);
										return true;
									}
								}
								break;
							}
							case 300: {
								int elapsedFrame = (int) ((TimeState.currentTime - this.getEntity().effects.lastUpdateTime) / 140L);
								if (elapsedFrame < 5 && !this.entity.isActive() && !this.entity.isSolid()) {
									frame = Math.min(elapsedFrame + 36, 38);
								}

								if (queue != null && this.entity.isSelectable()) {
									// The flash and shot model start only within 100 of the
									// update, and only when no shot model exists.
									if (this.shotModel == null && TimeState.currentTime - this.getEntity().effects.lastUpdateTime < 100L) {
										GameClient.screenEffects.flashPending = true;
										GameClient.scene.post(new FlashEvent());
										this.shotModel = new HeroBodyTransform(Assets.getInstance().shotTemplate);
										this.shotModel.startAnimation(0, false, new ShotClearer(this));
									}

									if (this.shotModel != null) {
										this.splashRotation.idt();
										this.shotModel.worldTransform.set(this.transform, this.splashRotation, tmpOffset.set(1.0F, 1.0F, 1.0F));
										this.shotModel.worldTransform.translate(-0.05F, -0.25F, 0.1F);
										this.attachMatrix = this.shotModel.computeBodyMatrix(this.position, this.cameraOffset, pass);
										this.shotModel.animationSpeed = 1.25F;
										this.shotModel.update(this.animPhase, null);
										GameClient.scene.overlayQueue.submit(this.shotModel, rig);
										this.drawBodyAndEffects(GameClient.scene.overlayQueue, rig, frame, false);
										return true;
									}
								}
								break;
							}
							case 301:
							case 302:
							case 303:
							case 304: {
								// Slot 3 is reduced to 2 after its transform is set, so slots 2
								// and 3 share frame 2 but turn to opposite sides. Slot 1 faces
								// backwards, and any other slot stays forward, raised by 0.225 on
								// z.
								int slot = actionType.slot;
								if (this.swordModel == null) {
									this.swordModel = Assets.getInstance().swordTemplate.create();
								}

								this.swordModel.worldTransform.set(this.transform, this.splashRotation.idt(), tmpOffset.set(1.0F, 1.0F, 1.0F));
								if (slot == 1) {
									this.swordModel.worldTransform.rotate(Vector3.Y, 180.0F);
									this.swordModel.worldTransform.translate(0.0F, -0.22F, 0.0F);
								} else if (slot == 3) {
									this.swordModel.worldTransform.rotate(Vector3.Y, 90.0F);
									this.swordModel.worldTransform.translate(-0.1F, -0.2F, 0.15F);
									slot--;
								} else if (slot == 2) {
									this.swordModel.worldTransform.rotate(Vector3.Y, -90.0F);
									this.swordModel.worldTransform.translate(0.1F, -0.2F, 0.15F);
								} else {
									this.swordModel.worldTransform.translate(0.0F, -0.22F, 0.225F);
								}
								frame = slot;

								if (queue != null) {
									queue.submit(this.swordModel, rig);
								}
								break;
							}
							case 305: {
								// Steps every 60. Past step 3 it returns true without drawing
								// anything; otherwise it draws steps 0 to 3 without a mirror.
								int elapsedFrame = (int) ((TimeState.currentTime - this.getEntity().effects.lastUpdateTime) / 60L);
								if (elapsedFrame > 3) {
									return true;
								}

								if (queue != null) {
									this.drawBodyAndEffects(queue, rig, elapsedFrame, true);
								} else {
									this.drawFrame(renderer, tag, elapsedFrame, true);
								}

								return true;
							}
							case 306:
								// Runs on the global clock rather than the action time, so every
								// entity in this action shows the same frame of the 8-step cycle.
								frame = (int) (TimeState.currentTime / 150L % 8L);
								break;
							case 307:
								frame = this.flickerRandom.currentFrame();
								break;
							case 308: {
								short currentTag = this.getEntity().getTag();
								int elapsedFrame;
								// Tags 203 and 2030 hold step 0. Other tags advance every 150, and
								// from step 8 on, the frame falls back to 0. Example: 900 elapsed
								// gives frame 6.
								if (currentTag != 203 && currentTag != 2030) {
									elapsedFrame = (int) ((TimeState.currentTime - this.getEntity().effects.lastUpdateTime) / 150L);
								} else {
									elapsedFrame = 0;
								}

								if (elapsedFrame < 8) {
									frame = elapsedFrame;
								}
								break;
							}
							case 309:
							case 310:
							case 311:
							case 312: {
								// Clearing the current action makes the burst fire only once. The
								// early break skips it when there is no registry, no player or no
								// particle system. It is also skipped for an entity other than the
								// player's own while disableOwParticles is set.
								this.getEntity().effects.currentAction = null;
								EntityRegistry registry;
								ConfigState player;
								MapParticles particles;
								// Other players' fireworks are skipped when that setting is on
								if ((registry = GameClient.registry) == null || (player = registry.player) == null
										|| this.entity.id != player.id && ClientSettings.disableOwParticles
										|| (particles = GameClient.scene.graphics.getParticles()) == null) {
									break;
								}

								// The variant counts from custom_firework1: an action whose id
								// equals custom_firework1's gives 1, and it picks the effect named
								// with that digit.
								int particleVariant = actionType.id - MapAction.custom_firework1.id + 1;
								DefaultSettings.defaultHomeColors.set(this.position).add(0.0F, 0.0F, 0.25F);
								DefaultSettings.defaultAwayColors.set(this.position).add(0.0F, 0.0F, 0.25F);
								ParticleEffectExt particleEffect = particles.obtain("custom/firework_0" + particleVariant);
								particleEffect.start();
								particles.add(particleEffect);
								// One bang is picked by RandomUtil.range(0, 2) and plays at a
								// delay of 800. A second bang and its delay come from separate
								// range(3, 4) rolls: a delay roll of 4 gives 500, otherwise 50.
								// Nothing plays when volumeFor returns 0 or less.
								int bangIndex = RandomUtil.range(0, 2);
								short[] bangSounds = new short[]{1475, 1682, 1683, 1746, 1816};
								float sfxRange = SoundPlayer.volumeFor(this.entity);
								if (sfxRange > 0.0F) {
									int delayRoll = RandomUtil.range(3, 4);
									short bang = bangSounds[RandomUtil.range(3, 4)];
									int delay;
									if (delayRoll == 4) {
										delay = 500;
									} else {
										delay = 50;
									}

									GameClient.sound.play((byte) 2, bang, true, 0.0F, sfxRange, delay);
									GameClient.sound.play((byte) 2, bangSounds[bangIndex], true, 0.0F, sfxRange, 800);
									// Variants 1 and 3 add an extra layer at half volume.
									if (particleVariant == 1 || particleVariant == 3) {
										GameClient.sound.play((byte) 2, (short) 1475, true, 0.0F, sfxRange * 0.5F, 1200);
									}

									GameClient.sound.play((byte) 2, (short) 1825, true, 0.0F, sfxRange * 0.25F, 1000);
								}
								break;
							}
							case 313:
								// The frame follows the normal direction and animation mapping.
								// The bubble model is created once and restarts its animation on
								// every call during the first 100 after the update.
								frame = this.computeFrameIndex();
								if (queue != null) {
									if (this.bubbleModel == null) {
										this.bubbleModel = Assets.getInstance().bubbleTemplate.create();
									}

									if (TimeState.currentTime - this.getEntity().effects.lastUpdateTime < 100L) {
										this.bubbleModel.startAnimation(0, false, null);
									}

									this.splashRotation.idt();
									this.splashRotation.setFromAxis(Vector3.Y, 0.0F);
									this.bubbleModel.worldTransform.set(this.transform, this.splashRotation, tmpOffset.set(1.0F, 1.0F, 1.0F));
									Vector3 handOffset = DirectionUtil.offsetFor(this.entity.data.variant).scl(0.25F, 0.0F, 0.25F);
									this.bubbleModel.worldTransform.translate(handOffset.x, -0.15F, handOffset.z + 0.1F);
									this.bubbleModel.update(this.animPhase);
									queue.submit(this.bubbleModel, rig);
								}
								break;
							default:
								// An unknown ordinal clears lastAction and returns false, so the
								// caller can fall back to another draw path.
								this.lastAction = null;
								return false;
						}
						break actions;
					}
					// Ordinal 181 only re-enables drawing, then draws frame 0.
					this.drawEnabled = true;
					break actions;
				}
			}

			// Reached only for ordinals 85 and 180. Drawing is hidden when the action first
			// arrives; if it repeats, drawEnabled is left as it is, so a later 86 or 181 can show
			// the body again.
			if (actionType != this.lastAction) {
				this.drawEnabled = false;
			}
		}

		// Records the action so that a repeat does not clear drawEnabled again.
		this.lastAction = actionType;
		if (queue != null) {
			this.drawBodyAndEffects(queue, rig, frame, false);
		} else {
			this.drawFrame(renderer, tag, frame, false);
		}

		return true;
	}

	/**
	 * Plays the flash lift or the smoke lift, whichever is active, and returns true only when it
	 * drew. With no renderer it moves position in 3D units (0.02 or 0.0125 per step) upward; with
	 * a renderer it moves by whole steps downward. Each call adds to position.y. velocity.y keeps
	 * the last step's amount, which drawShadow later reads.
	 */
	public final boolean updateSpawnEffect(Renderer renderer) {
		int frame = this.getDirection();
		byte direction = (byte) frame;
		short tag = this.entity.getTag();
		if (direction == 3) {
			frame--;
		}

		// Runs for the first 300 of age, with step = age/30 from 0 to 9. The lift rises while step
		// ≤ 5, then uses 12-step. Example: step 3 gives 0.06, and step 8 gives 4*0.02=0.08.
		if (this.showFlash && this.age < 300L) {
			if (this.sparks == null) {
				this.sparks = new SparkEmitter((int) this.position.x, (int) this.position.y, 0).start();
			}

			int step = (int) (this.age / 30L);
			if (renderer == null) {
				if (step <= 5) {
					float lift = step * 0.02F;
					this.position.y += lift;
					this.velocity.y = lift;
				} else {
					float lift = (12 - step) * 0.02F;
					this.position.y += lift;
					this.velocity.y = lift;
				}

				return false;
			}

			if (step <= 5) {
				float drop = step;
				this.position.y -= drop;
				this.velocity.y = drop;
			} else {
				float drop = 12 - step;
				this.position.y -= drop;
				this.velocity.y = drop;
			}

			this.drawFrame(renderer, tag, frame, false);
			return true;
		}

		// Runs for the first 700 of age, with step = age/15 from 0 to 46.
		if (this.effectActive && this.age < 700L) {
			Entity entity = this.entity;
			// A ParentLink whose parent spacing is 0 skips the effect but still reports it as handled.
			if (entity instanceof ParentLink && ((ParentLink) entity).parent.getParentSpacing() == 0) {
				return true;
			}

			// In 3D the lift is step*0.0125 until step 24, then (44-step)*0.0125, which turns
			// negative after step 44. Example: step 30 gives 0.175, and step 46 gives -0.025.
			int step = (int) (this.age / 15L);
			if (renderer == null) {
				if (this.smokeModel == null) {
					this.smokeModel = Assets.getInstance().smokeTemplate.create();
				}

				float rate = 0.0125F;
				if (step < 20) {
					this.smokePlaying = true;
					float lift = step * rate;
					this.position.y += lift;
					this.velocity.y = lift;
				} else if (step < 24) {
					float lift = step * rate;
					this.position.y += lift;
					this.velocity.y = lift;
				} else {
					float lift = (44 - step) * rate;
					this.position.y += lift;
					this.velocity.y = lift;
				}

				// The smoke is queued on the unit once, after age 600. Clearing smokePlaying stops
				// it repeating until an early step sets the flag again.
				if (this.age > 600L && this.smokePlaying) {
					Unit2 unit = this.entity.data.resolveSpec();
					unit.enqueue(new SpinningModelRenderable(unit, this.smokeModel));
					this.smokePlaying = false;
				}

				return false;
			}

			if (this.sparks == null) {
				this.sparks = new SparkEmitter((int) this.position.x, (int) this.position.y).start();
			}

			// The 2D frame is 2*direction+3 before step 20, the plain direction frame during steps
			// 20 to 23, and 2*direction+4 after that. Example: direction 1 at step 10 gives 5.
			if (step < 20) {
				frame = frame * 2 + 3;
				float drop = step;
				this.position.y -= drop;
				this.velocity.y = drop;
			} else if (step < 24) {
				float drop = step;
				this.position.y -= drop;
				this.velocity.y = drop;
			} else {
				frame = frame * 2 + 4;
				float drop = 44 - step;
				this.position.y -= drop;
				this.velocity.y = drop;
			}

			this.drawFrame(renderer, tag, frame, false);
			return true;
		}

		// With no effect running, the velocity is zeroed so drawShadow goes back to its full size.
		this.velocity.setZero();
		return false;
	}

	/**
	 * Draws only when drawEnabled, a renderer and visible all hold. While a dialog is queued, tags
	 * 97 and 109 never mirror. Tags 92, 1140 and 1199 never mirror, and tag 1094 also forces frame
	 * 0.
	 */
	public final void drawFrame(Renderer renderer, int tag, int frame, boolean suppressFlip) {
		if (this.drawEnabled && renderer != null && this.visible) {

			if ((GameClient.clientHolder.dialogQueue.peekFirst() != null && (tag == 97 || tag == 109))) {
				suppressFlip = true;
			} else {
				switch (tag) {
					case 92:
						suppressFlip = true;
						break;
					case 1094:
						suppressFlip = true;
						frame = 0;
						break;
					case 1140:
					case 1199:
						suppressFlip = true;
				}
			}

			Unit2 unit = this.entity.data.resolveSpec();
			// Active or hidden entities get an overlay from sheet 159. Directions 0, 1 and 2/3 use
			// offsets 0, 2 and 4, plus the sparkRandom frame. That frame is also added to
			// position.y on each call.
			if (this.entity.isActive() || this.entity.isHidden()) {
				int sheetOffset = 0;
				switch (this.getDirection()) {
					case 0:
						sheetOffset = 0;
						break;
					case 1:
						sheetOffset = 2;
						break;
					case 2:
					case 3:
						sheetOffset = 4;
						break;
					default:
						break;
				}

				int shake = this.sparkRandom.currentFrame();
				int sheetFrame = sheetOffset + shake;
				this.position.y += (float) shake;
				Texture texture = SpriteSheets.sprites.getSheet((byte) 0, 159, false).getFrame(sheetFrame).getTexture();
				boolean flipTexture = this.getDirection() == 3 && !suppressFlip;
				renderer.drawTexture(texture, this.position.x - 8.0F, this.position.y - 8.0F, texture.getWidth(), texture.getHeight(),
						texture.getWidth(), texture.getHeight(), flipTexture, false);
			}

			MapAction action = this.entity.effects.currentAction;
			int spinFlip = 0;
			byte actionId;
			// Spin actions cycle through four frames; the last one reuses the third, flipped
			if (action != null && (actionId = action.id) >= MapAction.spin_down.id && actionId <= MapAction.spin_right.id
					&& (frame = (int) (TimeState.currentTime / 35L % 4L)) == 3) {
				spinFlip = 1;
				frame--;
			}

			boolean flip;
			// Mirrors for direction 3 or a spin flip, unless suppressFlip is set. Direction 3
			// during a spin flip still mirrors only once.
			if (this.getDirection() != 3 && spinFlip == 0 || suppressFlip) {
				flip = false;
			} else {
				flip = true;
			}

			this.transform.set(this.position).add(this.offset);
			this.drawLayer(renderer, frame, flip);
			if (unit != null) {
				// The tile coordinates become pixels (16 per tile) plus the unit's origin; the
				// sprite's current position follows them.
				unit.getRules().onStep(unit, this.entity, renderer, this.entity.data.posX * 16 + unit.getContext().getOriginX(), this.entity.data.posY * 16 + unit.getContext().getOriginY(), (int) this.position.x, (int) this.position.y);
			}

			if (this.sparks != null) {
				this.sparks.draw(renderer);
				// The emitter is dropped once it finishes, so the next spawn effect creates a new
				// one.
				if (this.sparks.isFinished()) {
					this.sparks = null;
				}
			}

		}
	}

	public abstract boolean drawLayer(Renderer renderer, int frame, boolean mirrored);

	/**
	 * Puts the hand model next to the body on the 3D path. It is skipped when there is no unit,
	 * when the unit's rules forbid it, when the entity is active or hidden, or for an isNg entity
	 * of kind 3. The model faces the camera's yaw, and only kinds 2, 3 and 4 set its position.
	 */
	public final void drawHeldItem(OrbitCamera pass, RenderQueue queue, BitSortedList rig, boolean flip, boolean fuel) {
		Unit2 unit = this.entity.data.resolveSpec();
		if (unit != null) {
			if (unit.getRules().allowsExit()) {
				if (!this.entity.isActive() && !this.entity.isHidden() && (!this.entity.data.isNg || this.entity.data.kind != 3)) {
					if (this.handModel == null) {
						this.handModel = Assets.getInstance().handTemplate.create();
						ActionDef model = this.handModel;
						// The 3x scale on the first node is applied only when the model is
						// created, so only the first call's fuel flag affects it.
						if (fuel) {
							((SceneNode) model.nodes.get(0)).scale.scl(3.0F);
							this.handModel.refresh();
						}
					}

					this.splashRotation.idt();
					this.splashRotation.setFromAxis(Vector3.Y, pass.yaw);
					byte kind = this.entity.data.kind;
					if (kind == 2) {
						// For kind 2, unless isNg, the model leans along the camera-to-body vector
						// by 0.02 on x and 0.0075 on z. The same scratch vector is then reset to
						// (1,1,1) for use as the scale.
						Vector3 toCamera = tmpOffset;
						toCamera.set(this.transform).sub(pass.position);
						Vector3 pose = tmpPose;
						pose.set(this.transform);
						if (!this.entity.data.isNg) {
							pose.add(toCamera.x * 0.02F, 0.0F, toCamera.z * 0.0075F);
						}

						this.handModel.worldTransform.set(pose, this.splashRotation, toCamera.set(1.0F, 1.0F, 1.0F));
						this.handModel.worldTransform.translate(0.0F, -0.22F, 0.075F);
					} else if (kind == 3 || kind == 4) {
						this.handModel.worldTransform.set(this.transform, this.splashRotation, tmpOffset.set(1.0F, 1.0F, 1.0F));
						Matrix4 handTransform = this.handModel.worldTransform;
						float shiftX = 0.0F;
						float shiftY = 0.0F;
						float shiftZ;
						// A mirrored body pulls the item in to 0.04 instead of 0.08 on z.
						// Interactive entities then lean by -0.1 or -0.15 on y, while others drop
						// 0.2.
						if (flip) {
							shiftZ = 0.04F;
						} else {
							shiftZ = 0.08F;
						}

						handTransform.translate(shiftX, shiftY, shiftZ);
						if (this.entity.isInteractive()) {
							Matrix4 interactiveTransform = this.handModel.worldTransform;
							float leanX = -0.005F;
							float leanY;
							if (flip) {
								leanY = -0.1F;
							} else {
								leanY = -0.15F;
							}

							interactiveTransform.translate(leanX, leanY, 0.02F);
						} else {
							this.handModel.worldTransform.translate(0.0F, -0.2F, 0.0F);
						}
					}

					// Fuel adds a fixed shift after the per-kind placement.
					if (fuel) {
						this.handModel.worldTransform.translate(0.25F, -0.1F, -0.25F);
					}

					queue.submit(this.handModel, rig);
				}
			}
		}
	}

	/**
	 * Points the camera at the body, culls it and places its labels. If it is still drawn, it
	 * submits the splash, the body, the trail and the unit's hook into the queue. The camera is
	 * aimed even when the body is culled or drawing is disabled.
	 */
	public final void drawBodyAndEffects(RenderQueue queue, BitSortedList rig, int frame, boolean suppressFlip) {
		OrbitCamera pass = GameClient.scene.graphics.getCamera();
		this.transform.set(this.position).add(this.offset);
		Vector3 anchor = tmpOffset;
		anchor.set(this.transform);
		// Interactive entities with tag 2010 move the camera anchor by 0.25 on x and -0.35 on z
		// before the shared lift.
		if (this.entity.isInteractive() && this.entity.getTag() == 2010) {
			anchor.x += 0.25F;
			anchor.z -= 0.35F;
		}

		anchor.z -= 0.125F;
		anchor.y += 0.125F;
		if (Platform.isMobile()) {
			ViewportParams vp = GameClient.scene.viewport;
			pass.lookAtWithViewport(anchor, -vp.angle, vp.distance, vp.width, vp.height);
		} else {
			pass.lookAt(anchor);
		}

		// The local player is never culled. Other entities are tested against libGDX Frustum
		// planes 2 to 5, the four side planes, leaving out near and far. A point counts as outside
		// only once dot(n, p) + d drops below -0.5, which gives a half-unit margin.
		if (this.getEntity() != GameClient.registry.player) {
			// Cull against the side planes of the view frustum
			Frustum frustum = pass.frustum;
			Vector3 point = this.position;
			boolean inside = true;

			for (int planeIndex = 2; planeIndex < 6; ++planeIndex) {
				Plane plane = frustum.planes[planeIndex];
				Vector3 normal = plane.normal;
				float dotX = normal.x * point.x;
				float dotY = normal.y * point.y;
				float dotZ = normal.z * point.z;
				float distance = plane.d;
				if (dotX + dotY + dotZ < -0.5F - distance) {
					inside = false;
					break;
				}
			}

			this.visible = inside;
		} else {
			this.visible = true;
		}

		// The labels, the marker and the nameplate are placed at the camera anchor still held in
		// tmpOffset.
		if (this.visible) {
			if (this.entity.isWidget()) {
				byte subVariant = 0;
				Entity entity = this.entity;
				if (entity instanceof ConfigState) {
					subVariant = ((ConfigState) this.entity).slot;
				}

				GameClient.labels.showLabel(this.entity, subVariant, this.entity.getLabel(), tmpOffset, this.entity.layer);
			}

			if (this.entity.isInteractive()) {
				LabelManager labels = GameClient.labels;
				Entity entity = this.entity;
				labels.showMarker(entity, tmpOffset, entity.layer);
			}

			if (!(this.entity instanceof ParentLink)) {
				GameClient.nameplates.placeWindow(this.entity.id, tmpOffset);
			}
		} else {
			// Once culled, this entity's effect and text nodes are taken out of the label maps and
			// released.
			LabelManager labels = GameClient.labels;
			int entityId = this.entity.id;
			EffectNode effectNode = (EffectNode) labels.effectNodes.remove(entityId);
			if (effectNode != null) {
				labels.release(effectNode);
			}

			Label textNode = (Label) labels.textNodes.remove(entityId);
			if (textNode != null) {
				labels.release(textNode);
			}
		}

		if (this.drawEnabled && queue != null && this.visible) {
			// animPhase advances only on frames where the body is submitted, so models pause while
			// off screen or hidden.
			this.animPhase += ClientContext.graphics.deltaTime;
			this.cameraOffset.set(this.position).add(ViewSettings.cameraOffset);
			Unit2 unit = this.entity.data.resolveSpec();
			if (unit != null) {
				if (this.entity.isInteractive()) {
					// The unit's weight sinks the body on each call, by weight/1.33 when the
					// entity is interactive.
					this.position.y -= unit.getRules().getWeight() / 1.33F;
				} else {
					this.position.y -= unit.getRules().getWeight();
				}
			}

			MapAction action = this.entity.effects.currentAction;
			if (this.entity.isActive() || this.entity.isHidden()) {
				// The bob ranges from -0.1 when the shake frame is 25 up to higher values as the
				// frame moves away from 25; a frame of 0 gives -0.075. Subtracting it raises
				// position.y.
				float bob = Math.abs(25 - this.shakeRandom.currentFrame()) * 0.001F - 0.1F;
				Vector3 base = tmpOffset;
				Vector3 bodyOffset = new Vector3(base).setZero();
				Vector3 flowOffset = new Vector3(base).setZero();
				boolean showFlow = true;
				// The flow is hidden for hidden entities and special units. Hidden entities sink
				// deeper, and active entities or special units sit lower still.
				if (this.entity.isHidden() || unit != null && unit.isSpecial()) {
					showFlow = false;
				}

				if (this.entity.isHidden() && unit != null && !unit.isSpecial()) {
					this.position.z -= 0.075F;
					bodyOffset.y -= 0.125F;
					flowOffset.y -= 0.226F;
				} else if (this.entity.isActive() || unit != null && unit.isSpecial()) {
					bodyOffset.y -= 0.251F;
					flowOffset.y -= 0.278F;
				}

				this.position.y -= bob;
				// Both splash models are created together on first use, and the flow's animation
				// loops.
				if (this.splashModel == null) {
					this.splashModel = Assets.getInstance().splashTemplate.create();
					this.splashFlowModel = Assets.getInstance().splashFlowTemplate.create();
					this.splashFlowModel.playAnimation("shibuki01", true, null);
				}

				this.splashRotation.idt();
				this.bodyRotation.idt();
				// The body yaw is offset by 0, 180, -90 or +90 degrees for variants 0 to 3. The
				// flow faces the other way and is pushed 0.18 along the matching axis.
				switch (this.entity.data.variant) {
					case 0:
						this.bodyRotation.setFromAxis(Vector3.Y, pass.yaw);
						// The flow faces opposite to the body. The body takes yaw in degrees; the
						// flow takes yaw + 180 converted to radians.
						this.splashRotation.setFromAxisRad(Vector3.Y.x, Vector3.Y.y, Vector3.Y.z, (pass.yaw + 180.0F) * MathUtils.degreesToRadians);
						flowOffset.z -= 0.18F;
						break;
					case 1:
						this.bodyRotation.setFromAxis(Vector3.Y, pass.yaw + 180.0F);
						this.splashRotation.setFromAxisRad(Vector3.Y.x, Vector3.Y.y, Vector3.Y.z, pass.yaw * MathUtils.degreesToRadians);
						flowOffset.z += 0.18F;
						break;
					case 2:
						this.bodyRotation.setFromAxis(Vector3.Y, pass.yaw - 90.0F);
						this.splashRotation.setFromAxisRad(Vector3.Y.x, Vector3.Y.y, Vector3.Y.z, (pass.yaw + 90.0F) * MathUtils.degreesToRadians);
						flowOffset.x += 0.18F;
						break;
					case 3:
						this.bodyRotation.setFromAxis(Vector3.Y, pass.yaw + 90.0F);
						this.splashRotation.setFromAxisRad(Vector3.Y.x, Vector3.Y.y, Vector3.Y.z, (pass.yaw - 90.0F) * MathUtils.degreesToRadians);
						flowOffset.x -= 0.18F;
						break;
					default:
						break;
				}

				// The splash grows in during the first 250 ms and shrinks away afterwards
				boolean growing = this.age < 250L;
				// Each frame adds 2*deltaTime until the scale reaches 0.8. Example: a deltaTime of
				// 0.016 adds 0.032. A change of direction during growth zeroes the scale so it
				// grows again from nothing.
				if (growing && this.splashScale.x < 0.8F) {
					this.splashScale.add(ClientContext.graphics.deltaTime * 2.0F);
					if (this.lastSplashState != this.getDirection()) {
						this.splashScale.setZero();
						this.lastSplashState = this.getDirection();
					}
				} else {
					// After growth, the scale shrinks by the same rate and stops changing once x
					// is 0 or below.
					float scaleX = this.splashScale.x;
					if (scaleX > 0.0F) {
						this.splashScale.sub(ClientContext.graphics.deltaTime * 2.0F);
					} else if (growing && scaleX > 0.8F && this.lastSplashState != this.getDirection()) {
						this.splashScale.setZero();
					}
				}

				this.splashFlowModel.worldTransform.set(Vectors.resolve(this.transform, this.transform).add(flowOffset.x, flowOffset.y, flowOffset.z), this.splashRotation, this.splashScale);
				this.splashModel.worldTransform.set(this.transform, this.bodyRotation, base.set(0.8F, 0.8F, 0.8F));
				// Kind 3 with a moving unit tilts both models by the unit speed about Z and flips
				// the sign of the bob.
				if (this.entity.data.kind == 3 && unit != null && unit.getSpeed() != 0.0F) {
					this.splashFlowModel.worldTransform.rotate(Vector3.Z, unit.getSpeed());
					this.splashModel.worldTransform.rotate(Vector3.Z, unit.getSpeed());
					this.splashModel.worldTransform.translate(0.0F, bob, 0.0F);
					this.splashFlowModel.worldTransform.translate(0.0F, bob, 0.0F);
				} else {
					this.splashModel.worldTransform.translate(0.0F, -bob, 0.0F);
					this.splashFlowModel.worldTransform.translate(0.0F, -bob, 0.0F);
				}

				Matrix4 modelTransform = this.splashFlowModel.worldTransform;
				// The scl call also changes flowOffset itself, shrinking it to 5% before that part
				// is added as a second shift.
				Vector3 flowShift = flowOffset.scl(0.05F);
				modelTransform.translate(flowShift.x, flowShift.y, flowShift.z);
				modelTransform = this.splashModel.worldTransform;
				modelTransform.translate(bodyOffset.x, bodyOffset.y, bodyOffset.z);
				this.splashFlowModel.update(this.animPhase);
				long elapsed = TimeState.currentTime - this.getEntity().effects.lastUpdateTime;
				// During fly_out the splash is drawn only for the first 500 after the update. The
				// flow is added only while it has a positive scale and is allowed to show.
				if (action != MapAction.fly_out || elapsed < 500L) {
					queue.submit(this.splashModel, rig);
					if (this.splashScale.x > 0.0F && showFlow) {
						queue.submit(this.splashFlowModel, rig);
					}
				}
			}

			int spinFlip = 0;
			byte actionId;
			// Spin actions cycle through four frames; the last one reuses the third, flipped
			if (action != null && (actionId = action.id) >= MapAction.spin_down.id && actionId <= MapAction.spin_right.id
					&& (frame = (int) (TimeState.currentTime / 35L % 4L)) == 3) {
				spinFlip = 1;
				frame--;
			}

			boolean flip;
			if (this.getDirection() != 3 && spinFlip == 0 || suppressFlip) {
				flip = false;
			} else {
				flip = true;
			}

			// transform is recomputed here because the weight, bob and hidden offsets above moved
			// position.
			this.transform.set(this.position).add(this.offset);
			this.drawBody(pass, queue, rig, frame, flip);
			if (this.trailModel != null) {
				// Billboard the trail so it faces the camera
				Vector3 handPosition = tmpHandOffset.set(this.transform).sub(0.0F, -0.1F, 0.0F);
				Vector3 toCamera = tmpTarget.set(pass.position).sub(handPosition.x, handPosition.y, handPosition.z).nor();
				Vector3 side = tmpRotTarget.set(pass.up).crs(toCamera).nor();
				Vector3 up = tmpScale.set(toCamera.x, toCamera.y, toCamera.z).crs(side).nor();
				this.bodyRotation.setFromAxes(false, side.x, up.x, toCamera.x, side.y, up.y, toCamera.y, side.z, up.z, toCamera.z);
				this.trailModel.worldTransform.set(handPosition, this.bodyRotation, tmpOffset.set(1.0F, 1.0F, 1.0F));
				queue.submit(this.trailModel, rig);
			}

			Unit2 specUnit = this.entity.data.resolveSpec();
			if (specUnit != null) {
				// Gives the unit's rules a hook at the body's final transform on each drawn frame.
				specUnit.getRules().onHit(specUnit, this.entity, queue, rig, pass, this.transform.x, this.transform.y, this.transform.z);
			}
		}

	}

	/**
	 * Draws the 2D shadow. It is skipped when there is no unit, when the rules disallow it, when
	 * the entity is active or hidden, or for the listed kind-1 tags. Some tags raise it by 2.
	 */
	public final void drawShadow(int alpha, Renderer renderer) {
		Unit2 unit = this.entity.data.resolveSpec();
		if (unit != null) {
			if (unit.getRules().allowsExit()) {
				if (!this.entity.isActive() && !this.entity.isHidden()) {
					int shiftY = 0;
					int tag = this.entity.getTag();
					if (this.entity.data.kind == 0) {
						if (tag == 92 || tag == 96) {
							shiftY -= 2;
						}
					} else if (this.entity.data.kind == 1) {
						switch (tag) {
							case 41:
							case 94:
							case 114:
							case 139:
							case 140:
							case 207:
								return;
							case 59:
								shiftY -= 2;
								break;
						}
					}

					float shiftX = -0.5F;
					// A rising body shrinks the shadow: 0.75 - (vy+5)/15*0.25. Example: vy=1 gives
					// 0.75-0.1=0.65. The alpha is rescaled from 0–255 to 0–1.
					if (this.velocity.y <= 0.001) {
						ThemeSet.getInstance().shadow.setScale(0.75F);
					} else {
						ThemeSet.getInstance().shadow.setScale(0.75F - (this.velocity.y + 5.0F) / 15.0F * 0.25F);
					}

					ThemeSet.getInstance().shadow.setAlpha((float) alpha / 255.0F);
					// The shadow follows position plus offset and is also shifted by the current
					// velocity.
					ThemeSet.getInstance().shadow.setX(this.position.x - 4.0F + this.offset.x + this.velocity.x + shiftX);
					ThemeSet.getInstance().shadow.setY(this.position.y - 3.0F + this.offset.y + this.velocity.y + (float) shiftY);
					ThemeSet.getInstance().shadow.draw(renderer);
				}
			}
		}
	}

	/** The size the camera centres on: the 16-pixel tile the body stands on. */
	public int width() {
		return 16;
	}

	/**
	 * Matches width, so the camera frames a square tile.
	 */
	public int height() {
		return 16;
	}
}
