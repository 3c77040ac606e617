/*
 * Routes drag events on party-bar monster slots. onOpen starts a drag by locking the slot, onClose
 * refreshes the hover target at the event position while a drag is active, and onError completes
 * the drop and then releases the dragged slot. All three share the PartyBar's draggedSlot,
 * targetSlot and hover state. In embedded mode with a ServerReport present, each event goes to the
 * report instead and the party bar is left untouched.
 */
package app.ui;

import java.util.Collections;

public final class DragHandler implements SlotDragListener {
   /**
    * When true, events are forwarded to the host's ServerReport whenever one exists.
    */
   public final boolean embedded;
   public final GameHud host;
   public final PartyBar tracker;

   public DragHandler(PartyBar tracker, boolean embedded, GameHud host) {
      this.tracker = tracker;
      this.embedded = embedded;
      this.host = host;
   }

   @Override
   public final void onOpen(MonsterSlot slot, KeyEvent event) {
      ServerReport report;
      if (this.embedded && (report = this.host.serverReport) != null) {
         report.addSlot(slot, Collections.<UnitCard>emptyList());
         return;
      }

      PartyBar tracker = this.tracker;
      // Only an enabled, selectable slot can start a drag. It stays locked with DRAG_ACTIVE set
      // until onError releases it.
      if (!slot.action.isDisabled() && slot.selectable) {
         tracker.draggedSlot = slot;
         slot.locked = true;
         slot.stateTable.setFlag(MonsterSlot.DRAG_ACTIVE, true);
         // All three handlers repeat the same hover lookup. The HUD-level pick is tried first,
         // stepping up to the parent when the hit widget is not a slot. Only if that gives no
         // selectable slot is the party bar's own pick tried, and the hover is cleared when
         // neither one finds a slot.
         if (tracker.draggedSlot != null) {
            Widget picked;
            if (!((picked = tracker.hud.pickWidget(event.x, event.y)) instanceof MonsterSlot)) {
               picked = picked.parent;
            }

            MonsterSlot hovered;
            boolean found;
            if (picked instanceof MonsterSlot && (hovered = (MonsterSlot)picked).selectable) {
               tracker.setHoveredSlot(hovered);
               found = true;
            } else {
               tracker.setHoveredSlot(null);
               found = false;
            }

            if (!found) {
               Widget localPicked;
               if (!((localPicked = tracker.pickWidget(event.x, event.y)) instanceof MonsterSlot)) {
                  localPicked = localPicked.parent;
               }

               MonsterSlot localHovered;
               if (localPicked instanceof MonsterSlot && (localHovered = (MonsterSlot)localPicked).selectable) {
                  tracker.setHoveredSlot(localHovered);
               } else {
                  tracker.setHoveredSlot(null);
               }
            }
         }
      }
   }

   @Override
   public final void onClose(MonsterSlot slot, KeyEvent event) {
      ServerReport report;
      if (this.embedded && (report = this.host.serverReport) != null) {
         report.handleClose(event.x, event.y);
         return;
      }

      PartyBar tracker;
      // Pointer events only update the hover while a drag is in progress; with no dragged slot the
      // event is ignored.
      if ((tracker = this.tracker).draggedSlot != null) {
         Widget picked;
         if (!((picked = tracker.hud.pickWidget(event.x, event.y)) instanceof MonsterSlot)) {
            picked = picked.parent;
         }

         MonsterSlot hovered;
         boolean found;
         if (picked instanceof MonsterSlot && (hovered = (MonsterSlot)picked).selectable) {
            tracker.setHoveredSlot(hovered);
            found = true;
         } else {
            tracker.setHoveredSlot(null);
            found = false;
         }

         if (!found) {
            Widget localPicked;
            if (!((localPicked = tracker.pickWidget(event.x, event.y)) instanceof MonsterSlot)) {
               localPicked = localPicked.parent;
            }

            MonsterSlot localHovered;
            if (localPicked instanceof MonsterSlot && (localHovered = (MonsterSlot)localPicked).selectable) {
               tracker.setHoveredSlot(localHovered);
            } else {
               tracker.setHoveredSlot(null);
            }
         }
      }
   }

