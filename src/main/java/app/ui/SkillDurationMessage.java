/*
 * Battle action of tile type 56. For a defender with non-zero HP it queues text naming the
 * defender and the skill's item; for a non-zero tier it also queues a TierEffect.
 */
package app.ui;

public final class SkillDurationMessage extends FlaggedEntity implements ActionSender2 {
    public final short skillId;
    public final Group entity;
    public byte offset;
    public byte tier;

    public SkillDurationMessage(short skillId, Group entity, byte offset, byte tier) {
        this.skillId = skillId;
        this.entity = entity;
        this.offset = offset;
        this.tier = tier;
    }

    @Override
    public final byte getTileType() {
        return 56;
    }

    @Override
    public final void sendAction(Unit3 attacker, Unit3 defender, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
        Item2 item = ItemRegistry.instance.getOrCreate(this.skillId);
        if (defender.getHp() != 0) {
            int messageId;
            if (this.tier == 0) {
                // Tier 0 picks from the block starting at 153, three ids per entity index, and
                // adds 21 when offset is negative.
                messageId = (this.entity.index - 1) * 3 + 153;
                if (this.offset < 0) {
                    messageId += 21;
                }

                queue.addMessage(Strings4.format(5043, defender.getName(), Strings4.getString(item.nameId)));
            } else {
                messageId = (this.entity.index - 1) * 3 + 938;
            }

            // Example: entity index 2 and tier 2 give 3 + 938 = 941, then 941 + 21 = 962. For tier
            // 0 the factor is -1, so index 1 with a negative offset turns 174 into 153.
            int tierMessageId = (Math.min(this.tier, 3) - 1) * 21 + messageId;
            Category2 category = Category2.MESSAGES;
            int style = 14;
            // The derived id only picks the layout position; the queued text itself uses the fixed
            // message category and style 14.
            int position = queue.layout.getPosition(tierMessageId, defender);
            queue.addMessage(Strings4.format((byte)2, category, style, position, defender.getName(), Strings4.getString(item.nameId)));
            byte currentTier;
            if ((currentTier = this.tier) != 0) {
                TierEffect effect;
                queue.pending.add(effect = new TierEffect(queue, defender, defender, this.entity, currentTier, true));
            }

        }
    }
}
