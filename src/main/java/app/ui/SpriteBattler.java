/*
 * Draws a battle sprite for one unit in a numbered slot. The constructor picks a sprite index and
 * an animation from the unit's side, offsetting some sides by the month season, and places the
 * sprite at the unit's coordinates scaled by a quarter plus fixed offsets. Each render adds the
 * frame delta to elapsed and submits the sprite at that time.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class SpriteBattler extends RenderNode {
   public final ActionDef sprite;
   public final Unit2 monster;
   public final byte slot;
   public float elapsed = 0.0F;

   public SpriteBattler(byte slot, Unit2 monster) {
      this.slot = slot;
      this.monster = monster;
      int spriteIndex;
      int animationId;
      // Sides 4, 6 and 33 use the season as the index directly, side 5 adds 4 and side 8 adds 8,
      // so each group gets its own run of indices; for example, season 2 on side 5 gives 6.
      switch(monster.getSide()) {
      case 4:
      case 6:
      case 33:
         spriteIndex = SeasonClock.getInstance().getMonthSeason() + 0;
         animationId = 1749;
         break;
      case 5:
         spriteIndex = SeasonClock.getInstance().getMonthSeason() + 4;
         animationId = 1749;
         break;
      case 8:
         spriteIndex = SeasonClock.getInstance().getMonthSeason() + 8;
         animationId = 1749;
         break;
      case 10:
         spriteIndex = 16;
         animationId = 1752;
         break;
      case 61:
         spriteIndex = 13;
         animationId = 1750;
         break;
      case 63:
         spriteIndex = 14;
         animationId = 1750;
         break;
      default:
         spriteIndex = 15;
         animationId = 1751;
      }

      this.sprite = AssetManager.getInstance().createSprite(spriteIndex);
      // Both layers are switched on before the animation is set.
      this.sprite.setLayerVisible(0, true);
      this.sprite.setLayerVisible(1, true);
      this.sprite.setAnimation((short)animationId);
      if (monster.isSpecial()) {
         Vector3 point;
         ActionDef target = this.sprite;
         point = monster.getCommand();
         // Quarter scale plus a fixed offset on each axis; for example, x = 3 gives 3 * 0.25 +
         // 0.125 = 0.875.
         target.position.set(point.x * 0.25F + 0.125F, point.y * 0.25F + 0.05F, point.z * 0.25F + 0.175F);
      } else {
         // Otherwise the unit's fields are used instead: getWeight gives y and getPosY gives z.
         this.sprite.position.set(monster.getPosX() * 0.25F + 0.125F, monster.getWeight() * 0.25F + 0.05F, monster.getPosY() * 0.25F + 0.175F);
      }

   }

   @Override
   public final void render(RenderQueue queue, BitSortedList camera, OrbitCamera pass, float x, float y, float z) {
      // elapsed accumulates across frames, so the animation time keeps counting from when the
      // sprite was created.
      this.elapsed += ClientContext.graphics.deltaTime;
      this.sprite.setTime(this.elapsed);
      queue.submit(this.sprite, camera);
   }

   @Override
   public final boolean isVisible() {
      Battle battle = this.monster.getContext();
      byte slot = this.slot;
      // True only when the battle's unit in this slot is some object other than this unit.
      return !(battle.units[slot] == this.monster);
   }
}
