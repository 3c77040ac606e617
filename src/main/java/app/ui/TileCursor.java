/*
 * Marks one board tile as a cursor and moves a view there. Each move clears the flags of the
 * previously marked tile, sets -128 on the new one and records the tile's centre in transform.
 * Unless hidden, it also moves the view matrix to the looked-up cell's centre.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class TileCursor {
	public byte pose;
	public CollisionTile sprite;
	public final byte index;
	public byte frame;
	public final TileBoard board;
	public ActionDef view;
	public Vector3 transform;
	public boolean hidden;
	public TileCursor(TileBoard board, byte b, ActionDef view) {
		this.board = board;
		this.hidden = false;
		this.index = b;
		this.frame = TileBoard.defaultFrames[b];
		this.view = view;
		this.transform = new Vector3();
		view.matrix.getTranslation(transform);
		// Starts at the index's default pose, shown.
		moveTo(TileBoard.defaultPoses[b], false);
	}

	public final void showText(String s) {
		view.playAnimation(s, true, null);
	}

	public final void moveTo(byte pose, boolean hidden) {
		this.pose = pose;
		TileSet tileSet = board.tiles;
		short[][][] positions = TileBoard.positions;
		final short[] cell = positions[index][pose];
		Unit2 spawned = tileSet.getTileAt(
                cell[0],
                cell[1],
				0
		);
        if (sprite != null) {
            sprite.flags = 0;
        }
        sprite = (CollisionTile) spawned;
        sprite.flags = -128;
		// Coordinates map to quarter-unit cells at their centre: x 3 gives 0.125 + 3 * 0.25 =
		// 0.875.
		transform.set(0.125F + (sprite.getPosX()) * 0.25F,
				0.1F,
				0.125F + (sprite.getPosY()) * 0.25F
		);
		this.hidden = hidden;
		if (!hidden) {
			Matrix4 matrix = view.matrix;
			final short[] target = positions[index][pose];
			matrix.setTranslation(0.125F + (target[0]) * 0.25F,
					0.1F,
					0.125F + (target[1]) * 0.25F
			);
		}
	}

}
