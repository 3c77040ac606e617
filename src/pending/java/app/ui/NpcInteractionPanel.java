package app.ui;

import com.badlogic.gdx.Input.Keys;

import java.util.ArrayList;
import java.util.Collection;

public final class NpcInteractionPanel extends Widget4 {
    public final FlexContainer searchModel;
    public final TextInput searchInput;
    public ActorList entries = new ActorList();
    public final FlexContainer resultModel;
    public ResponseTask selectedEntry;

    /**
     * Entries are gathered once, from all items, all tiles and every record of every asset; later
     * additions are not searchable until a new panel is built.
     */
    public NpcInteractionPanel() {
        setId("npc-interaction-panel");
        setCloseAction(this::close);
        searchModel = new FlexContainer();
        LayoutEngine layout = searchModel.layout;
        resultModel = new FlexContainer();
        ResultView entryPanel = new ResultView();
        entryPanel.setView(resultModel);
        entryPanel.setMode(2);

        // This one definition, looked up by id 361, is shared by every tile and record entry.
        Item2 def = ItemRegistry.getInstance().findItemById((short) 361, false);
        for (ItemDefinition item : (Collection<ItemDefinition>) ItemRegistry7.getInstance().allItems()) {
            entries.add(new ItemDefinitionEntry(item));
        }

        for (ItemRecord2 tile : (ArrayList<ItemRecord2>) TileRegistry.getInstance().getAllTiles()) {
            entries.add(new TileEntry(tile, def));
        }

        for (RomBase asset : GameClient.loginState.getAssets()) {
            for (RecordBase entry : asset.getScript().getRecords()) {
                entries.add(new RecordEntry(entry, def));
            }
        }

        searchInput = new TextInput();
        searchInput.setKeyListener(this::onSearchKey);

        layout.add(searchInput).expandX().fillX();
        layout.add(entryPanel).width(370).height(300).expand().fill();
        setContent(searchModel);

    }

    /**
     * ESCAPE and ENTER both close the panel; ENTER first runs the first match of the last search,
     * if any.
     */
    private void onSearchKey(int keycode) {
        if (keycode == Keys.ESCAPE || keycode == Keys.ENTER) {
            if (keycode == Keys.ENTER) {
                if (selectedEntry != null) {
                    selectedEntry.run();
                }
            }
            close();
            return;
        }

        LayoutTable results = resultModel.table;

        String queryText = searchInput.field.buffer.toString();
        // An empty query clears the rows but keeps selectedEntry, so ENTER still runs the previous
        // first match.
        if (queryText.isEmpty()) {
            results.clear();
            return;
        }

        // Text that is not a whole number, or is too large for an int, is passed on as -1.
        int numericId = -1;
        try {
            numericId = Integer.parseInt(queryText);
        } catch (NumberFormatException e) {
            // ignore, keep -1
        }

        // Cleared before the loop so that the first matching entry becomes the new selection.
        selectedEntry = null;
        results.clear();
        results.setPadding(10);
        ((LayoutTable) results.top()).left();
        results.cellDefaults.expand().pad(2);
        results.column(1).minWidth(60);
        results.column(3).grow();

        int count = 0;
        for (ResponseTask entry : entries) {
            if (count > 100) {
                // colspan 99 lets the notice span the whole row.
                results.addText("Showing first 100 results only").cell().colspan = 99;
                break;
            }
            if (entry.handleReply(numericId, queryText)) {
                if (selectedEntry == null) {
                    selectedEntry = entry;
                }

                entry.handleEvent(results);
                results.row();
                count++;
            }
        }

    }

    @Override
    public final void onActivate() {
        super.onActivate();

        // The panel closes as soon as it is activated.
        close();
    }

    @Override
    public final void onFocusGained(GuiContext navEvent) {
        // Focus is requested through renderer.post, not directly inside the navigation callback.
        ClientContext.renderer.post(() -> {
            searchInput.focus();
        });
    }
}
