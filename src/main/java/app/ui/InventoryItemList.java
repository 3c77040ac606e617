/*
 * Data flows from items through applySearchFilter, which narrows them by the tab bar's text, into
 * buildLayout. buildLayout sorts and groups the entries, subtracts reductions from their counts
 * and gathers the controls into rows, and flushBatch turns each row into matching horizontal and
 * vertical groups. The constructor runs this once, and each later filter pass replaces the scroll
 * pane's content with the rebuilt rootGroup. Drag state lives in dragSource and highlighted:
 * updateHighlight moves the highlight while a drag runs, and the static handleDrop routes the
 * dropped item and then clears both.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * Item list for one inventory tab. It filters entries by the tab bar's search text, groups them
 * under header rows and lays out one button per item. Buttons are kept by item id across rebuilds,
 * so a visible item keeps its control and only gets relabelled.
 */
public final class InventoryItemList extends Layout {

    /**
     * Source of the search text through tabBar, and the frame handed to every button.
     */
    public final InventoryTabbedFrame context;
    /**
     * Chooses the sort, the headers, the row width and the button class.
     */
    public final ItemCategory mode;
    /**
     * The single layout that buildLayout resets and fills each time; applySearchFilter always gets
     * this same object back.
     */
    public final Layout rootGroup;

    /**
     * Each flushed row is stored under the map's count at flush time. Index i here and index i in
     * pendingItems describe the same row.
     */
    public final IntMap pendingControls = new IntMap();
    /**
     * Both maps are cleared at the start of every buildLayout, so they describe only the current
     * rows.
     */
    public final IntMap pendingItems = new IntMap();
    /**
     * StateHolder controls of the current build, in display order.
     */
    public ArrayList results = new ArrayList<>();
    /**
     * Replaced as a whole at the end of each buildLayout. Only controls shown in the latest pass
     * stay reusable.
     */
    public IntMap controlsById = new IntMap();

    /**
     * One drop target shared by every ItemSlotButton outside sandbox and mobile; each
     * DraggableItemButton gets its own.
     */
    public final DropTarget itemListener;
    public Label empty;
    /**
     * Two-column scroll pane whose content applySearchFilter replaces.
     */
    public ScrollPane listContainer;
    /**
     * The row being gathered: batchControls and batchItems grow together and flushBatch empties
     * both.
     */
    public ArrayList batchControls = new ArrayList<>();
    public ArrayList batchItems = new ArrayList<>();
    /**
     * Reused for non-empty queries and cleared at the start of every applySearchFilter.
     */
    public ArrayList filteredItems = new ArrayList<>();
    /**
     * All entries of the tab; this class reads them but never reorders them.
     */
    public ItemEntry2[] items;
    /**
     * The info panel passed to every button this list creates.
     */
    public final InventoryItemInfoPanel atlas;
    /**
     * Non-null while a drag runs; updateHighlight and the routing in handleDrop act only then, and
     * handleDrop clears it.
     */
    public StateHolder dragSource;
    /**
     * The panel currently drawn highlighted during a drag, or null.
     */
    public BasePanel highlighted;
    public static final ColorValue seed = new ColorValue(855638015);

    /**
     * Needs context.tabBar to be set, since the first filter pass reads its label.
     */
    public InventoryItemList(InventoryTabbedFrame context, InventoryItemInfoPanel atlas, ItemCategory mode, ItemEntry2[] entries) {
        this.setName("dialoglayout");
        this.context = context;
        this.mode = mode;
        items = entries;
        this.atlas = atlas;
        rootGroup = new Layout();
        new Label("");
        empty = new Label("");
        itemListener = new DropTarget(this);
        ScrollPane row = new ScrollPane();
        row.setColumns(2);
        row.setContent(empty);
        this.listContainer = new ScrollPane();
        this.listContainer.setColumns(2);
        // Fills listContainer before it is placed in the vertical and horizontal groups.
        this.applySearchFilter();
        // listContainer is the only child in both directions of this layout.
        ChildGroup vertical = this.rowBuilder().add(this.columnBuilder().with(this.listContainer));
        this.setVertical(vertical);
        ChildGroup horizontal = this.columnBuilder().add(this.rowBuilder().with(this.listContainer));
        this.setHorizontal(horizontal);
    }

