/*
 * Renders one layer of a map's tile data to an RGBA pixmap, applying the palette filter.
 */
package app.ui;

public final class MapLayer extends ImageLoader {

	public final int layerIndex;
	public final ItemTable map;
	public final Rgb555Palette postFilter;

	public MapLayer(ItemTable map, int layerIndex, Rgb555Palette postFilter) {
		super();
		this.map = map;
		this.layerIndex = layerIndex;
		this.postFilter = postFilter;
	}

	@Override
	public final Pixmap createTexture() {
		// The grid is width/2/8 by height/8, so a 512 by 256 map gives 32 by 32.
		final TileDecoder batch = new TileDecoder(this.layerIndex, this.map.width / 2 / 8, this.map.height / 8, 1, this.map.data.getBuffer());
		return batch.toRgbaPixmap(this.postFilter);
	}
}
