/*
 * A movement rule built from a mode, a direction filter and a list of steps. canMove works only in
 * mode 0 and canAttack only in mode 1. Each can require a collider at the unit's position, then
 * queues steps on the entity's effects and returns the queue result. withItemCheck and withNext
 * set options and return this for chaining.
 */
package app.ui;

public final class MoveBehavior extends DefaultRules {
	public final byte mode;
	public final byte dir;
	public MapAction[] steps;
	public boolean requireItem = false;
	public MapAction nextStep;

	/**
	 * In canMove a dir of -1 matches any direction, while canAttack accepts any negative dir. For
	 * example, dir 2 with direction 1 fails both checks.
	 */
	public MoveBehavior(byte mode, byte dir, MapAction... steps) {
		this.mode = mode;
		this.dir = dir;
		this.steps = steps;
	}

	public final MoveBehavior withItemCheck() {
		this.requireItem = true;
		return this;
	}

	public final MoveBehavior withNext(MapAction next) {
		this.nextStep = next;
		return this;
	}

	@Override
	public final boolean canMove(Unit2 unit, Entity entity, byte direction) {
		if (this.mode != 0) {
			return false;
		} else if (this.dir != -1 && direction != this.dir) {
			return false;
		} else {
			if (this.requireItem) {
				ColliderRegistry state = unit.getContext().getColliders();
				if (state == null) {
					return false;
				}

				short x = unit.getPosX();
				short z = unit.getPosY();
				unit.getWeight();

				Collider item = null;

				// Takes the first collider whose getLevel equals the unit's x and whose
				// getExperience equals its y.
				for (Collider gameItem : state.colliders) {
					if (x != gameItem.getLevel() || z != gameItem.getExperience()) {
						continue;
					}
					item = gameItem;
					break;
				}

				if (item == null) {
					return false;
				}
			}

			return entity.effects.queueAfterDelay(
				unit, false,
				this.steps
			);
		}
	}

	@Override
	public final boolean canAttack(Unit2 unit, Entity entity, byte direction, byte targetId) {
		if (this.mode != 1) {
			// Outside mode 1, the result depends only on whether this object is a Pickup.
			return (Object) this instanceof Pickup;
		} else {
			if (this.dir >= 0 && direction != this.dir) {
				return false;
			} else {
				if (this.requireItem) {
					ColliderRegistry state = unit.getContext().getColliders();
					if (state == null) {
						return false;
					}

					short x = unit.getPosX();
					short z = unit.getPosY();
					unit.getWeight();

					Collider item = null;

					for (Collider gameItem : state.colliders) {
						if (x != gameItem.getLevel() || z != gameItem.getExperience()) {
							continue;
						}
						item = gameItem;
						break;
					}

					if (item == null) {
						return true;
					}
				}

				MapAction[] steps = this.steps;
				if (steps != null && steps.length > 0) {
					// A sequence starting with slide_right or either slow on-spot step is
					// replaced. Direction 3 gives two slide_right steps, and any other direction
					// gives one onspot_left_slow. Sequences starting with any other step are
					// queued unchanged.
					if (steps[0] == MapAction.slide_right
						|| steps[0] == MapAction.onspot_right_slow
						|| steps[0] == MapAction.onspot_left_slow) {
						if (direction == 3) {
							steps = new MapAction[]{
								MapAction.slide_right,
								MapAction.slide_right
							};
							steps[0] = MapAction.slide_right;
						} else {
							steps = new MapAction[]{
								MapAction.onspot_left_slow
							};
						}
					}
				} else {
					// When there are no steps, one walk step is chosen from the direction: 0 is
					// down, 1 is up, 3 is right, and anything else, including 2, is left. Only the
					// local steps variable changes; the field does not.
					MapAction step = null;
					if (direction == 0) {
						step = MapAction.walk_down;
					} else if (direction == 1) {
						step = MapAction.walk_up;
					} else if (direction == 3) {
						step = MapAction.walk_right;
					} else {
						step = MapAction.walk_left;
					}

					steps = new MapAction[]{step};
				}

				return entity.effects.queueAfterDelay(
					unit, false,
					steps
				);
			}
		}
	}

	@Override
	public final MapAction getShape() {
		return this.nextStep;
	}
}