   @Override
   public final void onError(MonsterSlot slot, KeyEvent event) {
      ServerReport report;
      if (this.embedded && (report = this.host.serverReport) != null) {
         report.handleError(event.x, event.y);
         return;
      }

      PartyBar tracker;
      MonsterSlot dragged;
      // A drop is only processed if the dragged slot is still selectable. The release at the end
      // runs in any case, so a slot that became unselectable mid-drag is still unlocked.
      if ((dragged = (tracker = this.tracker).draggedSlot) != null && dragged.selectable) {
         if (dragged != null) {
            Widget picked;
            if (!((picked = tracker.hud.pickWidget(event.x, event.y)) instanceof MonsterSlot)) {
               picked = picked.parent;
            }

            MonsterSlot hovered;
            boolean found;
            if (picked instanceof MonsterSlot && (hovered = (MonsterSlot)picked).selectable) {
               tracker.setHoveredSlot(hovered);
               found = true;
            } else {
               tracker.setHoveredSlot(null);
               found = false;
            }

            if (!found) {
               Widget localPicked;
               if (!((localPicked = tracker.pickWidget(event.x, event.y)) instanceof MonsterSlot)) {
                  localPicked = localPicked.parent;
               }

               MonsterSlot localHovered;
               if (localPicked instanceof MonsterSlot && (localHovered = (MonsterSlot)localPicked).selectable) {
                  tracker.setHoveredSlot(localHovered);
               } else {
                  tracker.setHoveredSlot(null);
               }
            }
         }

         // targetSlot is read after the hover refresh above. A drop onto the dragged slot itself,
         // or onto an unselectable slot, falls through to the non-slot branch.
         MonsterSlot target;
         if ((target = tracker.targetSlot) != null && target != tracker.draggedSlot && target.selectable) {
            // dropped onto another slot
            if (target.isSelected()) {
               // A selected target takes the dragged slot's monster directly.
               tracker.targetSlot.refreshFromSlot(tracker.draggedSlot.getMonster());
            } else {
               BreedWindow slotBar;
               Widget targetNode;
               // An ItemSlotWidget target inside the breeding window gets the monster only if
               // canPair accepts it at that slot index. Other targets are swapped through the game
               // handle, and only when no world is loaded.
               if ((slotBar = tracker.hud.guildWindow) != null && (targetNode = tracker.targetSlot) instanceof ItemSlotWidget && targetNode.isChildOf(slotBar)) {
                  UnitCard monster = tracker.draggedSlot.getMonster();
                  short index;
                  if (slotBar.canPair(index = tracker.targetSlot.getSlotIndex(), true, monster)) {
                     slotBar.slotPanels[index].refreshFromSlot(monster);
                     slotBar.update();
                  }
               } else if (GameClient.world == null) {
                  GameClient.gameHandle.swapSingle(tracker.draggedSlot, tracker.targetSlot);
               }
            }
         } else {
            // dropped somewhere else: chat pane, team input or the tracker itself
            Widget picked;
            // The drop targets are tried in order and the first match wins: the chat pane, then a
            // team chat input, then the party bar.
            Widget dropTarget = picked = Dialogs.instance.pickWidget(event.x, event.y);
            boolean handled = false;
            ChatPane chatPane;
            if (dropTarget != null && (chatPane = tracker.hud.chatPane) != null && chatPane.owner == picked.parent) {
               chatPane.setSelectedUnit(tracker.draggedSlot.getMonster());
               handled = true;
            }

            ChatInput team;
            if (!handled && picked != null && (team = tracker.findTeamFor(picked)) != null) {
               UnitCard monster;
               // The monster is appended to the existing text as an inline token; for example, id
               // 42 appends {M:42}. A null monster, or one whose source passes isAbilityOne, adds
               // nothing, but the drop still counts as handled.
               if ((monster = tracker.draggedSlot.getMonster()) != null && !monster.source.isAbilityOne()) {
                  team.chatBox.setText(team.chatBox.text.toString() + "{M:" + monster.id + "}", false);
                  EventBus.focus(team.chatBox);
               }

               handled = true;
            }

            MonsterSlot current;
            // Releasing over the party bar itself sends the monster id with the byte 1 through the
            // game handle.
            if (!handled && tracker.pickWidget(event.x, event.y) instanceof PartyBar && (current = tracker.draggedSlot) != null && current.getMonster() != null) {
               GameClient.gameHandle.sendIntByte(tracker.draggedSlot.getMonster().id, (byte)1);
            }
         }
      }

      // Cleanup runs for every non-embedded drop, handled or not. It clears the hover, removes the
      // lock and the DRAG_ACTIVE flag, and resets draggedSlot so onClose stops tracking.
      tracker.setHoveredSlot(null);
      MonsterSlot released;
      if ((released = tracker.draggedSlot) != null) {
         released.locked = false;
         released.stateTable.setFlag(MonsterSlot.DRAG_ACTIVE, false);
      }

      tracker.draggedSlot = null;
   }
}
