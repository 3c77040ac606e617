/*
 * A "spawnbots" command that tries each of 100 offsets around the player, from -5 to 4 on both
 * axes. For every offset it builds a random appearance, moves a clone of the player's spec there,
 * and adds a "Bot" entity only when that spot has a tile that isn't active. The number actually
 * spawned is sent back with Command.reply.
 */
package app.ui;

public final class SpawnBotsCommand
        extends Command {
    public SpawnBotsCommand() {
        super("spawnbots");
    }

    @Override
    public final void execute(String[] params) {
        int created = 0;
        for (int i = -5; i < 5; ++i) {
            for (int j = -5; j < 5; ++j) {
                // A new random id is drawn for every cell, whether or not a bot is spawned there.
                int id = RandomUtil.nextInt(1000000000);
                byte kind = (byte) RandomUtil.nextInt(1);
                // A fresh SlotState for each cell, so bots don't share appearance data.
                SlotState bundle = new SlotState();
                byte flags = (byte) RandomUtil.range(0, 4);
                short hairId = (byte) RandomUtil.range(0, EquipSlot.HAIR.items.size - 1);
                // Each color is drawn from 0 to 47.
                byte hairColor = (byte) RandomUtil.range(0, 47);
                short eyesId = (byte) RandomUtil.range(2, 2);
                byte eyesColor = (byte) RandomUtil.range(0, 47);
                // Facial hair, back and gloves draw from -1 up, so they can be -1; the other slots
                // start at 0.
                short facialHairId = (byte) RandomUtil.range(-1, EquipSlot.FACIAL_HAIR.items.size - 1);
                byte facialHairColor = (byte) RandomUtil.range(0, 47);
                short backId = (byte) RandomUtil.range(-1, EquipSlot.BACK.items.size - 1);
                byte backColor = (byte) RandomUtil.range(0, 47);
                short topId = (byte) RandomUtil.range(0, EquipSlot.TOP.items.size - 1);
                byte topColor = (byte) RandomUtil.range(0, 47);
                short glovesId = (byte) RandomUtil.range(-1, EquipSlot.GLOVES.items.size - 1);
                byte glovesColor = (byte) RandomUtil.range(0, 47);
                short footwearId = (byte) RandomUtil.range(0, EquipSlot.FOOTWEAR.items.size - 1);
                byte footwearColor = (byte) RandomUtil.range(0, 47);
                short leggingsId = (byte) RandomUtil.range(0, EquipSlot.LEGGINGS.items.size - 1);
                byte leggingsColor = (byte) RandomUtil.range(0, 47);
                bundle.flags = flags;
                // Slot ids go into slots and colors into tags, both indexed by the EquipSlot id;
                // eyes are set through setSlot instead.
                bundle.slots[EquipSlot.HAIR.id] = hairId;
                bundle.tags[EquipSlot.HAIR.id] = hairColor;
                bundle.setSlot(eyesColor, EquipSlot.EYES, eyesId);
                bundle.slots[EquipSlot.FACIAL_HAIR.id] = facialHairId;
                bundle.tags[EquipSlot.FACIAL_HAIR.id] = facialHairColor;
                bundle.slots[EquipSlot.BACK.id] = backId;
                bundle.tags[EquipSlot.BACK.id] = backColor;
                bundle.slots[EquipSlot.TOP.id] = topId;
                bundle.tags[EquipSlot.TOP.id] = topColor;
                bundle.slots[EquipSlot.GLOVES.id] = glovesId;
                bundle.tags[EquipSlot.GLOVES.id] = glovesColor;
                bundle.slots[EquipSlot.FOOTWEAR.id] = footwearId;
                bundle.tags[EquipSlot.FOOTWEAR.id] = footwearColor;
                bundle.slots[EquipSlot.LEGGINGS.id] = leggingsId;
                bundle.tags[EquipSlot.LEGGINGS.id] = leggingsColor;
                short hatId = (short) RandomUtil.range(0, EquipSlot.HAT.items.size - 1);
                byte hatColor = (byte) RandomUtil.range(0, 47);
                bundle.slots[EquipSlot.HAT.id] = hatId;
                bundle.tags[EquipSlot.HAT.id] = hatColor;
                BlockSpec player = GameClient.registry.player.data;
                BlockSpec patch = player.clone();
                // The tile is taken at layer 0 of what getEffectAt returns for the player's kind,
                // group and index.
                Unit2 free = GameClient.registry.getEffectAt(player.kind, player.group, player.index)
                        .getTileAt((short) (patch.posX + i), (short) (patch.posY + j), 0);
                // patch takes the offset position and keeps its own rotation; player itself is not
                // written here.
                patch.setValues(false, (short) (patch.posX + i), (short) (patch.posY + j), patch.rotation, (byte) 0);
                // A null or active tile is skipped, so created counts only real spawns; with 37
                // usable cells the reply is "Spawned 37".
                if (free != null && !free.isActive()) {
                    ++created;
                    GameClient.registry.upsertEntity(id,
                            kind,
                            bundle,
                            "Bot",
                            (byte) 0,
                            patch,
                            (byte) 0,
                            Faction.DEFAULT,
                            (byte) -1,
                            (short) -1,
                            (short) 0,
                            (byte) 0,
                            0,
                            "BOT");
                }
            }
        }
        Command.reply("Spawned " + created);
    }
}
