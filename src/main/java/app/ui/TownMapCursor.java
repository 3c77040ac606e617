/*
 * Clickable animated cursor for the town map. It is a 16-unit square scaled by scale, drawn from
 * the stage's back tiles at a scaled offset of -3, and clicking it calls the screen's travelTo for
 * its destination.
 */
package app.ui;

public final class TownMapCursor extends ButtonActor {
    public TownMapCursor(final TownMapScreen screen, final TypedRecord destination, int scale) {
        super("", 16 * scale, 16 * scale);
        this.getLayout().setRegionFrames(StageAssets.getInstance().getBackTiles());
        this.getLayout().setOffset(-3 * scale, -3 * scale);
        this.getLayout().setForceAnimate();
        this.getLayout().setFrameDuration(800);
        this.getLayout().setSize(16 * scale, 16 * scale);
        this.setStyleName("townmap-cursor");
        this.setOnClick(() -> screen.travelTo(destination));
    }
}