    /**
     * Text label from the formatted type name. Used for items whose type has no equipment.
     */
    public static Widget createLabel(ItemEntry2 e) {
        String label = NameFormatter.format(e.type);
        Label widget = new Label();
        widget.setText(label);
        return widget;
    }

    public static Widget createIcon(ItemEntry2 e) {
        // Builds the icon from the item type and its definition's kind; it serves as the label of
        // equipment items.
        ItemIcon icon = new ItemIcon(e.type, e.def.kind);
        return icon;
    }

    /**
     * Orders entries by the RangeKind resolved from their registry info. Entries whose lookup is
     * null sort before all others and compare equal among themselves, and the stable
     * Collections.sort keeps such entries in their existing order.
     */
    public static int compareByRank(ItemEntry2 a, ItemEntry2 b) {
        // Both entries are looked up by their type's region.
        MoveInfo pi1 = MoveRegistry.getInstance().getMove(a.type.region);
        MoveInfo pi2 = MoveRegistry.getInstance().getMove(b.type.region);
        if (pi1 != null && pi2 != null) {
            // Both kinds are resolved with the same null arguments, so the rank depends only on
            // the move info.
            RangeKind r1 = pi1.resolveType(null, null);
            RangeKind r2 = pi2.resolveType(null, null);
            return RangeKind.ORDER.compare(r1, r2);
        } else {
            // For example, a without info and b with info gives -1, and the reverse gives 1.
            return pi1 == null ? (pi2 == null ? 0 : -1) : 1;
        }
    }

    /**
     * Ends a drag. Every toolbar slot first fades toward white and loses ACTIVE. If a drag is in
     * progress, the item goes to the highlighted panel; otherwise to the chat pane; otherwise into
     * the nearest TextInput ancestor. The highlight and drag source are always cleared afterwards.
     */
    public static void handleDrop(InventoryItemList layout, StateHolder source, KeyEvent event) {
        // The toolbar reset below runs on every call, even when no drag is in progress.
        Toolbar toolbar = GameHud.instance.toolbar;
        ColorValue reason = ColorValue.WHITE;
        ToolbarSlot[] slots = toolbar.buttons;
        int slotCount = slots.length;

        int index;
        ToolbarSlot slot;
        for(index = 0; index < slotCount; ++index) {
            slot = slots[index];
            // The fader is created on the first drop that reaches this slot.
            if (slot.fader == null) {
                slot.fader = new ColorFader(new ElapsedTimer(slot), ColorValue.WHITE);
            }

            // Every slot fades to white over 100, whatever its colour was before.
            slot.fader.fadeTo(reason, 100);
        }

        slots = toolbar.buttons;
        slotCount = slots.length;

        for(index = 0; index < slotCount; ++index) {
            slot = slots[index];
            // A second pass clears the highlighted state flag on every slot.
            slot.stateTable.setFlag(BasePanel.STATE_HIGHLIGHTED, false);
        }

        // The item reaches at most one target: the highlighted panel, else the chat pane, else a
        // text input found above the picked widget. If none of these matches, the drop has no
        // effect.
        if (layout.dragSource != null) {
            // Re-picks the panel at the drop position, so the panel under the pointer gets the
            // item rather than the last one passed during the drag.
            layout.updateHighlight(event);
            if (layout.highlighted != null) {
                layout.highlighted.setItem(source.getState());
            } else {
                // This path picks through Dialogs.instance, not through the HUD that
                // updateHighlight uses.
                Widget picked = Dialogs.instance.pickWidget(event.x, event.y);
                GameHud hud = GameHud.instance;
                ChatPane chatPane;
                // The chat pane is used only when the picked node's direct parent is its current
                // target.
                if (hud != null && (chatPane = hud.chatPane) != null && chatPane.owner == picked.parent) {
                    // The chat pane receives the whole item state as its target.
                    chatPane.setTarget(source.getState());
                } else {
                    TextInput textEntry = layout.findLabelAncestor(picked);
                    if (textEntry != null) {
                        ItemEntry2 item = source.getState();
                        // A source with no state leaves the text untouched.
                        if (item != null) {
                            // Appends an item tag to the existing text. With id 42, "hi" becomes
                            // "hi{I:42}".
                            textEntry.setText(textEntry.label.text.toString() + "{I:" + item.def.id + "}", false);
                            EventBus.focus(textEntry);
                        }
                    }
                }
            }

            // Clearing the highlight means the next drag starts with no panel marked.
            BasePanel cleared = null;
            if (layout.highlighted != null) {
                if (layout.highlighted != null) {
                    // Undoes the (true, true) highlight that updateHighlight set.
                    layout.highlighted.setHighlighted(false, false);
                }

                layout.highlighted = cleared;
            }

            // With no source, updateHighlight does nothing until a new drag begins.
            layout.dragSource = null;
        }

    }

