/*
 * A Unit for an item on a team that supplies its display name, subtitle and sprites, and builds a
 * list of layered quad models of the owner's worn equipment. onCellChanged loads the sprites and a
 * selection handle; onSelect, onEvent and onStart use those sprites, so it must run first. onDrag
 * rebuilds layers, which getWaypoints returns. Several accessors read the shared GameClient.world
 * to decide movement, naming and fortification.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class WearableItem extends Unit
{
	public final int itemId;
	public final String itemName;
	public final ItemStats owner;
	public final EquipSlot bodyPart;
	public final short rarity;
	public final byte quantity;
	public Sprite[] sprites = null;
	public GridLayoutPanel animation;
	public FrameHandle selection;
	public ArrayList layers = null;

	public WearableItem(byte team, int itemId, String itemName, ItemStats owner, EquipSlot bodyPart, short rarity, byte quantity, byte index)
	{
		super(team, index);
		this.itemId = itemId;
		this.itemName = itemName;
		this.owner = owner;
		this.bodyPart = bodyPart;
		this.rarity = rarity;
		this.quantity = quantity;
	}

	@Override
	public final GameMode getProfile()
	{
		return GameMode.PLAYER;
	}

	@Override
	public final String getName()
	{
		// Only a quantity above 1 adds the count line; 120 prints as "120+", while 5 prints as
		// "5".
		if(this.quantity > 1)
		{
			StringBuilder buffer = new StringBuilder();
			buffer.append(Strings4.format((byte) 2, Category2.MESSAGES, 15, 8, this.itemName));
			buffer.append("\n\n");
			buffer.append(Strings4.format(5790, this.itemName, this.quantity >= 100 ? Strings.concat(new StringBuilder(), this.quantity, "+") : Integer.toString(this.quantity)));
			return buffer.toString();
		}
		else
		{
			return Strings4.format((byte) 2, Category2.MESSAGES, 15, 8, this.itemName);
		}
	}

	@Override
	public final void onCellChanged(int column, int row)
	{
		// Sprites are reloaded on every cell change, and the first one is placed 45 units right of
		// the column at y 159.
		this.sprites = GameClient.dataLoader.loadSprites(this.owner);
		this.selection = new FrameHandle(this.sprites[0]);
		this.sprites[0].x = column + 45;
		this.sprites[0].y = 159;
	}

	@Override
	public final void onDrag(float xOffset, float yOffset)
	{
		// Each call replaces the list, so getWaypoints returns null until onDrag has run once.
		this.layers = new ArrayList();
		DataLoader loader = GameClient.dataLoader;
		ItemStats owner = this.owner;
		ArrayList<QuadModel> entries = new ArrayList<>();
		// When this is true the back layer is added after the hair layers instead of before them.
		boolean backOnTop = EquipSlot.BACK.isHidden(owner.getStat(EquipSlot.BACK));

		// Two passes: the mirrored side first, then the profile side
		for(int pass = 0; pass < 2; pass++)
		{
			// mirrored is 1 on pass 0 and 0 on pass 1; only pass 1 adds the base profile frame,
			// ahead of any equipment.
			int mirrored = pass == 0 ? 1 : 0;
			Frame profile;
			if(pass == 1 && (profile = loader.getFrame(ActionKind.PROFILE, owner.getBaseStats().getFlags(), owner.rarity)) != null)
			{
				entries.add(new QuadModel(profile.regionWidth, profile.regionHeight, profile, true));
			}

			EquipSlot top = EquipSlot.TOP;
			if(top.isNotFixed(owner.getStat(top)))
			{
				DataLoader.addLayer(EquipSlot.FOOTWEAR, owner, entries, mirrored != 0);
			}
			if(top.allowsOverlay(owner.getStat(top)))
			{
				DataLoader.addLayer(EquipSlot.LEGGINGS, owner, entries, mirrored != 0);
			}

			// A GLOVES stat of exactly 1 adds gloves before the top layer; any other value adds
			// them after the hair layers.
			boolean glovesOnTop = owner.getStat(EquipSlot.GLOVES) != 1;
			if(!glovesOnTop)
			{
				DataLoader.addLayer(EquipSlot.GLOVES, owner, entries, mirrored != 0);
			}

			ActionKind pose = ActionKind.PROFILE;
			DataLoader.addLayer(top, owner, entries, mirrored != 0);
			if(!backOnTop)
			{
				DataLoader.addLayer(EquipSlot.BACK, owner, entries, mirrored != 0);
			}
			DataLoader.addLayer(EquipSlot.FACIAL_HAIR, owner, entries, mirrored != 0);
			DataLoader.addLayer(EquipSlot.EYES, owner, entries, mirrored != 0);

			byte variant = owner.rarity;
			// With a hat (stat not -1), hair and hat frames load together as a pair per layer;
			// otherwise hair comes from its own sprite sheet.
			if(owner.getStat(EquipSlot.HAT) != -1)
			{
				short hair = owner.getStat(EquipSlot.HAIR);
				short hat = owner.getStat(EquipSlot.HAT);
				for(byte part = 0; part < 2; part++)
				{
					EquipSlot slot = part == 0 ? EquipSlot.HAIR : EquipSlot.HAT;
					for(byte layer = 0; layer < 3; layer++)
					{
						Frame[] pair;
						Frame region;
						// Layer 1 is skipped; the frame uses the inverted mirror flag, and
						// pair[part] picks the hair frame for part 0 and the hat frame for part 1.
						if(layer != 1 && (pair = loader.loadItemFrames(pose, hair, hat, variant, FrameUtil.frameOf(mirrored ^ 1, layer), true, null)) != null
								&& (region = pair[part]) != null)
						{
							QuadModel entry = new QuadModel(region.regionWidth, region.regionHeight, region, true);
							SkinColor dye;
							// Only layer 0 takes the dye tint, and only when the slot's stat is
							// tintable; every other frame is white.
							if(layer == 0 && (dye = owner.getType(slot)) != null)
							{
								if(slot.isTintable(slot == EquipSlot.HAIR ? hair : hat))
								{
									entry.setColor(dye.tint);
								}
								else
								{
									entry.setColor(Color.WHITE);
								}
							}
							else
							{
								entry.setColor(Color.WHITE);
							}
							entries.add(entry);
						}
					}
				}
			}
			else
			{
				short hair;
				Item style;
				SpriteSheet sheet;
				if((hair = owner.getStat(EquipSlot.HAIR)) != -1 && (style = EquipSlot.HAIR.getItem(hair)) != null && (sheet = style.getSheet(pose)) != null)
				{
					sheet.load();
					for(byte layer = 0; layer < 3; layer++)
					{
						// Mirrored passes read regions 3 to 5 instead of 0 to 2, so layer 2 on
						// pass 0 reads region 5.
						Frame region = sheet.getRegion(mirrored != 0 ? (byte) (layer + 3) : layer, variant);
						if(region != null)
						{
							QuadModel entry = new QuadModel(region.regionWidth, region.regionHeight, region, true);
							SkinColor dye;
							if(layer == 0 && (dye = owner.getType(EquipSlot.HAIR)) != null && style.isDyeable())
							{
								entry.setColor(dye.tint);
							}
							else
							{
								entry.setColor(Color.WHITE);
							}
							entries.add(entry);
						}
					}
				}
			}

			if(glovesOnTop)
			{
				DataLoader.addLayer(EquipSlot.GLOVES, owner, entries, mirrored != 0);
			}
			if(backOnTop)
			{
				DataLoader.addLayer(EquipSlot.BACK, owner, entries, mirrored != 0);
			}
		}

		for(QuadModel entry : entries)
		{
			// Every entry shares the same origin and gets x set to yOffset plus 0.25, with a small
			// fixed y and zero z.
			entry.setTranslation(Director.origin);
			entry.translation.set(yOffset + 0.25F, -0.025F, 0.0F);
			this.layers.add(entry);
		}
	}

	@Override
	public final List getWaypoints()
	{
		return this.layers;
	}

	@Override
	public final void onSelect(Renderer renderer)
	{
		// The static sprite draws only while a selection handle exists, which onEvent clears.
		if(this.selection != null)
		{
			this.sprites[0].draw(renderer);
		}

		if(this.animation != null)
		{
			this.animation.render(renderer);
		}
	}

	@Override
	public final void onEvent(int index, boolean startOrEnd)
	{
		if(startOrEnd)
		{
			// A start event builds an animation panel from the sprites at that index; in every
			// case the selection is dropped, so the static sprite stops drawing.
			this.animation = (GridLayoutPanel) (new GridLayoutPanel(this.sprites, index)).build();
		}

		this.selection = null;
	}

	@Override
	public final void onStart()
	{
		this.sprites[0].x = 45;
		this.sprites[0].y = 0;
	}

	@Override
	public final FrameHandle getController()
	{
		return this.selection;
	}

	@Override
	public final boolean isMovable()
	{
		BattleState board = GameClient.world;
		if(board == null)
		{
			return false;
		}
		else
		{
			// Movable only when a world exists and weatherCounter has reached otherIndex: 3
			// against 3 gives true, 2 against 3 gives false.
			if(board.weatherCounter >= board.otherIndex)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public final String getSubtitle()
	{
		// Unlike the other accessors, this one assumes GameClient.world is set.
		return Strings4.formatSingle(5038, Integer.toString(GameClient.world.otherIndex));
	}

	@Override
	public final String getKind()
	{
		return this.itemName;
	}

	@Override
	public final String describeSlot(byte index)
	{
		BattleState world = GameClient.world;
		if(world != null && !world.closed)
		{
			// An empty name is returned only when this unit is the battler for the open world's
			// own side.
			if(world.getSideId() == this.team && world.getBattler(this.team) == this)
			{
				return "";
			}
		}
		return this.itemName;
	}

	@Override
	public final boolean isFortified(byte team)
	{
		BattleState world = GameClient.world;
		// This is the exact negation of the test in describeSlot, so every unit except the open
		// world's own battler counts as fortified.
		return world == null || world.closed || world.getSideId() != this.team || world.getBattler(this.team) != this;
	}

	@Override
	public final boolean applyOrder(ActionQueue queue, boolean sourcePosition, String targetName, byte damage, Variant[] damageDelivered, int targetPosition)
	{
		boolean flag = super.applyOrder(queue, sourcePosition, targetName, damage, damageDelivered, targetPosition);

		// targetName must be non-null here; a queued message forces the result to true, and damage
		// above 1 picks message 5018 instead of 5017.
		if(!sourcePosition && !targetName.isEmpty())
		{
			flag = true;
			queue.addMessage(Strings4.format(damage > 1 ? 5018 : 5017, targetName, this.itemName));
		}
		return flag;
	}

	public final EquipSlot getBodyPart()
	{
		return this.bodyPart;
	}

	public final short getRarity()
	{
		return this.rarity;
	}
}
