/*
 * Moves a piece on a PuzzleBoard2 grid by sliding it sideways or turning it a quarter at a time,
 * attaching the touched state and its parent to a hidden camNode sprite through overlays while
 * they move. handleTouch picks the action and queues finishTurn or moveUnit on the touched state's
 * effects; those set goals (targetAngle, position or pendingTarget) and overlays. updateMovement
 * steps targetPos and angle toward those goals by the frame's deltaTime, commits the carried grid
 * data when motion ends, and refreshes the probes and camNode. A cell counts as free when its
 * layer-0 tile exists and reports side 44.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public final class UnitController {
    public final  PuzzleBoard2 board;
    /**
     * Value 1 selects the probeOffsets1 and boundsVariantOne tables, model 121 and four slide
     * steps; any other value selects the zero tables, 120 and five steps.
     */
    public        byte        variant;
    public        ActionDef    camNode;
    /**
     * position is the logical cell; targetPos is the animated cell that trails it or pendingTarget
     * and places camNode.
     */
    public        Vector2     position    = new Vector2(),
                              targetPos   = new Vector2();
    /**
     * Non-null while a partial slide heads to a cell other than position; cleared on arrival so
     * targetPos returns to position.
     */
    public        Vector2     pendingTarget  = null;
    public        Vector2     leftProbe   = new Vector2(),
                              rightProbe  = new Vector2();
    /**
     * Quarter turns kept in 0..3 by finishTurn.
     */
    public        int         facing;
    public        float       angle,
                              targetAngle;
    public        ConfigState activeUnit    = null;
    public        ParentLink  selectedPiece = null;
    public        Vector3        cameraOffset  = new Vector3();
    /**
     * Angle at the start of a turn, so the overlay rotates only by the turn's progress.
     */
    public        float       lastAngle     = 0f;
    
    public UnitController(PuzzleBoard2 board, byte variant) {
        this.board   = board;
        this.variant = variant;
        camNode  = ActionBuilder.getInstance().create((byte) 4, variant == 1 ? 121 : 120, false);
        camNode.visible = false;
        board.addSprite(camNode);
        
        // Initial Pos
        switch (variant) {
            case 0 -> position.setXY(14, 32);
            case 1 -> {
                position.setXY(9, 58);
                facing   = 1;
                angle    = targetAngle = -90;
            }
            case 2 -> position.setXY(13, 75);
        }
        // Variants outside 0..2 keep (0,0); copying into targetPos means nothing animates at
        // start, and updateMovement places probes and camNode once.
        targetPos.setFrom(position);
        updateMovement();
    }
    
    private void finishTurn(ConfigState ec) {
        facing++;
        if (facing > 3) facing = 0;
        // targetAngle is only lowered here, so from -90 the next goal is -180.
        targetAngle -= 90;
        selectedPiece = ec.parent;
        cameraOffset.set(selectedPiece.effects.renderPos);
        lastAngle = angle;
        GameClient.soundPlayer.play(   (byte) 4, (short) 1627);
        installInputFilter();
    }
    
    public final void handleTouch(ConfigState ec, short x, short y) {
        if (position.isNearXY(x, y)) {
            // Both the current side and the next one (facing + 1, wrapped in isPathClear) must be
            // free before a turn starts.
            boolean canTurn = isPathClear(facing, position) && isPathClear(facing + 1, position);
            if (canTurn)
                ec.effects.queueRunnable(() -> finishTurn(ec));
            else GameClient.soundPlayer.play(true, (byte) 4, (short) 1628, 0);
        }
        if (leftProbe.isNearXY(x, y))
            ec.effects.queueRunnable(() -> moveUnit(ec, x, y, true));
        if (rightProbe.isNearXY(x, y))
            ec.effects.queueRunnable(() -> moveUnit(ec, x, y, false));
    }
    
    public final void updateMovement() {
        Vector2 target = pendingTarget != null ? pendingTarget : position;
        // Moves one axis at a time, y first and x only once y matches, at 10 cells per second,
        // clamped so it never overshoots; with deltaTime 0.05 a step is half a cell.
        if (!targetPos.isNear(target)) {
            float f = 10;
            if (targetPos.y < target.y) {
                targetPos.y += f * ClientContext.graphics.deltaTime;
                if (targetPos.y >= target.y) targetPos.y = target.y;
            } else if (targetPos.y > target.y) {
                targetPos.y -= f * ClientContext.graphics.deltaTime;
                if (targetPos.y <= target.y) targetPos.y = target.y;
            } else if (targetPos.x < target.x) {
                targetPos.x += f * ClientContext.graphics.deltaTime;
                if (targetPos.x >= target.x) targetPos.x = target.x;
            } else if (targetPos.x > target.x) {
                targetPos.x -= f * ClientContext.graphics.deltaTime;
                if (targetPos.x <= target.x) targetPos.x = target.x;
            }
        }
        // Reaching a pending target drops it so later frames head back to position; reaching
        // position ends a slide and releases both overlays.
        if (targetPos.isNear(target)) {
            if (pendingTarget != null) pendingTarget = null;
            else if (activeUnit != null) {
                activeUnit.effects.setOverlay(null, false, Vector3.Zero);
                activeUnit.parent.effects.setOverlay(null, false, Vector3.Zero);
                activeUnit = null;
                GameClient.soundPlayer.stop( (byte) 4, (short) 1627);
                GameClient.soundPlayer.play(true, (byte) 4, (short) 1628, 0);
            }
        }
        // Turns at 180 degrees per second, so a quarter turn takes half a second.
        if (!MathUtils.isEqual(angle, targetAngle)) {
            float f = 180f;
            if (angle < targetAngle) {
                angle += f * ClientContext.graphics.deltaTime;
                if (angle >= targetAngle) angle = targetAngle;
            } else {
                angle    -= f * ClientContext.graphics.deltaTime;
                if (angle <= targetAngle) angle = targetAngle;
            }
            Vector3 offset = new Vector3();
            camNode.transform.getPosition(offset);
            // Scaling by 4 undoes camNode's 0.25 world scale; cameraOffset is subtracted with y
            // and z swapped and the result scaled by -0.25, giving 0.25·c − p, after which y and z
            // are swapped back.
            offset.scl(4);
            offset.sub(cameraOffset.x, cameraOffset.z, cameraOffset.y).scl(-0.25f);
            Vector3 axis = new Vector3(0, 0, 1);
            float f1 = offset.y;
            offset.y = offset.z;
            offset.z = f1;
            offset.rotate(axis, -(angle - lastAngle));
            selectedPiece.effects.setOverlay(camNode, false, offset);
        }
        // Runs once per turn because selectedPiece is cleared first; the piece lands at
        // modelOffset×4 plus targetPos, rounded, and its variant maps 0→2, 1→3, 2→1, 3→0, others
        // to 0.
        if (MathUtils.isEqual(angle, targetAngle) && selectedPiece       != null) {
            ParentLink                        piece = selectedPiece;
            selectedPiece = null;
            Vector3                                offset          = piece.effects.modelOffset;
            piece.data.setValues(false, (short) Math.round(offset.x * 4 + targetPos.x), (short) Math.round(offset.y * 4 + targetPos.y), (byte) 0, (byte) switch (piece.data.variant) {
                default -> 0;
                case 0 -> 2;
                case 1 -> 3;
                case 2 -> 1;
                case 3 -> 0;
            });
            piece.effects.setOverlay(null, false, Vector3.Zero);
            GameClient.soundPlayer.stop( (byte) 4, (short) 1627);
            GameClient.soundPlayer.play(true, (byte) 4, (short) 1628, 0);
        }
        // Position ±1 on x, turned by facing×90 degrees about position; at facing 0 and (14,32)
        // these are (13,32) and (15,32).
        leftProbe.setFrom(position).addInPlace(-1, 0);
        leftProbe.sub(position).rotate(facing * 90).addInPlace(position);
        rightProbe.setFrom(position).addInPlace(1, 0);
        rightProbe.sub(position).rotate(facing * 90).addInPlace(position);
        camNode.transform.rotate(Vector3.Y, angle);
        // Grid (x, y) maps to world (x, z) at the cell centre times 0.25 and height 0.75;
        // targetPos (14,32) gives (3.625, 0.75, 8.125).
        camNode.transform.setTranslation((targetPos.x + 0.5f) * 0.25f, 0.75f, (targetPos.y + 0.5f) * 0.25f);
    }
    
    public final boolean isPathClear(int wallSide, Vector2 pos) {
        // Any value above 3 becomes 0, which wraps correctly for 4, the largest value facing + 1
        // reaches.
        if (wallSide > 3) wallSide = 0;
        Vector2 probe = new Vector2();
        // Each offset, turned about pos by wallSide quarter turns, must land on a free cell; an
        // empty table yields true.
        for (short[] bC : variant == 1 ? PuzzleBoard2.probeOffsets1 : PuzzleBoard2.probeOffsets0) {
            probe.setXY(pos.x + bC[0], pos.y + bC[1]);
            if (wallSide != 0)
                probe.sub(pos).rotate(wallSide * 90).addInPlace(pos);
            Unit2 wa = board.world.getTileAt(Math.round(probe.x), Math.round(probe.y), (byte) 0);
            if (wa == null || wa.getSide() != 44) return false;
        }
        return true;
    }

    public final void installInputFilter() {
        // Reads live fields on each call: true only when the player's effect id equals the board's
        // world width and a turn, slide or pending target is still in progress.
        GameClient.gameHandle.activeDialog = (button, keyCode) -> GameClient.registry != null && GameClient.registry.getEffectAtPlayer() != null && GameClient.registry.getEffectAtPlayer().getId() == board.getWorldWidth() && (!MathUtils.isEqual(angle, targetAngle) || !targetPos.isNear(position) || pendingTarget != null);
    }
    
    public final void moveUnit(ConfigState ec, short dept, short dip, boolean isLeftOne) {
        // Each candidate ±(k+1) on x is turned by facing, rounded to whole cells, and accepted
        // only if the variant's bounds rectangle around it, turned the same way, is all free.
        int maxSteps = variant == 1 ? 4 : 5;
        Vector2 newPos    = new Vector2();
        int steps       = 0;
        // Local that shadows the field; it holds the furthest accepted offset.
        Vector2 targetPos = new Vector2();
        for (int k = 0; k < maxSteps; k++) {
            Vector2 ourWall = new Vector2();
            ourWall.x = isLeftOne ? -(k + 1) : (k + 1);
            ourWall.y = 0;
            ourWall.rotate(facing * 90);
            ourWall.x           = Math.round(ourWall.x);
            ourWall.y           = Math.round(ourWall.y);
            newPos.setFrom(position).addInPlace(ourWall);
            int newWall = facing;
            if (newWall > 3) newWall = 0;
            Vector2 cell = new Vector2();
            scan:
            for (int x = (variant == 1 ? PuzzleBoard2.boundsVariantOne[0] : PuzzleBoard2.boundsVariantZero[0])[0]; x <= (variant == 1 ? PuzzleBoard2.boundsVariantOne[1] : PuzzleBoard2.boundsVariantZero[1])[0]; x++)
                for (int y = (variant == 1 ? PuzzleBoard2.boundsVariantOne[0] : PuzzleBoard2.boundsVariantZero[0])[1]; y <= (variant == 1 ? PuzzleBoard2.boundsVariantOne[1] : PuzzleBoard2.boundsVariantZero[1])[1]; y++) {
                    cell.setXY(newPos.x + x, newPos.y + y);
                    if (newWall != 0)
                        cell.sub(newPos).rotate(newWall * 90).addInPlace(newPos);
                    Unit2 wa = board.world.getTileAt(Math.round(cell.x), Math.round(cell.y), (byte) 0);
                    if (wa == null || wa.getSide() != 44) {
                        // Short.MIN_VALUE flags the candidate as blocked for the check after the
                        // scan; the first blocked step ends the search.
                        newPos.setXY(Short.MIN_VALUE, Short.MIN_VALUE);
                        break scan;
                    }
                }
            if (newPos.x == Short.MIN_VALUE) break;
            targetPos = ourWall;
            steps++;
        }
        // Example: variant 0, facing 0, sliding left from (14,32) with the third cell blocked
        // gives steps 2, newPos (12,32) and a partial slide.
        if (steps < 1) return;
        newPos.setFrom(position).addInPlace(targetPos);
        // Only a run of all maxSteps commits; a shorter one animates to newPos and back through
        // pendingTarget.
        boolean totalDistance = maxSteps == steps;
        Vector3               unitOffset = new Vector3(dept - this.position.x, dip - this.position.y, 0).scl(0.25f);
        Vector3               pieceOffset         = new Vector3(ec.parent.effects.renderPos);
        Vector3 camPos = new Vector3();
        camNode.transform.getPosition(camPos);
        camPos.scl(4);
        // Same camera-relative conversion as the turn overlay in updateMovement, without rotation.
        camPos.sub(pieceOffset.x, pieceOffset.z, pieceOffset.y).scl(-0.25f);
        float swap = camPos.y;
        camPos.y = camPos.z;
        camPos.z = swap;
        pieceOffset.set(camPos.x, camPos.y, camPos.z);
        this.activeUnit = ec;
        ec.effects.setOverlay(camNode, false, unitOffset);
        ec.parent.effects.setOverlay(camNode, false, pieceOffset);
        if (totalDistance) {
            // position jumps at once; targetPos then animates to it and updateMovement releases
            // the overlays on arrival.
            position.x = newPos.x;
            position.y = newPos.y;
            ec.data.setValues(false, (short) (dept + targetPos.x), (short) (dip + targetPos.y), (byte) 0, activeUnit.data.variant);
            ec.parent.data.setValues(false, (short) Math.round(pieceOffset.x * 4 + this.position.x), (short) Math.round(pieceOffset.y * 4 + this.position.y), (byte) 0, ec.parent.data.variant);
        } else pendingTarget = newPos;
        GameClient.soundPlayer.play(   (byte) 4, (short) 1627);
        installInputFilter();
    }
}
