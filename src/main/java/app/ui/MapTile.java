/*
 * A party-grid slot addressed by template rank and slotIndex2 that offers a small action menu.
 * Group type and slot index come from the held unit's source when there is one. Clicks open that
 * menu, toggle inventory visibility or open the unit window.
 */
package app.ui;

/**
 * A slot bound to a template rank and slotIndex2. Changes are sent as PairRequestPacket(rank,
 * slotIndex2, id).
 */
public final class MapTile extends SlotPanel {
    public final StatRecord template;
    public UnitCard mapData;
    public final byte slotIndex2;

    @Override
    public final UnitCard getMonster() {
        return mapData;
    }

    @Override
    public final ConstantsKeys getGroupType() {
        // With no mapData this falls back to ConstantsKeys.fromCode(GameClient.settings.defaultGroup), and getSlotIndex falls back to
        // slotIndex.
        return this.mapData == null
                ? ConstantsKeys.fromCode(GameClient.settings.defaultGroup)
                : mapData.source.heldItem;
    }

    @Override
    public final short getSlotIndex() {
        return this.mapData == null
                ? slotIndex
                : mapData.source.attack;
    }

    @Override
    public final boolean isSelected() {
        return true;
    }

    /**
     * The menu gets two buttons: one opens a unit window for each slot in turn and one calls
     * sendRefresh for the same slots. With a null hud the widget is returned with no entries.
     */
    public static OutlinedWidget createActions(final MonsterSlot[] slots, final GameHud hud) {
        OutlinedWidget actions = new OutlinedWidget();
        final SimpleButton openButton = new SimpleButton(Strings4.get(2300));
        final SimpleButton button2 = new SimpleButton(Strings4.get(1414));
        openButton.onClick = () -> {
            for (MonsterSlot slot : slots) {
                final MonsterSlot current = slot;
                final UnitCard monster = current.getMonster();
                hud.openUnitWindow(current, monster);
            }
        };
        button2.onClick = () -> sendRefresh(slots);
        if (hud == null) return actions;
        actions.entries.add(openButton);
        actions.entries.add(button2);
        return actions;
    }

    /**
     * Only MapTile slots that hold a unit are sent, each with id 0, the same packet that
     * refreshFromSlot sends for a null monster; other slot types are skipped.
     */
    public static void sendRefresh(MonsterSlot[] slots) {
        for (MonsterSlot slot : slots) {
            final MonsterSlot current = slot;
            if (current.getMonster() != null) {
                if (current instanceof MapTile) {
                    final MapTile t = (MapTile) current;
                    GameClient.gameHandle.outbox.enqueue(
                            new PairRequestPacket(t.template.rank, t.slotIndex2, 0)
                    );
                }

            }
        }
    }

    public MapTile(ServerReport context, PartyGridDialog dialog, Team registry, StatRecord template, byte slotIndex2) {
        // The base class gets slot index -1, and this slot is addressed by template.rank and
        // slotIndex2 instead.
        super(context, dialog, registry, (short) -1);
        this.template = template;
        this.slotIndex2 = slotIndex2;
    }

    @Override
    public final void refreshFromSlot(UnitCard monster) {
        // A null monster is sent as id 0.
        GameClient.gameHandle.outbox.enqueue(
                new PairRequestPacket(
                        template.rank, slotIndex2,
                        monster == null ? 0 : monster.id
                )
        );
    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        int keyCode = event.keyCode;
        if (KeyUtil.isKeyType(keyCode)) {
            ScrollPane m;
            // Key code 3 puts the viewport's current item at the front of pending, and 4 puts it
            // at both ends; either way the event still goes to the base class.
            if (keyCode == 3) {
                if ((m = ActiveView.current).viewport != null)
                    m.viewport.pending.addFirst(m.item);
            } else if (keyCode == 4) {
                if ((m = ActiveView.current).viewport != null) {
                    m.viewport.pending.addFirst(m.item);
                    m.viewport.pending.add(m.item);
                }
            }
        }
        return super.handleInput(event);
    }

    @Override
    public final void handleClick(KeyEvent event) {
        // Clicks are ignored unless the default group resolves to ConstantsKeys.PC.
        if (ConstantsKeys.fromCode(GameClient.settings.defaultGroup) != ConstantsKeys.PC)
            return;

        // The left button with any bit of mask 9 set only toggles inventory visibility from the
        // action state and opens no menu.
        if (event.button == 0 && (event.modifiers & 9) != 0) {
            boolean b = !this.action.isActive();
            this.setInventoryVisible(b);
            return;
        } else if (event.button == 0 && !event.consumed) {
            OutlinedWidget actions;
            if (mapData != null) {
                // When the action is active, the menu covers every selected slot, and nothing is
                // shown if none are selected; otherwise it covers only this slot.
                if (this.action.isActive()) {
                    SlotPanel[] selected = this.bagTab.selectedSlots();
                    if (selected.length > 0) {
                        GameHud hud = Dialogs.instance.hudScreen;
                        actions = createActions(selected, hud);
                        MenuWidget.showAtPosition(actions, this, event.x, event.y);
                    }
                } else {
                    GameHud hud = Dialogs.instance.hudScreen;
                    actions = createActions(
                            new MonsterSlot[]{this},
                            hud
                    );
                    MenuWidget.showAtPosition(actions, this, event.x, event.y);
                }
            }
            // After the menu, an inactive action hides the inventory of every selected slot, and
            // then clickAction runs if it is set.
            if (!this.action.isActive()) {
                SlotPanel[] selected = this.bagTab.selectedSlots();
                for (SlotPanel s : selected) {
                    s.setInventoryVisible(false);
                }
            }
            Runnable runnable = clickAction;
            if (null != runnable) {
                runnable.run();
            }
        } else if (event.button == 1) {
            // The right button passes mapData as it is, null included.
            GameHud instance1 = GameHud.instance;
            instance1.openUnitWindow(this, mapData);
        }
    }
}
