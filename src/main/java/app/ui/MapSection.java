/*
 * Holds one rectangular section of the map as a grid of tiles in 16-pixel cells and draws it in
 * stages. After the constructor loads the tile set, initTiles must run before drawing or entity
 * placement, because tiles and buckets stay null until then. getTileAt reads this grid and follows
 * connections into neighbouring sections for coordinates outside it. render either hands the
 * layers to an offscreen renderer or calls drawLayer and updateEntities directly. Particle draws
 * are recorded into renderQueue by drawLayer, then replayed and returned to drawPool at the end of
 * render's direct path.
 */
package app.ui;

import com.badlogic.gdx.math.collision.BoundingBox;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public final class MapSection extends Battle {
	public int offsetX;
	public int offsetY;
	public int originX;
	public int originY;
	/**
	 * In pass 0 a tile whose layerFlags share a bit with this mask draws its second texture on the
	 * base layer; in passes 1 and 2 only tiles with no shared bit draw it.
	 */
	public byte layerMask;
	public boolean hasOwner;
	public SpriteKey[] connections;
	public String ownerName;
	public String name;
	public boolean flagged;
	public short layer;
	/**
	 * Per-cell entity queues indexed [x][y]; addEntity creates each bucket on first use and
	 * updateEntities drains them.
	 */
	public EntityBucket[][] buckets;
	/**
	 * Indexed [x][y], so the first index runs over width and the second over height.
	 */
	public SectionTile[][] tiles;
	public SectionTile[][] unusedTiles;
	public Entity2[][] unusedCells;

	public SectionTileSet tileSet;

	/**
	 * When non-null, render takes the offscreen path for stages 0 and 2 instead of drawing tiles
	 * directly.
	 */
	public DisposableGroup renderer;
	/**
	 * Created together with viewport on the first offscreen render, and released in dispose.
	 */
	public OffscreenRendererImpl offscreen;
	public ViewportCamera viewport;

	/**
	 * Single-element array reused to pass the current pass number to renderLayer without
	 * allocating on each frame.
	 */
	public int[] passIndices;
	/**
	 * DragState records queued by drawLayer; they are drawn, returned to drawPool and cleared only
	 * at the end of render's direct path.
	 */
	public ActorList renderQueue;
	public ItemFactory drawPool;
	/**
	 * Set by pass 1 when it skips a tile with getType() above 3; pass 2 returns at once while it
	 * is false.
	 */
	public boolean secondPassDone;
	/** The weather the map renderer shows while the player is in the section. */
	public Weather weatherType = Weather.IN_HOUSE_WEATHER;

	@Override
	public final boolean isAvailable() {
		if (this.hasOwner) {
			return true;
		}
		// Kinds 0, 1 and 2 each need one bag flag to be set, and an owned section is available
		// without any check; every other kind is always available.
		if ((kind == 0 && !GameClient.gameHandle.bagState.hasFlag(kind, (short) 2095)) || (kind == 1 && !GameClient.gameHandle.bagState.hasFlag(kind, (short) 2240)) || (kind == 2 && !GameClient.gameHandle.bagState.hasFlag(kind, (short) 2403))) {
			return false;
		}
		return true;
	}

	/**
	 * Leaves tiles and buckets unset; initTiles must be called with the tile indices before the
	 * section is drawn or used for lookups.
	 */
	public MapSection(byte phase, byte locationId, byte encounterSlot, byte subAreaId, int width, int height,
			int tileSetId, int variant, byte offsetX, byte offsetY) {
		super(phase, locationId, encounterSlot, subAreaId);
		this.connections = new SpriteKey[0];
		this.ownerName = "";
		this.hasOwner = false;
		this.flagged = false;
		this.originY = 0;
		this.originX = 0;
		this.offscreen = null;
		this.renderer = null;
		this.unusedCells = null;
		this.passIndices = new int[1];
		this.renderQueue = new ActorList();
		this.drawPool = new ItemFactory();
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.tileSet = GameClient.mapLoader.loadTileSet(tileSetId, variant);
		// Phase 1 selects bit 16, every other phase bit 32; drawLayer compares it against each
		// TileDefinition's layerFlags.
		this.layerMask = phase == 1 ? (byte)16 : (byte)32;
	}

	@Override
	public final short getLayer() {
		return this.layer;
	}

	/**
	 * Reads the flat array row by row, so entry y * width + x lands in cell [x][y]; with width 3,
	 * entry 4 becomes cell (1, 1). The array needs at least width * height entries. Each cell's
	 * move comes from tileSet.moves at the tile's index. The bucket grid is replaced as well,
	 * which drops any queued entities.
	 */
	public final void initTiles(short[] tiles) {
		SectionTile[][] tiles2 = new SectionTile[this.width][this.height];
		int index = 0;
		for (short y = 0; y < this.height; y++) {
			for (short x = 0; x < this.width; x++) {
				tiles2[x][y] = new SectionTile(tiles[index++], this, x, y);
				tiles2[x][y].move = this.tileSet.moves[tiles2[x][y].tileIndex];
			}
		}
		this.tiles = tiles2;
		this.buckets = new EntityBucket[this.width][this.height];
	}

	@Override
	public final String getDisplayName() {
		// With an owner this yields ownerName, an apostrophe-s and a space, then name; otherwise
		// name alone.
		return this.hasOwner ? (this.ownerName + "'s " + this.name) : this.name;
	}

	/**
	 * Returns the first connection on the given side whose target section is found in the registry
	 * and whose span along that edge covers the coordinate, or null. For LEFT and RIGHT the y
	 * coordinate must lie in index to index + height inclusive, so index 4 with a neighbour of
	 * height 10 accepts y from 4 to 14; for UP and DOWN x is checked against the neighbour's
	 * width.
	 */
	public final SpriteKey findConnection(final Direction direction, final int x, final int y) {
		SpriteKey[] connections;
		for (int length = (connections = this.connections).length, i = 0; i < length; ++i) {
			final SpriteKey connection = connections[i];
			if (connection.node == direction) {
				final Battle effectAt = GameClient.registry.getEffectAt(connection.flagsA, connection.flagsB, connection.flagsC);
				if (effectAt != null) {
					if (direction == Direction.LEFT || direction == Direction.RIGHT) {
						if (y < connection.index || y > connection.index + effectAt.height) {
							continue;
						}
					}
					else if (x < connection.index || x > connection.index + effectAt.width) {
						continue;
					}
					return connection;
				}
			}
		}
		return null;
	}

	@Override
	public final Unit2 getTileAt(final int n, final int n2, final int n3) {
		SpriteKey connection = null;
		Battle battle;
		if (n >= this.width) {
			connection = this.findConnection(Direction.RIGHT, n, n2);
			if (connection == null) {
				return null;
			}
			final Battle effectAt = GameClient.registry.getEffectAt(connection.flagsA, connection.flagsB, connection.flagsC);
			if (effectAt == null) {
				return null;
			}
			return effectAt.getTileAt(n - this.width, n2 - connection.index, 0);
		}
		else if (n < 0) {
			connection = this.findConnection(Direction.LEFT, n, n2);
			if (connection == null) {
				return null;
			}
			final Battle effectAt2 = GameClient.registry.getEffectAt(connection.flagsA, connection.flagsB, connection.flagsC);
			if (effectAt2 == null) {
				return null;
			}
			return effectAt2.getTileAt(effectAt2.width + n, n2 - connection.index, 0);
		}
		else if (n2 >= this.height) {
			connection = this.findConnection(Direction.DOWN, n, n2);
			if (connection == null) {
				return null;
			}
			battle = GameClient.registry.getEffectAt(connection.flagsA, connection.flagsB, connection.flagsC);
			if (battle == null) {
				return null;
			}
			return battle.getTileAt(n - connection.index, n2 - this.height, 0);
		}
		else if (n2 < 0) {
			connection = this.findConnection(Direction.UP, n, n2);
			if (connection == null) {
				return null;
			}
			battle = GameClient.registry.getEffectAt(connection.flagsA, connection.flagsB, connection.flagsC);
			if (battle == null) {
				return null;
			}
			return battle.getTileAt(n - connection.index, battle.height + n2, 0);
		}
		else {
			return this.tiles[n][n2];
		}
	}

	@Override
	public final int getOriginX() {
		return this.originX;
	}

	@Override
	public final int getOriginY() {
		return this.originY;
	}

	/**
	 * Only tiles whose top-left corner lies inside the bounds, inclusive, are drawn. With originX
	 * 32 and bounds.min.x 40, column 0 at 32 is skipped and column 1 at 48 is drawn.
	 */
	public final void drawLayer(final int pass, final Renderer renderer, final BoundingBox bounds) {
		final int originX = this.originX;
		final int originY = this.originY;
		final int height = this.height;
		final int width = this.width;
		final SectionTile[][] tiles = this.tiles;
		// Pass 0 draws texture 0, queues effect 0 particles, draws texture 1 when layerMask
		// matches, draws pending commands at level 0, then queues effect 1 particles.
		if (pass == 0) {
			for (int i = 0; i < height; ++i) {
				final int n = i * 16 + originY;
				if ((float)n >= bounds.min.y) {
					if ((float)n <= bounds.max.y) {
						for (int j = 0; j < width; ++j) {
							final int n2 = j * 16 + originX;
							if ((float)n2 >= bounds.min.x) {
								if ((float)n2 <= bounds.max.x) {
									final SectionTile tile2 = tiles[j][i];
									final Unit2 unit2 = tile2;
									final TileDefinition move = tile2.move;
									if (move.getTexture(0) != null) {
										renderer.draw(move.getTexture(0), (float)n2, (float)n);
									}
									boolean b2;
									if (move.effects != null && move.effects[0] != null) {
										b2 = true;
									}
									else {
										b2 = false;
									}
									// Particles are queued only when prunePending() reports false
									// for the tile and particleLevel is positive.
									if (b2 && !unit2.prunePending() && BlendMode.particleLevel > 0) {
										for (int k = 0; k < 4; ++k) {
											final Particle particle = move.getParticle(0, k);
											if (particle != null) {
												// The four particles cover the tile in 8-pixel
												// quarters: k = 0 at (0, 0), 1 at (8, 0), 2 at (0,
												// 8), 3 at (8, 8) from the tile corner.
												particle.setX(k % 2 * 8 + n2);
												particle.setY(k / 2 * 8 + n);
												final ActorList renderQueue = this.renderQueue;
												// Position and flip are recorded now because the
												// same Particle of a shared TileDefinition can be moved again
												// for another tile before the queue is drawn.
												final DragState dragState = (DragState)this.drawPool.obtain();
												dragState.target = particle;
												dragState.scrollX = particle.getX();
												dragState.scrollY = particle.getY();
												// These record whether the region is currently
												// mirrored, with u above u2 horizontally and v above
												// v2 vertically, so render can restore that state.
												dragState.pressed = (particle.u > particle.u2);
												dragState.dragging = (particle.v > particle.v2);
												renderQueue.add(dragState);
											}
										}
									}
									if ((this.layerMask & move.layerFlags) != 0x0 && move.getTexture(1) != null) {
										renderer.draw(move.getTexture(1), (float)n2, (float)n);
									}
									if (unit2.prunePending()) {
										unit2.prunePending();
										final ItemIterator iterator = unit2.pending.iterator();
										while (iterator.hasNext()) {
											((RenderCommand)iterator.next()).drawAt(renderer, 0, n2, n);
										}
									}
									boolean b3;
									if (move.effects != null && move.effects[1] != null) {
										b3 = true;
									}
									else {
										b3 = false;
									}
									if (b3 && !unit2.prunePending() && BlendMode.particleLevel > 0) {
										for (int l = 0; l < 4; ++l) {
											final Particle particle2 = move.getParticle(1, l);
											if (particle2 != null) {
												particle2.setX(l % 2 * 8 + n2);
												particle2.setY(l / 2 * 8 + n);
												final ActorList renderQueue2 = this.renderQueue;
												final DragState dragState2 = (DragState)this.drawPool.obtain();
												dragState2.target = particle2;
												dragState2.scrollX = particle2.getX();
												dragState2.scrollY = particle2.getY();
												dragState2.pressed = (particle2.u > particle2.u2);
												dragState2.dragging = (particle2.v > particle2.v2);
												renderQueue2.add(dragState2);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		else if (pass == 1 || pass == 2) {
			// Pass 1 clears the flag before scanning so that a tall tile left over from the
			// previous frame cannot trigger pass 2.
			if (pass == 1) {
				this.secondPassDone = false;
			}
			else if (pass == 2 && !this.secondPassDone) {
				return;
			}
			for (int m = 0; m < height; ++m) {
				final int n3 = m * 16 + originY;
				if ((float)n3 >= bounds.min.y) {
					if ((float)n3 <= bounds.max.y) {
						for (int n4 = 0; n4 < width; ++n4) {
							final int n5 = n4 * 16 + originX;
							if ((float)n5 >= bounds.min.x) {
								if ((float)n5 <= bounds.max.x) {
									final SectionTile tile3 = tiles[n4][m];
									// Pass 1 skips tall tiles and remembers them for pass 2, which draws only those
									if (pass == 1) {
										if (tile3.getType() > 3) {
											this.secondPassDone = true;
											continue;
										}
									}
									else if (pass == 2 && tile3.getType() < 4) {
										continue;
									}
									final TileDefinition move2 = tile3.move;
									// This is the complement of the pass-0 test, so each tile's
									// texture 1 is drawn either with the base layer or here, above
									// the entities drawn between the passes.
									if ((this.layerMask & move2.layerFlags) == 0x0) {
										if (move2.getTexture(1) != null) {
											renderer.draw(move2.getTexture(1), (float)n5, (float)n3);
										}
										boolean b4;
										if (move2.effects != null && move2.effects[1] != null) {
											b4 = true;
										}
										else {
											b4 = false;
										}
										if (b4 && BlendMode.particleLevel > 0) {
											for (int n6 = 0; n6 < 4; ++n6) {
												final Particle particle3 = move2.getParticle(1, n6);
												if (particle3 != null) {
													particle3.setX(n6 % 2 * 8 + n5);
													particle3.setY(n6 / 2 * 8 + n3);
													final ActorList renderQueue3 = this.renderQueue;
													final DragState dragState3 = (DragState)this.drawPool.obtain();
													dragState3.target = particle3;
													dragState3.scrollX = particle3.getX();
													dragState3.scrollY = particle3.getY();
													dragState3.pressed = (particle3.u > particle3.u2);
													dragState3.dragging = (particle3.v > particle3.v2);
													renderQueue3.add(dragState3);
												}
											}
										}
									}
									// Pending commands on the upper passes are drawn at level 10,
									// against level 0 on the base pass.
									if (tile3.prunePending()) {
										tile3.prunePending();
										final ItemIterator iterator2 = tile3.pending.iterator();
										while (iterator2.hasNext()) {
											((RenderCommand)iterator2.next()).drawAt(renderer, 10, n5, n3);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * When EntityRegistry.sharedIndex is not -1, only the entity with that id or the registry's
	 * player is accepted. The flag picks a rotation band: true keeps rotation 3 and up, false
	 * keeps 2 and below, so rotation 2 passes only with false. Positions outside the grid are
	 * dropped.
	 */
	public final void addEntity(final Entity entity, final boolean b) {
		if (entity == null) {
			return;
		}
		final int sharedIndex = EntityRegistry.sharedIndex;
		if (sharedIndex != -1) {
			final int entityId = entity.id;
			boolean b2 = false;
			if (entityId == sharedIndex) {
				b2 = true;
			}
			final EntityRegistry registry = GameClient.registry;
			if (registry != null && registry.playerId == entityId) {
				b2 = true;
			}
			if (!b2) {
				return;
			}
		}
		final BlockSpec data = entity.data;
		final short posX = data.posX;
		final short posY = data.posY;
		if ((!b || data.rotation < 3) && (b || data.rotation > 2)) {
			return;
		}
		if (posX >= this.width || posY >= this.height || posX < 0 || posY < 0) {
			return;
		}
		if (this.buckets[posX][posY] == null) {
			this.buckets[posX][posY] = new EntityBucket();
		}
		this.buckets[posX][posY].enqueue(entity);
	}

	/**
	 * Collects this section's entities into buckets in three sweeps: non-interactive entities with
	 * their redraw-pending parents, then interactive entities, then the player and its parent. It
	 * then walks the cells row by row and draws each bucket followed by the tile's level-1 pending
	 * commands, so cells in later rows are drawn over earlier ones.
	 */
	public final void updateEntities(final Renderer renderer, final ViewportCamera viewportCamera, final boolean b) {
		final EntityRegistry registry = GameClient.registry;
		if (registry == null) {
			return;
		}
		for (final Entity entity : (Iterable<Entity>) registry) {
			if (entity.isInteractive()) {
				continue;
			}
			final BlockSpec data = entity.data;
			if (data.group == group && data.index == index) {
				if (entity.parent != null && entity.needsRedraw()) {
					final ParentLink parent = entity.parent;
					final BlockSpec data2 = parent.data;
					if (data2.group == group && data2.index == index) {
						this.addEntity(parent, b);
					}
				}
				this.addEntity(entity, b);
			}
			else {
				if (entity.parent == null || !entity.needsRedraw()) {
					continue;
				}
				final Entity parent2 = entity.parent;
				final BlockSpec data3 = parent2.data;
				if (data3.group != group || data3.index != index) {
					continue;
				}
				this.addEntity(parent2, b);
			}
		}
		for (final Entity entity2 : (Iterable<Entity>) GameClient.registry) {
			if (!entity2.isInteractive()) {
				continue;
			}
			final BlockSpec data4 = entity2.data;
			if (data4.group != group || data4.index != index) {
				continue;
			}
			this.addEntity(entity2, b);
		}
		final Entity player = GameClient.registry.player;
		if (player != null) {
			if (player.needsRedraw()) {
				final ParentLink parent3 = player.parent;
				final BlockSpec data5 = parent3.data;
				if (data5.group == group && data5.index == index) {
					this.addEntity(parent3, b);
				}
			}
			final BlockSpec data6 = player.data;
			if (data6.group == group && data6.index == index) {
				this.addEntity(player, b);
			}
		}
		for (int i = 0; i < this.height; ++i) {
			for (int j = 0; j < this.width; ++j) {
				final EntityBucket messageQueue = this.buckets[j][i];
				final SectionTile tile2 = this.tiles[j][i];
				if (messageQueue != null) {
					while (messageQueue.hasMessages()) {
						final RenderableBase entityRenderer2 = messageQueue.dequeue().getBehavior();
						// age is the time elapsed since the entity's nextMoveTime, read from the
						// shared clock.
						entityRenderer2.age = TimeState.currentTime - entityRenderer2.entity.effects.nextMoveTime;
						entityRenderer2.effectActive = entityRenderer2.entity.effects.fastMove;
						entityRenderer2.showFlash = entityRenderer2.entity.effects.sneaking;
						entityRenderer2.visible = true;
						entityRenderer2.position.set(entityRenderer2.entity.effects.renderPos);
						// renderPos is in tiles; scaling by 16 and adding the origin gives pixels,
						// with y lowered by 2. renderPos (3, 5) at origin (0, 0) gives (48, 78).
						entityRenderer2.position.scl(16.0f);
						final Vector3 scl = entityRenderer2.position;
						scl.x += this.originX;
						final Vector3 scl2 = entityRenderer2.position;
						scl2.y += this.originY - 2;
						final Vector3 position = entityRenderer2.position;
						position.z = 0.0f;
						position.x = (int)scl.x;
						position.y = (int)scl2.y;
						entityRenderer2.transform.set(scl.x, scl2.y, 0.0f);
						// The label anchor is the position plus the renderer's offset, moved 8
						// right and 10 down, and is converted to screen coordinates for labels,
						// markers and nameplates.
						entityRenderer2.transform.add(entityRenderer2.offset);
						final Vector3 transform = entityRenderer2.transform;
						transform.x += 8.0f;
						final Vector3 transform2 = entityRenderer2.transform;
						transform2.y -= 10.0f;
						viewportCamera.toScreenCoords(entityRenderer2.transform);
						final Entity entity3 = entityRenderer2.entity;
						final MapAction currentAction = entity3.effects.currentAction;
						// Any action outside the listed idle and speech-mark actions lifts a
						// NEUTRAL entity to FRIENDLY; a listed action resets it to NEUTRAL.
						if (currentAction != MapAction.IDLE && currentAction != MapAction.ALERT && currentAction != MapAction.WAVE && currentAction != MapAction.nds_say_single_exclamation && currentAction != MapAction.nds_say_single_exclamation_2 && currentAction != MapAction.nds_say_question_mark && currentAction != MapAction.nds_say_elipsis) {
							if (entity3.layer == Faction.NEUTRAL) {
								entity3.setLayer(Faction.FRIENDLY);
							}
						}
						else {
							entity3.setLayer(Faction.NEUTRAL);
						}
						entityRenderer2.entity.effects.processQueue();
						if (entityRenderer2.entity.isWidget()) {
							byte slot = 0;
							if (entityRenderer2.entity instanceof ConfigState) {
								slot = ((ConfigState)entityRenderer2.entity).slot;
							}
							GameClient.labels.showLabel(entityRenderer2.entity, slot, entityRenderer2.entity.getLabel(), entityRenderer2.transform, entityRenderer2.entity.layer);
						}
						if (entityRenderer2.entity.isInteractive()) {
							GameClient.labels.showMarker(entityRenderer2.entity, entityRenderer2.transform, entityRenderer2.entity.layer);
						}
						if (!(entityRenderer2.entity instanceof ParentLink)) {
							GameClient.nameplates.placeWindow(entityRenderer2.entity.id, entityRenderer2.transform);
						}
						// Once handleAction, a blocked Npc, updateSpawnEffect or updateAnimation
						// claims the entity, its standard frame is not drawn.
						if (entityRenderer2.handleAction(renderer, null, null, null, entityRenderer2.entity.effects.currentAction)) {
							continue;
						}
						if ((entityRenderer2.entity instanceof Npc && ((Npc)entityRenderer2.entity).effects.blocked) || entityRenderer2.updateSpawnEffect(renderer) || entityRenderer2.updateAnimation(renderer, null, null)) {
							continue;
						}
						final int n = entityRenderer2.getDirection();
						// Direction 3 is drawn with the frames of direction 2; all other
						// directions are used unchanged.
						final int n2 = (n == 3) ? (n - 1) : n;
						entityRenderer2.drawFrame(renderer, entityRenderer2.entity.getTag(), n2, false);
					}
				}
				if (tile2.prunePending()) {
					tile2.prunePending();
					final ItemIterator iterator2 = tile2.pending.iterator();
					while (iterator2.hasNext()) {
						((RenderCommand)iterator2.next()).drawAt(renderer, 1, j * 16 + this.originX, i * 16 + this.originY);
					}
				}
			}
		}
	}

	/**
	 * The stage n selects what is drawn: 0 is the base tiles, 1 is the entities, and 2 is the
	 * upper tiles with entities in between. The section is skipped when its pixel rectangle, from
	 * the origin to the origin plus size times 16, misses the bounds.
	 */
	public final void render(final Renderer renderer, final ViewportCamera camera, final BoundingBox boundsTracker, final int n) {
		final int originX = this.originX;
		final int originY = this.originY;
		if (originX + 0 + this.width * 16 >= boundsTracker.min.x && originX + 0 <= boundsTracker.max.x && originY + 0 + this.height * 16 >= boundsTracker.min.y && originY + 0 <= boundsTracker.max.y) {
			// With a renderer present, stage 1 still falls through to the direct path, which then
			// draws only the entities.
			if (this.renderer != null && (n == 0 || n == 2)) {
				// The caller's batch is ended here and begun again after the offscreen layers, and
				// its projection is restored before the entities are drawn.
				renderer.end();
				if (this.offscreen == null) {
					this.offscreen = new OffscreenRendererImpl(this.renderer);
					this.viewport = new ViewportCamera(camera.fov, camera.zoom);
				}
				final ViewportCamera viewport = this.viewport;
				viewport.fov = camera.fov;
				viewport.zoom = camera.zoom;
				viewport.setViewport(camera.fov, camera.zoom, false);
				this.viewport.position.set(camera.position);
				// Shift into section-local coordinates with the y axis flipped
				final ViewportCamera viewport2 = this.viewport;
				final Vector3 position = viewport2.position;
				position.x -= this.originX;
				final Vector3 position2 = viewport2.position;
				// Mirrors y inside the section. With height 10, originY 100 and camera y 150, the
				// local y becomes -150 + 160 + 100 = 110.
				position2.y = position2.y * -1.0f + this.height * 16 + this.originY;
				viewport2.updateMatrices(true);
				((Renderer) this.offscreen.renderer).setProjectionMatrix(viewport2.combined);
				final float n2 = viewport2.fov * viewport2.scale;
				final float n3 = viewport2.zoom * viewport2.scale;
				// Visible extent adjusted for camera rotation through the up vector; with up (0,
				// 1) the width is fov * scale and the height is zoom * scale.
				final float n4 = n2 * Math.abs(viewport2.up.y) + n3 * Math.abs(viewport2.up.x);
				final float n5 = n3 * Math.abs(viewport2.up.y) + n2 * Math.abs(viewport2.up.x);
				this.offscreen.viewRect.set(viewport2.position.x - n4 / 2.0f, viewport2.position.y - n5 / 2.0f, n4, n5);
				final Renderer renderer2 = (Renderer) this.offscreen.renderer;
				ShaderProgram shader = renderer.getShader();
				if (shader == null) {
					shader = renderer.getShader();
				}
				renderer2.setShader(shader);
				((Renderer) this.offscreen.renderer).setPackedColor(BlendMode.packedColor);
				// Stage 0 renders offscreen pass 0, and stage 2 renders pass 1 in the blend
				// colour, then pass 2 in white.
				this.passIndices[0] = ((n == 0) ? 0 : 1);
				this.offscreen.renderLayer(this.passIndices);
				if (n == 2) {
					((Renderer) this.offscreen.renderer).setPackedColor(Color.WHITE_FLOAT_BITS);
					this.passIndices[0] = 2;
					this.offscreen.renderLayer(this.passIndices);
				}
				renderer.begin();
				renderer.setProjectionMatrix(camera.combined);
				this.updateEntities(renderer, camera, true);
			}
			else {
				renderer.setPackedColor(BlendMode.packedColor);
				if (n == 0) {
					this.drawLayer(0, renderer, boundsTracker);
				}
				else if (n == 1) {
					this.updateEntities(renderer, camera, false);
				}
				else if (n == 2) {
					this.drawLayer(1, renderer, boundsTracker);
					this.updateEntities(renderer, camera, true);
					this.drawLayer(2, renderer, boundsTracker);
				}
				final ItemIterator iterator = this.renderQueue.iterator();
				while (iterator.hasNext()) {
					final DragState dragState = (DragState)iterator.next();
					final Particle target = dragState.target;
					final boolean pressed = dragState.pressed;
					final boolean dragging = dragState.dragging;
					// Flipping toggles a mirror axis, so an axis is flipped only when the
					// particle's current state differs from the recorded one; this restores the
					// state seen when the record was made.
					final boolean b = target.u > target.u2 != pressed;
					final boolean b2 = target.v > target.v2 != dragging;
					target.setFlip(b, b2);
					dragState.target.setPosition(dragState.scrollX, dragState.scrollY);
					dragState.target.draw(renderer);
				}
				// The records go back to the pool before the queue is cleared, so the next frame
				// reuses them.
				this.drawPool.freeAll(this.renderQueue);
				this.renderQueue.clear();
			}
		}
	}

	@Override
	public final void dispose() {
		// Either object exists only if it was set or created on an offscreen render, so each is
		// released only when present.
		if (this.renderer != null) {
			this.renderer.dispose();
		}
		if (this.offscreen != null) {
			this.offscreen.dispose();
		}
	}
}
