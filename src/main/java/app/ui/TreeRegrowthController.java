/*
 * Plays a randomly chosen animation state on tree sprites near the entity's grid position on the
 * map screen, at most once per throttle interval. Both draw methods return true on every path, and
 * drawBody uses each frame only to run this throttled trigger.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * Periodically triggers the trees near the owner's position on the map screen
 */
public final class TreeRegrowthController extends HeldItemRenderer {
        public RateLimiter throttle = new RateLimiter(2000);

        public TreeRegrowthController(ViewFactory view) {
                super(view);
        }

        @Override
        public boolean drawLayer(Renderer graphics, int delta, boolean request) {
                return true;
        }

        @Override
        public boolean drawBody(OrbitCamera perspective, RenderQueue batch, BitSortedList node, int delta, boolean request) {
                if(((ViewFactory) this.entity).treeCount < 1) { //No trees
                        return true;
                }
                if(!throttle.tryAcquire()) {
                        return true;
                }
                // Each pass that gets past the throttle sets a new random interval from
                // range(1500, 2000), so triggers do not fall on a fixed beat.
                throttle.interval = RandomUtil.range(1500, 2000);

                // Only act on the map screen
                WorldScreen layer = GameClient.clientHolder.screen;
                if(!(layer instanceof MapRenderer)) {
                        return true;
                }

                MapRenderer mapLayer = (MapRenderer) layer;

                MapRenderer dash = mapLayer;

                BlockSpec sc = ((ViewFactory) this.entity).data;

                // Get grid position
                short gridX = sc.posX, gridY = sc.posY;

                // One state is drawn for each pass and shared by every tree triggered in it.
                int removalState = RandomUtil.nextInt(3);

                // Grid coordinates are scaled into map space. For example, grid (8, 12) becomes
                // (2, 0, 3), and only the XZ plane counts.
                dash.position.set(gridX, 0, gridY).scl(0.25f);

                for(ItemIterator it = mapLayer.entities.iterator(); it.hasNext(); ) {
                        EntityList2 s = (EntityList2) it.next();
                        for(ItemIterator elements = s.sprites.iterator(); elements.hasNext(); ) {
                                // The name test is a case-sensitive substring match.
                                ActionDef se = (ActionDef) elements.next();

                                // Only trees are affected
                                if(!se.name.contains("tree")) {
                                        continue;
                                }

                                BoundingBox box = se.bounds;
                                // Every tree's center goes to overlay.ext, whether or not it is
                                // near enough to be triggered.
                                dash.overlay.ext(box.getCenter(new Vector3()));

                                // Trigger trees within a small radius of the position
                                if(dash.position.dst(se.bounds.getCenterX(), 0, se.bounds.getCenterZ()) < 0.25f * 5f) {
                                        // The cutoff is 0.25 * 5 = 1.25 map units.
                                        se.playAnimation(removalState, false, null);
                                }
                        }
                }
                return true;
        }

        @Override
        public Entity getEntity() {
                return (ViewFactory) this.entity;
        }
}
