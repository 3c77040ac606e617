/*
 * Entity list panel that carries a LiftController slider sprite. Once a map command for the
 * current world map is found, it also carries a popup button that is active only while the
 * session's bag state has flag (2, 1525). update keeps searching for that command until one
 * matches, then moves the slider. setLayers drives the slider's level, and dispose resets the
 * player's overlay.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class MenuPanel extends EntityList2 {
   public static final float[] keyframeTimes = new float[]{7.5F, 4.5F, 0.0F, -10.0F};
   public static final byte[] keyframeValues = new byte[]{0, 0};
   public LiftController slider = new LiftController(this, 0, keyframeTimes, keyframeValues, 0, false);
   public ActionDef popupButton = null;

   public MenuPanel(TileGridLayout layout) {
      super(layout);
      this.addSprite(this.slider.view);
   }

   public static boolean isEventActive() {
      GameSession session = GameClient.gameHandle;
      return session != null && session.bagState.hasFlag((byte)2, (short)1525);
   }

   @Override
   public final void setLayers(short[] values) {
      if (values.length < 1) {
         return;
      }

      // Only a value list that starts with 402 and has a second entry affects the slider.
      if (values[0] == 402) {
         if (values.length < 2) {
            return;
         }

         // setLevel receives 1 when values[1] is zero and 0 otherwise, and level is then
         // overwritten with the raw value. For example, [402, 0] calls setLevel(1) and leaves
         // level at 0.
         this.slider.setLevel(values[1] == 0 ? 1 : 0);
         this.slider.level = values[1];
      }
   }

   @Override
   public final void update(final float delta) {
      // While no popup exists, the search repeats on every update until a command for the current
      // map appears.
      if (this.popupButton == null) {
         ItemIterator iterator = GameClient.clientHolder.state.entities.iterator();

         while (true) {
            if (iterator.hasNext()) {
               MapCommand command = (MapCommand)iterator.next();
               // Commands for other maps are skipped. The loop breaks after the first match
               // creates the popup, or when the iterator runs out.
               if (command.effect.id != WorldMap.currentId()) {
                  continue;
               }

               this.popupButton = command.createPopup(new Vector3(5.5F, 0.0F, 9.5F), 107);
               // The popup's condition is checked through isEventActive, which returns false when
               // there is no game session.
               this.popupButton.condition = MenuPanel::isEventActive;
            }

            break;
         }
      }

      this.slider.updatePosition();
      super.update(delta);
   }

   @Override
   public final void dispose() {
      super.dispose();
      // Without a registry, or without a player, dispose leaves the overlay untouched.
      if (GameClient.registry == null) {
         return;
      }

      if (GameClient.registry.player != null) {
         Entity player = GameClient.registry.player;
         MoveController effects = player.effects;
         effects.setOverlay(null, false, Vector3.Zero);
      }
   }
}
