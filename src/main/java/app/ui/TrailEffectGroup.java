/*
 * Sprite group of three stacked copies of one ActionDef, each with a slightly different scale.
 * setLayers reads a tagged short array and queues a scale of 1 on the first count layers and 0 on
 * the rest.
 */
package app.ui;

public final class TrailEffectGroup extends EntityList2 {
    public ActionDef[] layers = new ActionDef[3];

    public TrailEffectGroup(final MatrixLayer layer) {
        super(layer);
        final ActionDef sprite = ActionBuilder.getInstance().create((byte) 4, 141, false);

        for (byte i = 0; i < this.layers.length; ++i) {
            // Layer 0 is the built ActionDef itself and layers 1 and 2 are copies, so each can
            // take its own scale.
            this.layers[i] = ((i == 0) ? sprite : sprite.copy());
            if (i == 0) {
                this.layers[i].transform.setScale(2.05f, 0.0F, 1.025f);
            }
            else if (i == 1) {
                this.layers[i].transform.setScale(2.2f, 0.0F, 1.025f);
            }
            else {
                this.layers[i].transform.setScale(2.125f, 0.0F, 1.1F);
            }
            this.addSprite(this.layers[i]);
        }
    }

    @Override
    public final void update(final float delta) {
        super.update(delta);
    }

    @Override
    public final void setLayers(final short[] values) {
        // Arrays shorter than 2 or not tagged 4706 are ignored.
        if (values.length < 2) {
            return;
        }
        if (values[0] != 4706) {
            return;
        }
        final short count = values[1];
        for (short index = 0; index < this.layers.length; ++index) {
            // With count 2, layers 0 and 1 get scale 1 and layer 2 gets 0. A count of 0 or less
            // hides all three.
            final boolean visible = index < count;
            final ItemIterator iterator = this.layers[index].items.iterator();
            while (iterator.hasNext()) {
                ((ModelGroup)iterator.next()).add(new ScaleEvent(visible ? 1.0F : 0.0F));
            }
        }
    }
}