    /**
     * Rebuilds the list for the current query. Returns the first control shown, or null when
     * nothing is listed.
     */
    public final Widget applySearchFilter() {
        // Cleared even for an empty query, so the filtered list never holds stale entries.
        this.filteredItems.clear();
        String query = this.context.tabBar.label.toString();
        // Normalised first, so a query that normalises to empty shows every item.
        query = Matcher2.normalize(query, true);
        Layout content;
        if (query.isEmpty()) {
            // Copied into a new list because buildLayout sorts in place. Arrays.asList is backed
            // by items and would reorder it.
            content = this.buildLayout(new ArrayList<>(Arrays.asList(this.items)));
        } else {
            ItemEntry2[] entries = this.items;
            int entryCount = entries.length;

            int index;
            ItemEntry2 entry;
            for (index = 0; index < entryCount; ++index) {
                entry = entries[index];
                // Only the entry's description is matched against the normalised query.
                if (Matcher2.matches(entry.getDescription(), query)) {
                    this.filteredItems.add(entry);
                }
            }

            // buildLayout sorts this list again, and in move learner mode it sorts by rank.
            Collections.sort(this.filteredItems);
            content = this.buildLayout(this.filteredItems);
        }

        // Always the same rootGroup, now refilled.
        this.listContainer.setContent(content);
        // results is filled by buildLayout in display order.
        return this.results.isEmpty() ? null : (Widget)this.results.get(0);
    }

    @Override
    public final void layoutChildren() {
        // Fixed 448 by 180 with 10 padding only outside sandbox or mobile.
        if (!GameClient.isSandboxOrMobile()) {
            this.setSize(448, 180);
            this.setPadding(10, 10, 10, 10);
        }

        super.layoutChildren();
    }

    /**
     * Turns the pending batch into one row in wrapBox and one column in grid, then empties both
     * lists. It does nothing on an empty batch, so a header never leaves an empty row. The lists
     * are filled in step, so index i of each array is the same item.
     */
    public final void flushBatch(ArrayList<Button> controls, ArrayList<ItemEntry2> entries, Layout group, ProportionalLayout wrapBox, LayoutRow grid) {
        if (!controls.isEmpty()) {
            // toArray copies, so clearing the lists below does not empty the row.
            Button[] controlArray = controls.toArray(new Button[0]);
            this.pendingControls.put(this.pendingControls.count, controlArray);
            ItemEntry2[] entryArray = entries.toArray(new ItemEntry2[0]);
            this.pendingItems.put(this.pendingItems.count, entryArray);
            // The same array makes a row in the horizontal group and a column in the vertical
            // group, so both directions place the same controls.
            ChildGroup row = group.buildRow(controlArray);
            wrapBox.add(row);

            ChildGroup column = group.buildColumn(controlArray);
            grid.add(column);
            // Emptied only after both groups hold their arrays.
            controls.clear();
            entries.clear();
        }
    }

