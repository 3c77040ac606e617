/*
 * Builds a search window over every item, map tile and record of each login asset. The entries are
 * gathered once in the constructor. Each key typed into the text input reruns onSearchKey, which
 * rebuilds the result list from scratch and remembers the first match. Enter runs that match and
 * closes the window. Escape closes it without running anything.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

import java.util.ArrayList;
import java.util.Collection;

public final class NpcInteractionPanel extends WindowWidget {
    public final FlexContainer searchModel;
    public final TextInput searchInput;
    public ArrayList<SearchEntry> entries = new ArrayList<>();
    public final FlexContainer resultModel;
    public SearchEntry selectedEntry;

    /**
     * The entry list is a snapshot, so registry changes made after construction are not searched.
     */
    public NpcInteractionPanel() {
        setName("npc-interaction-panel");
        setOnClose(this::remove);
        searchModel = new FlexContainer();
        LayoutEngine layout = searchModel.layout;
        resultModel = new FlexContainer();
        ScrollPane entryPanel = new ScrollPane();
        entryPanel.setView(resultModel);
        entryPanel.setMode(2);

        // The icon found for id 361 is shared by every tile and record entry.
        SpriteFrame def = ItemIconRegistry.getInstance().findItemById((short) 361, false);
        for (Item2 item : (Collection<Item2>) ItemRegistry.getInstance().allItems()) {
            entries.add(new ItemDefinitionEntry(item));
        }

        for (MapRecord tile : (ArrayList<MapRecord>) MapRegistry.getInstance().getAllTiles()) {
            entries.add(new TileSearchEntry(tile, def));
        }

        for (RomBase asset : GameClient.loginState.getAssets()) {
            for (RecordBase entry : asset.getScript().getRecords()) {
                entries.add(new RecordSearchEntry(entry, def));
            }
        }

        searchInput = new TextInput();
        searchInput.addListener(this::onSearchKey);

        layout.add(searchInput).expandX().fillX();
        layout.add(entryPanel).width(370).height(300).expand().fill();
        setContent(searchModel);

    }

    private void onSearchKey(int keycode) {
        // Enter runs the first match of the latest non-empty search. Enter and Escape both close
        // the panel and skip the search.
        if (keycode == Keys.ESCAPE || keycode == Keys.ENTER) {
            if (keycode == Keys.ENTER) {
                if (selectedEntry != null) {
                    selectedEntry.run();
                }
            }
            close();
            return;
        }

        LayoutEngine results = resultModel.layout;

        String queryText = searchInput.text.buffer.toString();
        // An empty query clears the rows and returns before selectedEntry is reset.
        if (queryText.isEmpty()) {
            results.clearChildren();
            return;
        }

        // Non-numeric text keeps -1, so each entry gets both the parsed number and the raw text.
        // For example, "42" passes 42, and "sword" passes -1.
        int numericId = -1;
        try {
            numericId = Integer.parseInt(queryText);
        } catch (NumberFormatException e) {
            // ignore, keep -1
        }

        selectedEntry = null;
        // Clearing the rows also drops the layout settings, so padding, alignment and column sizes
        // are applied again on every search.
        results.clearChildren();
        results.pad(10);
        results.top().left();
        results.defaultCell.expand().pad(2);
        results.column(1).setTopLeftSize(60);
        results.column(3).grow();

        int count = 0;
        for (SearchEntry entry : entries) {
            // The check runs before each entry, so up to 101 matches are added. The label appears
            // only when entries remain after the 101st match.
            if (count > 100) {
                // A colspan of 99 makes the label span the full row.
                results.addLabel("Showing first 100 results only").colspan(99);
                break;
            }
            if (entry.handleReply(numericId, queryText)) {
                // Only the first match becomes the selection that Enter will run.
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
    public final void onCancel() {
        super.onCancel();

        // The panel closes as soon as it is cancelled.
        close();
    }

    @Override
    public final void onFocusGained(GuiContext navEvent) {
        // Focus is deferred through the renderer's post queue instead of being set during the
        // focus callback.
        ClientContext.renderer.post(() -> {
            searchInput.focus();
        });
    }
}
