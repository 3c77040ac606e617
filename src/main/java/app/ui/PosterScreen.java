/*
 * Shows one main-layout poster at a fixed position. setLayers restarts its animation when the
 * first element is 386 (speed 1e8) or 389 (speed 1); an empty array or any other value changes
 * nothing.
 */
package app.ui;

public final class PosterScreen extends EntityList2 {

	public ActionDef poster;

	public PosterScreen(TileGridLayout layout) {
		super(layout);
		AbilityFactory.getInstance().getClass();
		poster = AbilityFactory.createMainLayout();
		poster.transform.setPosition(3.25f, -0.01f, 2.3625f);
		addSprite(poster);
	}

	@Override
	public final void setLayers(short[] layers) {
		if (layers.length < 1) return;
		switch (layers[0]) {
			case 386:
				poster.animationSpeed = 1e08f;
				break;
			case 389:
				poster.animationSpeed = 1;
				break;
      default:
				return;
		}
		poster.startAnimation(0, false, null);
	}

}