    /**
     * Runs only during a drag. It moves the highlight to a selectable BasePanel under the pointer
     * and keeps the current one when the pointer is over anything else.
     */
    public final void updateHighlight(KeyEvent event) {
        if (this.dragSource != null) {
            GameHud hud = GameHud.instance;
            if (hud != null) {
                // Picks through the HUD at the event's position.
                Widget picked = hud.pickWidget(event.x, event.y);
                if (picked instanceof BasePanel) {
                    BasePanel panel = (BasePanel)picked;
                    // Pointing at the panel that is already highlighted changes nothing; a panel
                    // that is not selectable, like anything that is not a panel, keeps the old
                    // highlight.
                    if (panel.selectable && panel != this.highlighted) {
                        if (this.highlighted != null) {
                            this.highlighted.setHighlighted(false, false);
                        }

                        this.highlighted = panel;
                        this.highlighted.setHighlighted(true, true);
                    }
                }
            }
        }
    }

    /**
     * Walks up the parents and returns null at the root. The node passed in must not be null.
     */
    public final TextInput findLabelAncestor(Widget node) {
        if (node instanceof TextInput) {
            return (TextInput)node;
        } else {
            // Recurses once for each ancestor level.
            return node.parent != null ? this.findLabelAncestor(node.parent) : null;
        }
    }

