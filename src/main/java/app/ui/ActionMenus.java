/*
 * Builds popup menus of buttons for picking a player name, an item or a unit card, and holds the
 * item predicates those menus filter by. Each menu is an OutlinedWidget whose buttons pass the
 * chosen object to a callback. Item and card menus show a message when nothing is listed and can
 * add a button that passes null. Card choices from buildSelectionMenu and buildListMenu end in
 * submitItem or submitCard, which either refresh a selected MonsterSlot or build a new slot for
 * the game handle's swapSingle. State is read from GameClient globals: the game handle with its
 * player, guild and bag state, and the settings.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ActionMenus {

	/**
	 * Item predicates set in the static block; each casts its argument to ItemEntry2, so only item
	 * entries may be passed to them.
	 */
	public static ItemFilter tradeableFilter;
	public static ItemFilter ownableFilter;
	public static ItemFilter purchasableFilter;
	public static ItemFilter sellableFilter;

	static {
		ActionMenus.tradeableFilter = entry -> isTradeable((ItemEntry2) entry);

		ActionMenus.ownableFilter = entry -> isOwnable((ItemEntry2) entry);

		// purchasableFilter runs isConsumable, and sellableFilter runs isPurchasable, which
		// requires a droppable type and then defers to purchasableFilter, so sellableFilter
		// matches droppable entries that also pass isConsumable.
		ActionMenus.purchasableFilter = entry -> isConsumable((ItemEntry2) entry);

		ActionMenus.sellableFilter = entry -> isPurchasable((ItemEntry2) entry);
	}

	/**
	 * Adds one headshot button per player in pcState, then one per guild handle whose slotIndex is
	 * not in pcState.occupiedSlots; clicking a button writes that name into textInput.
	 */
	public static OutlinedWidget buildLinkMenu(TextInput textInput) {
		OutlinedWidget menu = new OutlinedWidget();

		for (PlayerEntry player : (Iterable<PlayerEntry>) GameClient.gameHandle.pcState) {
			HeadshotMenuButton button = new HeadshotMenuButton(player.appearance.label, player.appearance, () -> {
				applyPlayerName(textInput, player);
			});
			menu.children.add(button);
		}

		ResourceSlots guild;
		if ((guild = GameClient.gameHandle.guildState) != null) {
			SlotHandle[] handles;

			int count = (handles = guild.getAllHandles()).length;

			for (int i = 0; i < count; ++i) {
				SlotHandle handle = handles[i];
				if (GameClient.gameHandle.pcState.occupiedSlots.contains(handle.slotIndex)) {
					continue;
				}

				HeadshotMenuButton button = new HeadshotMenuButton(handle.appearance.label, handle.appearance, () -> {
					applyHandleName(textInput, handle);
				});
				menu.children.add(button);
			}
		}

		// With no players and no guild entries the menu still gets a lone "--" button, so it is
		// never returned empty.
		if (menu.children.size() == 0) {
			SimpleButton placeholder = new SimpleButton("--");
			menu.children.add(placeholder);
		}

		return menu;
	}

	public static OutlinedWidget buildFilteredItemMenu(BasePanel panel, ItemFilter itemList, boolean cancelOption) {
		// getClass forces a NullPointerException here when panel is null, instead of later when an
		// item is picked and panel.setItem runs.
		panel.getClass();
		return buildItemListMenu(given -> panel.setItem((ItemEntry2) given), itemList, cancelOption);
	}

	/**
	 * One section per ItemCategory, in VALUES order, and a section is added only when it holds
	 * entries. An entry is kept when itemList is null or matches it, its type's pocket is this
	 * category, and its def.flags equals the settings' defaultGroup or is -1.
	 */
	public static OutlinedWidget buildItemListMenu(ResultCallback callback, ItemFilter itemList, boolean cancelOption) {
		OutlinedWidget panel = new OutlinedWidget(Strings4.get(ItemCategory.MAIN.labelId));

		ItemCategory[] categories;
		ItemCategory category;
		byte groupFilter;
		ArrayList<ItemEntry2> items;
		for (int count = (categories = ItemCategory.VALUES).length, i = 0; i < count; ++i) {
			category = categories[i];

			int sprite;
			// Picks the section icon id by category ordinal; ordinal 5 and any ordinal past 7
			// share the default icon.
			switch (category.ordinal()) {
				case 0:
					sprite = 5436;
					break;
				case 1:
					sprite = 5476;
					break;
				case 2:
					sprite = 5004;
					break;
				case 3:
					sprite = 5252;
					break;
				case 4:
					sprite = 5155;
					break;
				case 5:
				default:
					sprite = 5459;
					break;
				case 6:
					sprite = 5017;
					break;
				case 7:
					sprite = 5057;
			}

			SpriteFrame sprite1 = ItemIconRegistry.instance.findItemById((short) sprite, false);
			OutlinedWidget section = new SpriteMenuButtonSpec(Strings4.get(category.labelId), sprite1);
			groupFilter = GameClient.settings.defaultGroup;
			items = new ArrayList<>();
			// The bag of the current screen is fetched again for each category, so it is scanned
			// once per section.
			ItemEntry2[] entries = GameClient.gameHandle.getItemBag(GameClient.gameHandle.currentScreen).getEntries();
			int j = entries.length;

			for (int k = 0; k < j; ++k) {
				ItemEntry2 entry = entries[k];
				if (!(itemList == null || itemList.matches(entry))) {
					continue;
				}

				if (entry.type.pocket != category) {
					continue;
				}

				byte group;
				if ((group = entry.def.flags) != groupFilter && group != -1) {
					continue;
				}

				items.add(entry);
			}

			if (!items.isEmpty()) {
				panel.children.add(section);
				// Sorts by name ignoring case, then breaks ties case-sensitively, so "Apple" and
				// "apple" always come out in the same order, "Apple" first.
				Collections.sort(items, (first, second) -> {
					int result;

					if ((result = String.CASE_INSENSITIVE_ORDER.compare(first.getName(), second.getName())) == 0) {
						result = first.getName().compareTo(second.getName());
					}

					return result;
				});

				for (ItemEntry2 item : items) {
					// Button text is def.delay followed by "x " and the description, e.g. delay 3
					// gives "3x " and then the description.
					SpriteMenuButton option = new SpriteMenuButton(item.def.delay + "x " + item.getDescription(), ItemIconRegistry.instance.findItemByRef(item.type, false), 3, 3, 24, 24, () -> {
						callback.onResult(item);
					}, false);
					section.children.add(option);
				}
			}
		}

		// children counts sections here, so when no entry matches in any category the message is
		// shown instead.
		if (panel.children.size() < 1) {
			panel.addMessage(Strings4.get(6007), null);
		}

		// Choosing cancel calls back with null, so callbacks given with cancelOption set must
		// accept a null result.
		if (panel.children.size() > 0 && cancelOption) {
			SimpleButton cancelButton = new SimpleButton(Strings4.get(1656), () -> {
				callback.onResult(null);
			});
			panel.children.add(cancelButton);
		}

		return panel;
	}

	/**
	 * Collects each non-null card from registry slots 0 up to capacity minus one, in slot order,
	 * and offers them without a cancel button; a choice goes to submitItem with this same
	 * registry.
	 */
	public static OutlinedWidget buildSelectionMenu(MonsterSlot slot, Team registry) {
		ResultCallback callback = (given) -> submitItem(slot, registry, (UnitCard) given);
		boolean allowEmpty = false;
		ArrayList cards = new ArrayList();

		for (short i = 0; i < registry.getCapacity(); ++i) {
			UnitCard card;
			if ((card = registry.getBySlot(i)) != null) {
				cards.add(card);
			}
		}

		return buildCardMenu(callback, cards, allowEmpty);
	}

	/**
	 * A choice, or null from the cancel button when allowEmpty is set, goes to submitCard, which
	 * looks up the team itself.
	 */
	public static OutlinedWidget buildListMenu(MonsterSlot slot, List cards, boolean allowEmpty) {
		ResultCallback resultCallback = (given) -> submitCard(slot, (UnitCard) given);
		return buildCardMenu(resultCallback, cards, allowEmpty);
	}

	/**
	 * Each button shows the card's name and the first frame of the sprite set looked up by source
	 * id, flag four and risk level; the empty message and optional cancel button work as in
	 * buildItemListMenu.
	 */
	public static OutlinedWidget buildCardMenu(ResultCallback callback, List cards, boolean allowEmpty) {
		OutlinedWidget panel = new OutlinedWidget(Strings4.get(0));

		for (UnitCard card : (List<UnitCard>) cards) {
			SpriteMenuButton option = new SpriteMenuButton(card.getName(), CreatureSpriteRegistry.instance.getSprites(card.source.getId(), card.source.isFlagFour(), card.getRiskLevel())[0], () -> {
				callback.onResult(card);
			});
			panel.children.add(option);
		}

		if (panel.children.size() < 1) {
			panel.addMessage(Strings4.get(6007), null);
		}

		if (panel.children.size() > 0 && allowEmpty) {
			SimpleButton button = new SimpleButton(Strings4.get(1656), () -> {
				callback.onResult(null);
			});
			panel.children.add(button);
		}

		return panel;
	}

	/**
	 * A null card looks up the VOID team. A selected slot is refreshed in place. Otherwise a null
	 * registry throws, and the swap happens only when GameClient.world is null; a null card stands
	 * for an empty VOID slot (-1) there, whose swap sends nothing.
	 */
	public static void submitCard(MonsterSlot slot, UnitCard card) {
		Team registry;
		if (card != null) {
			registry = GameClient.gameHandle.getTeamByType(card.source.heldItem);
		} else {
			registry = GameClient.gameHandle.getTeamByType(ConstantsKeys.VOID);
		}

		if (slot.isSelected()) {
			slot.refreshFromSlot(card);
		} else {
			if (registry == null) {
				throw new IllegalArgumentException();
			}

			if (GameClient.world == null) {
				MonsterSlot newSlot = new MonsterSlot(registry, card == null ? -1 : card.source.attack, false);
				GameClient.gameHandle.swapSingle(newSlot, slot);
			}
		}

	}

	/**
	 * Like submitCard, but the registry comes from the caller. When the slot is not selected card
	 * must not be null, since its source attack is read; buildSelectionMenu offers no cancel
	 * button, so it never passes null.
	 */
	public static void submitItem(MonsterSlot slot, Team registry, UnitCard card) {
		if (slot.isSelected()) {
			slot.refreshFromSlot(card);
		} else {
			if (registry == null) {
				throw new IllegalArgumentException();
			}

			if (GameClient.world == null) {
				MonsterSlot newSlot = new MonsterSlot(registry, card.source.attack, false);
				GameClient.gameHandle.swapSingle(newSlot, slot);
			}
		}

	}

	public static void applyHandleName(TextInput textInput, SlotHandle handle) {
		textInput.setText(handle.appearance.label);
	}

	public static void applyPlayerName(TextInput textInput, PlayerEntry playerEntry) {
		textInput.setText(playerEntry.getAppearance().label);
	}

	/**
	 * True only for droppable entries that also pass purchasableFilter, which runs isConsumable.
	 */
	public static boolean isPurchasable(ItemEntry2 entry) {
		if (!entry.type.isDroppable()) {
			return false;
		} else {
			return purchasableFilter.matches(entry);
		}
	}

	/**
	 * Rejects key items, cosmetics and TMs, and entries whose def.priority is one of three listed
	 * ids; any other entry returns its type's consumable flag.
	 */
	public static boolean isConsumable(ItemEntry2 entry) {
		Item2 item2;
		ItemCategory cat;
		if ((cat = (item2 = entry.type).pocket) != ItemCategory.KEY_ITEMS && cat != ItemCategory.COSMETICS) {
			if (item2.isTm()) {
				return false;
			} else {
				short id;
				// For example, priority 1 gives false even when the type is consumable.
				return (id = entry.def.priority) != 1 && id != 5001 && id != 1132 ? entry.type.consumable : false;
			}
		} else {
			return false;
		}
	}

	public static boolean isOwnable(ItemEntry2 entry) {
		return entry.type.isDroppable();
	}

	/**
	 * Tradeable means droppable and not bound; isOwnable above checks droppable alone.
	 */
	public static boolean isTradeable(ItemEntry2 entry) {
		Item2 entryType;
		return (entryType = entry.type).isDroppable() && !entryType.bound;
	}
}
