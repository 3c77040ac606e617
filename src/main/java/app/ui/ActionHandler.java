/*
 * Rules for what a unit may do to an entity. snapToGrid looks among the registry's entities and
 * its player for one that shares the unit's group, index and position and has rotation 3 or more,
 * then realigns the unit's priority within its block of eight to match. canAttack and canUse
 * accept a solid entity with rotation 3 or more. Otherwise, and always in canMove and onEnter, a
 * TileUpdateTask for the unit is posted to the renderer.
 */
package app.ui;

public final class ActionHandler extends DefaultRules {

    public static void snapToGrid(ActionHandler handler, Unit2 unit) {
        boolean hasGroundUnit = false;
        EntityRegistry registry = GameClient.registry;

        // Check for entities on the same tile with layer 3 or higher
        for (Entity entity : (Iterable<Entity>) registry) {
            if (entity != null && entity.data.group == unit.getContext().group
                && entity.data.index == unit.getContext().index
                && entity.data.posX == unit.getPosX()
                && entity.data.posY == unit.getPosY()
                && entity.data.rotation >= 3) {
                hasGroundUnit = true;
            }
        }

        Entity entity = registry.player;
        if (entity != null && entity.data.group == unit.getContext().group
            && entity.data.index == unit.getContext().index
            && entity.data.posX == unit.getPosX()
            && entity.data.posY == unit.getPosY()
            && entity.data.rotation >= 3) {
            hasGroundUnit = true;
        }

        // Snap to grid: priority must be multiple of 8 + offset
        // Offset is 7 when such an entity stands on the tile, otherwise 6
        short priority = (short) ((unit.getPriority() / 8) * 8 + (hasGroundUnit ? 7 : 6));
        // Example: priority 21 gives 21 / 8 * 8 = 16, so the target is 23 with a matching entity
        // and 22 without. The move is skipped when the priority already matches, so a second call
        // changes nothing.
        if (unit.getPriority() != priority) {
            unit.moveTo(unit.getLevel(), priority);
        }
    }

    @Override
    public final boolean canAttack(Unit2 unit, Entity entity, byte x, byte y) {
        if (entity.isSolid() && entity.data.rotation >= 3) {
            return true;
        }
        ClientContext.renderer.post(new TileUpdateTask(this, unit));
        // Instead of a plain false, this returns the result of testing this handler against
        // Pickup.
        return (Object) this instanceof Pickup;
    }

    @Override
    public final boolean canUse(Unit2 unit, Entity entity, byte x, byte y) {
        if (entity.isSolid() && entity.data.rotation >= 3) {
            return true;
        }
        ClientContext.renderer.post(new TileUpdateTask(this, unit));
        return false;
    }

    @Override
    public final boolean canMove(Unit2 unit, Entity entity, byte direction) {
        ClientContext.renderer.post(new TileUpdateTask(this, unit));
        return false;
    }

    @Override
    public final void onEnter(Entity entity, Unit2 unit) {
        ClientContext.renderer.post(new TileUpdateTask(this, unit));
    }
}