    /**
     * Resets all batch state and reuses rootGroup. It sorts list in place and adds a header when
     * the group changes. Items whose count after reductions is below 1 get no control.
     */
    public final Layout buildLayout(ArrayList<ItemEntry2> list) {
        // Every list and map of the previous build is emptied, so nothing from it is shown twice.
        this.batchControls.clear();
        this.batchItems.clear();
        this.pendingItems.clear();
        this.results.clear();
        this.pendingControls.clear();
        // Resets the shared root so the groups built below replace the previous ones in it.
        this.rootGroup.reset();
        Layout group = this.rootGroup;
        // horizontal gathers rows and vertical gathers columns, both tied to rootGroup.
        ProportionalLayout horizontal = ConnectorFactory.createPair(group, group);
        group = this.rootGroup;
        LayoutRow vertical = ObjectFactory.create(group, group);
        // May be null, and then every count is the plain delay.
        RejectionRecord reductions = GameClient.gameHandle.reductions;
        int rowCount = 0;
        // Starts at 0, so entries with sort index 0 at the start of the list get no header.
        int sortIndex = 0;
        // 0 until the TM header is shown, then 1.
        int tmHeaderShown = 0;
        // Starts at NONE, so a first kind equal to NONE gets no header.
        RangeKind currentKind = RangeKind.NONE;
        // 2 per row for move learner tools and 11 otherwise; sandbox and mobile always use 1.
        int perRow = mode == ItemCategory.MOVE_LEARNER_TOOLS ? 2 : 11;
        if (GameClient.isSandboxOrMobile()) {
            perRow = 1;
        }

        // Filled with every control shown in this pass and swapped in at the end.
        IntMap newControls = new IntMap();
        if (this.mode == ItemCategory.MOVE_LEARNER_TOOLS) {
            // Sorts by rank, then moves TM entries to the front. removeAll and addAll keep both
            // parts in their sorted order, so all TMs sit under one header.
            Collections.sort(list, InventoryItemList::compareByRank);
            ArrayList tmEntries = new ArrayList();
            Iterator tmIterator = list.iterator();

            while(tmIterator.hasNext()) {
                ItemEntry2 candidate = (ItemEntry2)tmIterator.next();
                if (candidate.type.isTm()) {
                    tmEntries.add(candidate);
                }
            }

            if (tmEntries.size() > 0) {
                list.removeAll(tmEntries);
                list.addAll(0, tmEntries);
            }
        } else {
            // A header is added wherever consecutive sort indices differ, so this order must keep
            // equal indices together, or a group's header repeats.
            Collections.sort(list);
        }

        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            ItemEntry2 entry = (ItemEntry2)iterator.next();
            TimedEvent def = entry.def;
            // Starts from delay and subtracts the first matching reduction in the active slot set.
            // For example, delay 5 with reduction 2 is shown as 3x.
            short count = def.delay;
            if (reductions != null) {
                int itemId = def.id;

                // Only the active slot set is scanned; null slots are skipped and the first match
                // ends the scan.
                for(int slot = 0; slot < reductions.slots[reductions.activeIndex].length; ++slot) {
                    ReductionEntry reduction = reductions.slots[reductions.activeIndex][slot];
                    if (reduction != null && reduction.itemId == itemId) {
                        // count is a short, so the compound subtraction narrows the result back to
                        // short.
                        count -= reduction.reduction;
                        break;
                    }
                }
            }

            // Skipped entries never enter results or controlsById.
            if (count >= 1) {
                if (this.mode == ItemCategory.MOVE_LEARNER_TOOLS) {
                    if (entry.type.isTm()) {
                        // A single TM header is enough because the TMs are contiguous at the
                        // front.
                        if (tmHeaderShown == 0) {
                            // Flushes before the header so the header begins its own line and the
                            // previous items keep theirs.
                            this.flushBatch(this.batchControls, this.batchItems, this.rootGroup, horizontal, vertical);
                            rowCount = 0;
                            group = this.rootGroup;
                            String headerText = Strings4.get(10798);
                            Label header = new Label();
                            header.setText(headerText);
                            ChildGroup column = group.buildRow(header);
                            horizontal.add(column);
                            column = group.buildColumn(header);
                            vertical.add(column);
                            tmHeaderShown = 1;
                        }
                    } else {
                        // In this mode non-TM entries must have registry info. A missing one
                        // throws with the priority as its message.
                        MoveInfo info = Objects.requireNonNull(MoveRegistry.getInstance().getMove(entry.type.region), Integer.toString(def.priority));
                        // Resolved with the same null arguments as in compareByRank, so the kinds
                        // here match the sort.
                        RangeKind kind = info.resolveType(null, null);
                        // Relies on the rank sort keeping equal kinds adjacent, so each kind gets
                        // one header.
                        if (currentKind != kind) {
                            this.flushBatch(this.batchControls, this.batchItems, this.rootGroup, horizontal, vertical);
                            rowCount = 0;
                            group = this.rootGroup;
                            // The header text is built from the kind's label.
                            String headerText = Strings4.format(10799, kind.getLabel());
                            Label header = new Label();
                            header.setText(headerText);
                            ChildGroup column = group.buildRow(header);
                            horizontal.add(column);
                            column = group.buildColumn(header);
                            vertical.add(column);
                            currentKind = kind;
                        }
                    }
                } else if (sortIndex != entry.type.getSortIndex()) {
                    // Flushes the unfinished row of the previous group first.
                    this.flushBatch(this.batchControls, this.batchItems, this.rootGroup, horizontal, vertical);
                    rowCount = 0;
                    sortIndex = entry.type.getSortIndex();
                    group = this.rootGroup;
                    // For example, sortIndex 5 looks up key 10005. A header appears only if that
                    // key exists and sortIndex is below 800.
                    int headerKey = sortIndex + 10000;
                    if (Strings4.keys.containsKey(headerKey) && sortIndex < 800) {
                        String headerText = Strings4.get(headerKey);
                        Label header = new Label();
                        header.setText(headerText);
                        ChildGroup column = group.buildRow(header);
                        horizontal.add(column);
                        column = group.buildColumn(header);
                        vertical.add(column);
                    }
                }

                // Reusing the control keeps its state when the filter changes.
                Button control = (Button)this.controlsById.get(def.id);
                StateHolder holder;
                if (control == null) {
                    // New controls are draggable buttons for move learner tools and slot buttons
                    // otherwise.
                    if (this.mode == ItemCategory.MOVE_LEARNER_TOOLS) {
                        InventoryTabbedFrame frame = this.context;
                        DraggableItemButton draggable = new DraggableItemButton(this.atlas, entry, frame);
                        // The count and name label is set only when region is above 0.
                        if (entry.type.region > 0) {
                            draggable.setLabel("" + count + "x " + Strings4.get(entry.type.nameId));
                        }

                        // Each draggable button gets its own drop target on this list.
                        draggable.dropTarget = new DropTarget(this);
                        control = draggable;
                    } else {
                        // The slot button takes the count when it is created; its label is set
                        // from the count only when it is reused.
                        ItemSlotButton slotButton = new ItemSlotButton(this.context, this.atlas, entry, count);
                        // Sandbox and mobile get no drag handler.
                        if (!GameClient.isSandboxOrMobile()) {
                            slotButton.dragHandler = this.itemListener;
                        }

                        control = slotButton;
                    }

                    // Shows an icon for equipment and a text label for anything else.
                    if (GameClient.isNotSandbox()) {
                        // The height of 40 and the label supplier apply only outside sandbox.
                        control.preferredHeight = 40;
                        // The suppliers capture this entry, so the label is built from it whenever
                        // refreshLabel runs.
                        control.labelSupplier = entry.type.equipment != null ? () -> {
                            return createIcon(entry);
                        } : () -> {
                            return createLabel(entry);
                        };
                        control.refreshLabel();
                    }
                } else {
                    // A count of 3 shows as "3x " plus the name on sandbox, mobile or draggable
                    // buttons, and as "x3" otherwise.
                    if (GameClient.isSandboxOrMobile() || control instanceof DraggableItemButton) {
                        control.setLabel("" + count + "x " + Strings4.get(entry.type.nameId));
                    } else {
                        control.setLabel("x" + count);
                    }

                    if (control instanceof StateHolder) {
                        holder = (StateHolder)control;
                        // The state is replaced only when the priority differs.
                        if (holder.getState().def.priority != entry.def.priority) {
                            holder.setState(entry);
                        }
                    }

                    // Only equipment controls get a fresh icon; other reused controls keep their
                    // earlier supplier.
                    if (GameClient.isNotSandbox() && entry.type.equipment != null) {
                        control.labelSupplier = new ItemIcon(entry.type, entry.def.kind);
                        control.refreshLabel();
                    }
                }

                // Lookups in this pass still read the previous controlsById, so a control first
                // made now can be reused only from the next build.
                newControls.put(def.id, control);
                this.batchControls.add(control);
                this.batchItems.add(entry);
                // Every control here must implement StateHolder, or this cast throws.
                this.results.add((StateHolder)control);
                ++rowCount;
                // With 11 per row, 25 items make rows of 11, 11 and 3; the last row is flushed
                // after the loop. Headers reset rowCount, so each group starts a fresh row.
                if (rowCount % perRow == 0) {
                    rowCount = 0;
                    this.flushBatch(this.batchControls, this.batchItems, this.rootGroup, horizontal, vertical);
                }
            }
        }

        // Keeps only the controls used in this pass.
        this.controlsById = newControls;
        // Flushes the last, shorter row; an empty batch adds nothing.
        this.flushBatch(this.batchControls, this.batchItems, this.rootGroup, horizontal, vertical);
        // The groups are set on rootGroup only after the last row is in.
        this.rootGroup.setHorizontal(horizontal);
        this.rootGroup.setVertical(vertical);
        return this.rootGroup;
    }
}
