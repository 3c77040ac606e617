/*
 * Timer task that gives a party member's model a new appearance for one equipment slot. The
 * texture comes from the static appearance table, indexed by member and slot. The special case
 * below swaps in an overlay appearance built from texture 21. After the swap it stamps the change
 * time, saves the member's part translation as the rest position and clears the renderer's overlay
 * for the model.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class SlotEquipTask extends TimerTask {

   public final byte slot;
   public final Entity renderer;
   public final PartyCharacter owner;

   public SlotEquipTask(PartyCharacter member, byte slot, Entity renderer) {
      this.owner = member;
      this.slot = slot;
      this.renderer = renderer;
   }

   @Override
   public final void run() {
      PartyCharacter member = this.owner;
      CharacterModel model = member.model;
      byte[][] appearanceIds = CharacterModel.appearanceIds;
      byte memberIndex = member.memberIndex;
      byte slot = this.slot;
      // Both indexes must lie within the table, or this throws before the model is touched.
      byte appearanceId = appearanceIds[memberIndex][slot];
      // the first member's second slot gets its own look while item 1526 is owned
      boolean special = memberIndex == 0 && slot == 1 && GameClient.gameHandle.inventory.hasItem((byte)2, (short)1526);
      Appearance appearance;
      if(special) {
         appearance = new OverlayAppearance(AssetStore.textures.get(21));
      } else {
         appearance = new Appearance(AssetStore.textures.get(appearanceId));
      }

      model.appearance = appearance;
      PartyCharacter current = this.owner;
      CharacterModel currentModel = current.model;
      // The timestamp and the rest translation are taken after the appearance is set, so both
      // describe the moment of the swap.
      currentModel.changedAt = TimeState.currentTime;
      currentModel.parts[current.memberIndex].transform.getTranslation(currentModel.restTransform);
      // The overlay is switched off at the zero vector.
      this.renderer.effects.setOverlay(this.owner.model.sceneObject, false, Vector3.Zero);
   }
}
