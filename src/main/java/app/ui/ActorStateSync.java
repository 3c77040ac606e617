/*
 * Holds a fixed set of actor values and, when a game world exists, copies them into the battle
 * state of the prior animator's target. It then resets that animator's combat fields and sends a
 * formatted message naming it to the given queue. Finally it marks the animator local when its
 * owner is the current player, then refreshes it and reports the change.
 */
package app.ui;

public final class ActorStateSync extends FlaggedEntity implements ActionSender2
{
   public final short   x;
   public final byte    y;
   public final String  displayName;
   public final byte    facing;
   public final byte    stance;
   public final byte    speed;
   public final byte    level;

   public ActorStateSync(short x, byte y, String name, byte facing, byte stance,
                         byte speed, byte level)
   {
      this.x           = x;
      this.y           = y;
      this.displayName = name;
      this.facing      = facing;
      this.stance      = stance;
      this.speed       = speed;
      this.level       = level;
   }

   @Override
   public final byte getTileType()
   {
      return 109;
   }

   @Override
   public final void sendAction(Unit3 animatorActive, Unit3 animatorPrior, boolean alreadyActive,
                                       boolean bActive, short b, boolean bPrior, ActionQueue targetQueue, EntityFlags flags)
   {
      // With no world loaded the method returns before touching any state, so no fields are
      // written and no message is sent.
      if (GameClient.world == null)
         return;

      BattleTarget battleTarget = animatorPrior.battleTarget;

      int typeId = this.x;
      int spriteSubId = this.y;
      String nickname = this.displayName;
      int tileSubType = this.facing;
      int tileSubId = this.stance;
      int facing = this.speed;
      int usedWithWeapon = this.level;

      UnitState unitState = battleTarget.state;
      unitState.stats.speed  = (short) typeId;
      // The grid lookup reads the speed value stored on the line above, so these two lines must
      // stay in this order.
      unitState.grid  = SpeciesRegistry.getInstance().getById(unitState.stats.speed);

      Creature creature = unitState.stats;
      creature.statusFlags = (byte) spriteSubId;
      creature.nickname = nickname;
      creature.setFlagBits((byte) tileSubType);
      unitState.facing = (byte) tileSubId;

      unitState.lane = (byte) facing;
      Creature creature1 = unitState.stats;
      // out-of-range levels fall back to 3
      if (usedWithWeapon < 0 || usedWithWeapon > 24)
         usedWithWeapon = 3;
      // Example: a level of 24 is kept, while 25 or -1 is stored as 3.
      creature1.level = (byte) usedWithWeapon;

      battleTarget.clear();
      animatorPrior.hits = 0;
      animatorPrior.misses = 0;
      animatorPrior.message = "";
      animatorPrior.alive = false;
      animatorPrior.selected = false;
      // Row, column and target are set to -1, not 0, so they read as no position rather than the
      // first cell.
      animatorPrior.row = -1;
      animatorPrior.col = -1;
      animatorPrior.target = -1;
      animatorPrior.actor = null;
      animatorPrior.battleTarget.clear();

      // The text is entry 14 of the MESSAGES category, with the animator's name as its single
      // argument and the key the queue finds for this animator.
      String messagePlaceholder = Strings4.format(
         (byte) 2, Category2.MESSAGES,
         14,
         targetQueue.screenUnitIndex.findKey(478, animatorPrior),
         new String[] {animatorPrior.getName()});

      targetQueue.send(messagePlaceholder);
      // The animator is marked local only when its owner id equals the id of the current player.
      animatorPrior.setLocal(animatorPrior.ownerId == GameClient.gameHandle.getPlayerId());
      animatorPrior.refresh();
      animatorPrior.notifyChanged();
   }
}
