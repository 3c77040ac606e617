/*
 * Panel built on PanelBase with size 64, turned -90 degrees about the Y axis. Its update only
 * delegates to the base class.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class RotatedPanel extends PanelBase {

	public RotatedPanel(SceneModel bar) {
		super(bar, 64.0F);
		this.transform.rotate(new Vector3(0.0F, 1.0F, 0.0F), -90.0F);
	}

	@Override
	public final void update(Vector3 pos) {
		super.update(pos);
	}

}
