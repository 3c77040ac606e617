package app.ui;

/**
 * Holds sprites and overlays for a world. Both lists are updated and released together.
 */
public class EntityList2 {

   public TileSet world;
   public ActorList sprites;
   public ActorList overlays;

   public EntityList2(TileSet world) {
      this.sprites = new ActorList();
      this.overlays = new ActorList();
      this.world = world;
   }

   public final short getWorldWidth() {
      return this.world.id;
   }

   /**
    * Each entity is prepared before it joins the list.
    */
   public final void addSprite(ActionDef entity) {
      entity.prepare();
      this.sprites.add(entity);
   }

   /**
    * Releases every sprite and overlay first, then empties both lists.
    */
   public void dispose() {
      ItemIterator it = this.sprites.iterator();

      while(it.hasNext()) {
         ((ActionDef)it.next()).release();
      }

      it = this.overlays.iterator();

      while(it.hasNext()) {
         ((ActionDef)it.next()).release();
      }

      this.sprites.clear();
      this.overlays.clear();
   }

   public void update(float deltaTime) {
      ItemIterator it;
      for(it = this.sprites.iterator(); it.hasNext(); ((ActionDef)it.next()).update(deltaTime, null)) {
         ;
      }

      for(it = this.overlays.iterator(); it.hasNext(); ((ActionDef)it.next()).update(deltaTime, null)) {
         ;
      }

   }

   /**
    * Sprites are filtered per pass through isVisible. Overlays are drawn without that check.
    */
   public void render(BitSortedList camera, RenderQueue queue, OrbitCamera pass) {
      ItemIterator it = this.sprites.iterator();

      while(it.hasNext()) {
         ActionDef sprite;
         if ((sprite = (ActionDef)it.next()).isVisible(pass)) {
            queue.draw(sprite, camera);
         }
      }

      queue.drawAll(this.overlays, camera);
   }

   /**
    * Does nothing in this class.
    */
   public void setLayers(short[] layers) {
   }

   /**
    * The board that a Mover walks in mode 3: rows of three cells. A value from 6 to 11 ends a
    * path, 20 and 21 are connectors that cleared opens, and any other nonzero value links a cell to
    * the other cell that holds it. No board ships with the client, so it starts empty.
    */
   public static int[][] grid = new int[0][3];

   /** Whether connectors 20 and 21 are cleared, so that a Mover walks over them. */
   public boolean[] cleared = new boolean[2];

   /** Slots 3 and up start on the far side, so their walk is flipped (see Mover.begin). */
   public static boolean facesLeft(int slot) {
      return slot >= 3;
   }
}
