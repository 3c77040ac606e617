/*
 * Builds a search panel of filter fields, saves and loads named filter sets, and runs the current
 * filters against a results list. The constructor registers every SearchField in `registry` under
 * a short key, lays the fields out in pairs with addFilter according to the category, and then
 * builds the saved-entry list and its navigator row. encodeState turns the fields that hold a
 * value into a count byte followed by key and value records. loadState reads those bytes back into
 * the fields, onSave, replaceEntry and addEntry store them in `store.entries` and enqueue events,
 * and importData decodes them into the results. `listModel` mirrors the saved entries of the
 * current category, with a null-valued item at index 0 and, while the category is below its limit,
 * a null-valued new-entry item at the end.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;
import java.nio.ByteBuffer;
import java.time.Year;
import java.util.Arrays;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.TimeZone;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class AdvancedSearchDialog extends FlexContainer {
   /**
    * Holds the saved searches by slot (`entries`) and the slots released by deletion
    * (`pendingSlots`). The list, the save flow and the delete flow all read and change it.
    */
   public TrainerData store;
   public TargetType category;
   /**
    * Maps each filter key to its field. The same key places the field in the layout through
    * addFilter, tags its record in encodeState, and finds the field again in loadState, so a key
    * must never be reused for a different field.
    */
   public ChatBuffer<SearchField> registry = new ChatBuffer<>();
   public Button resetButton;
   public Button applyButton;
   public Button saveButton;
   public ListView listView;
   /**
    * List items are NamedValue pairs. A null value marks a placeholder row rather than a saved
    * search, and showInfo, onSave and loadState each test for that null.
    */
   public ObjectList listModel;
   public boolean isMonster;
   public Layout searchPanel;
   public FlexContainer navigator;
   public ScrollPane resultView;
   /**
    * Item ids removed from the type suggestions by isNotExcluded. It is filled once in the static
    * block.
    */
   public static HashSet hiddenKeys = new HashSet();

   /**
    * Opens a name prompt and, on confirm, passes the typed name to addEntry for `slotIndex`. The
    * entry counts as new when that slot is empty at the moment the dialog opens, and in that case
    * the prompt starts blank. Otherwise it starts with the selected entry's name.
    */
   public final void openEditDialog(byte slotIndex, byte[] stateData) {
      boolean isNewEntry = (SavedSearch)this.store.entries.get(slotIndex) == null;
      Callback onConfirm = (content) -> {
         this.addEntry(slotIndex, stateData, isNewEntry, content);
      };
      ConfirmWidget dialog = new ConfirmWidget(Strings4.getString(8080), 20, onConfirm);
      dialog.input.setText(isNewEntry ? "" : ((SavedSearch)((NamedValue)this.listView.getSelected()).value).name, false);
      // Accepts 1 to 20 characters taken from space, '|', letters, digits and punctuation. Inside
      // the brackets the '|' signs are literal characters, not alternation. The 20 matches the
      // length passed to ConfirmWidget.
      dialog.input.setPattern("[ |\\p{L}|\\p{N}|\\p{P}]{1,20}");
      GameHud.instance.addWindow(dialog);
      // The clear is posted to the renderer, so it runs on a later pass after the window has been
      // added.
      ClientContext.renderer.post(() -> {
         dialog.clearInput();
      });
   }

   /**
    * Builds the saved-search list for the current category, the save and info buttons, and the
    * navigator row. It reads `resetButton`, so the constructor must create that button before
    * calling this method.
    */
   public final void buildLayout() {
      List modelItems = (List)GameClient.gameHandle.trainerData.searches().stream().filter(this::matchesCategory).map(AdvancedSearchDialog::wrapEntry).collect(Collectors.toList());
      this.listModel = new ObjectList(modelItems);
      this.listModel.insert(0, new NamedValue((SavedSearch)null, Strings4.getString(8084)));
      // The limit is maxEntries plus 10, cast to a byte. For example, maxEntries 5 gives 15. A sum
      // above 127 wraps to a negative byte. The new-entry item is appended only while the category
      // holds fewer entries than the limit.
      if (this.store.countFor(this.category) < (byte)(GameClient.gameHandle.settings.maxEntries + 10)) {
         this.listModel.append(new NamedValue((SavedSearch)null, Strings4.format(8124, Strings.highlight("<"), ">")));
      }

      ObjectList model = this.listModel;
      ListView view = new ListView();
      view.setModel(model);
      this.listView = view;
      // Index 0 is the null-valued item inserted just above, so no saved search starts selected.
      this.listView.select(0);
      this.listView.setOnChange(this::loadState);
      this.saveButton = new Button(Strings4.getString(8083));
      this.saveButton.setStyle("label-button-small2-centered");
      this.saveButton.setOnClick(this::onSave);
      Button infoButton = new Button(Strings4.getString(8078));
      infoButton.setStyle("label-button-small2-centered");
      infoButton.setOnClick(() -> {
         this.showInfo(infoButton);
      });
      FlexContainer navigator;
      this.navigator = navigator = new FlexContainer();
      CornerStyleBuilder cell;
      // The monster layout puts a spacer, the list, the save and info buttons, another spacer and
      // the reset button in one row. The other layout shows only a spacer and the reset button.
      if (this.isMonster) {
         cell = navigator.layout.attach(new Widget());
         cell.resetAlpha();
         cell.setVisibilityOn();
         cell = cell.host.attach(this.listView);
         cell = cell.host.attach(this.saveButton);
         cell = cell.host.attach(infoButton);
         cell = cell.host.attach(new Widget());
         cell.resetAlpha();
         cell.setVisibilityOn();
         cell = cell.host.attach(this.resetButton);
      } else {
         cell = navigator.layout.attach(new Widget());
         cell.resetAlpha();
         cell.setVisibilityOn();
         cell = cell.host.attach(this.resetButton).setTopStartCornerSize(5.0F);
      }

      cell.host.row();
   }

   /**
    * Adds one row of the panel from the selectors of two registered fields, setting both `primary`
    * and `secondary` on the layout. The key -1 as `fallbackKey` builds a one-field row, which
    * every call in this class avoids by passing two keys. Both keys must already have been put by
    * registerFields.
    */
   public final void addFilter(short primaryKey, short fallbackKey) {
      if (fallbackKey == -1) {
         this.searchPanel.primary.set(this.searchPanel.begin(((SearchField)this.registry.get(primaryKey)).getSelector()).end());
         this.searchPanel.secondary.set(this.searchPanel.beginAlt(((SearchField)this.registry.get(primaryKey)).getSelector()));
      } else {
         this.searchPanel.primary.set(this.searchPanel.begin(((SearchField)this.registry.get(primaryKey)).getSelector()).and(((SearchField)this.registry.get(fallbackKey)).getSelector()));
         this.searchPanel.secondary.set(this.searchPanel.beginAlt(((SearchField)this.registry.get(primaryKey)).getSelector()).and(((SearchField)this.registry.get(fallbackKey)).getSelector()));
      }

   }

   /**
    * The call order fixes the top-to-bottom order of the rows. `isMonster` adds the 9/10 and 0/23
    * rows and moves the 12/16 row before or after the group rows.
    */
   public final void addMonsterFilters() {
      if (this.isMonster) {
         this.addFilter((short)9, (short)10);
      }

      this.addFilter((short)1, (short)8);
      this.addFilter((short)2, (short)7);
      if (this.isMonster) {
         this.addFilter((short)12, (short)16);
      }

      this.addFilter((short)13, (short)14);
      this.addFilter((short)3, (short)4);
      Group[] elements = Group.ALL;
      int count = elements.length;

      // Per-group keys put a prefix in the high byte and the group index in the low byte. 1280 is
      // 5<<8 and 1536 is 6<<8, so index 3 gives keys 1283 and 1539, exactly as registerFields
      // stores them. Hidden groups are skipped in both places.
      for(int i = 0; i < count; ++i) {
         Group elem;
         if(!(elem = elements[i]).hidden) {
            this.addFilter((short)(1280 | elem.index), (short)(1536 | elem.index));
         }
      }

      this.addFilter((short)19, (short)21);
      if (!this.isMonster) {
         this.addFilter((short)12, (short)16);
      }

      this.addFilter((short)11, (short)15);
      elements = Group.ALL;
      count = elements.length;

      // 4352 is 17<<8 and 4608 is 18<<8, matching the second per-group pair in registerFields.
      for(int i = 0; i < count; ++i) {
         Group elem;
         if(!(elem = elements[i]).hidden) {
            this.addFilter((short)(4352 | elem.index), (short)(4608 | elem.index));
         }
      }

      this.addFilter((short)20, (short)22);
      if (this.isMonster) {
         this.addFilter((short)0, (short)23);
      }

   }

   /**
    * Item rows: the money range, category with body slot, and the type suggestion paired with
    * action 23. The key -32768 is the short 0x8000.
    */
   public final void addItemFilters() {
      this.addFilter((short)9, (short)10);
      this.addFilter((short)32, (short)33);
      this.addFilter((short)-32768, (short)23);
   }

   /**
    * Produces `[count, key, value, key, value, ...]`. Each key is two bytes and each value is
    * whatever that field's write puts. The body has 255 bytes of room, and ByteBuffer throws
    * BufferOverflowException past that. The method returns null as soon as any field that has a
    * value reports itself invalid. Fields without a value are left out, so a result of `[0]` means
    * no filter is set.
    */
   public final byte[] encodeState() {
      ByteBuffer buffer = ByteBuffer.allocate(255);
      byte fieldCount = 0;
      ChatBuffer map = this.registry;
      int expectedModCount = map.size();
      int index = map.getCapacity();

      // Walks the occupied slots of the map from the top down; the first byte of the result is the field count.
      while(expectedModCount == map.size()) {
         // The first probe looks ahead without moving `index`. Reaching a slot below 0 means no
         // occupied slot is left under `index`, which ends the walk.
         byte[] states = map.states;
         int next = index;
         int current;
         do {
            current = next;
            next = current - 1;
         } while(current > 0 && states[next] != 1);

         if (next < 0) {
            // After flip, `limit` equals the bytes written. For example, two records make the
            // result 1 + 2 + first value length + 2 + second value length bytes long.
            buffer.flip();
            byte[] result = new byte[buffer.limit() + 1];
            result[0] = fieldCount;
            buffer.get(result, 1, result.length - 1);
            return result;
         }

         if (expectedModCount != map.size()) {
            throw new ConcurrentModificationException();
         }

         // The second probe repeats the search, this time moving `index` to the occupied slot, so
         // that slot is used for this pass.
         byte[] currentStates = map.states;
         int previous;
         do {
            previous = index;
            index = previous - 1;
         } while(previous > 0 && currentStates[index] != 1);

         if (index < 0) {
            throw new NoSuchElementException();
         }

         SearchField field;
         if (!(field = (SearchField)map.values[index]).hasValue()) {
            continue;
         }

         if (!field.isValid()) {
            return null;
         }

         // The count is kept in a byte, and it is written into the result's first byte on return.
         ++fieldCount;
         buffer.putShort(map.keys[index]);
         field.write(buffer);
      }

      throw new ConcurrentModificationException();
   }

   /**
    * Creates every field and stores it under its key. The value layout each field writes is what
    * saved searches contain, so changing a key or a reader or writer pair changes how existing
    * saved data is read. Each reader must consume exactly the bytes its writer produced.
    */
   public final void registerFields() {
      TextField minMoney = new TextField(0, Integer.MAX_VALUE, 0, true, Strings4.getString(8113));
      EditableSpinner editor = minMoney.editor;
      editor.prefixOverride = "$";
      editor.updateDisplay();
      // Both money fields get the same " -- " tick at 0 and a "$" prefix. updateDisplay runs after
      // prefixOverride is set so the editor picks it up.
      minMoney.editor.addTick(0, " -- ");
      this.registry.put((short)9, minMoney);
      TextField maxMoney = new TextField(0, Integer.MAX_VALUE, 0, true, Strings4.getString(8114));
      editor = maxMoney.editor;
      editor.prefixOverride = "$";
      editor.updateDisplay();
      maxMoney.editor.addTick(0, " -- ");
      this.registry.put((short)10, maxMoney);

      OptionField option = new OptionField(Strings4.getString(8100), new String[]{Strings4.getString(8101), Strings4.getString(8102)});
      this.registry.put((short)1, option);
      String[] labels = new String[4];
      labels[0] = Strings4.getString(49);
      labels[1] = Strings4.getString(10996);
      labels[2] = Strings4.getString(5614);
      labels[3] = Strings4.getString(61);
      option = new OptionField(Strings4.getString(8103), labels);
      this.registry.put((short)8, option);

      // These option fields write one byte per value, the value's code, and read one byte back
      // through fromCode.
      option = new OptionField(Strings4.getString(8106), RouteKind.ALL, (Function<RouteKind, String>) RouteKind::getName, (BiConsumer<ByteBuffer, RouteKind>) AdvancedSearchDialog::writeRouteKind, (Function<ByteBuffer, RouteKind>) (buffer) -> {
         return RouteKind.fromCode(buffer.get());
      });
      this.registry.put((short)2, option);
      option = new OptionField(Strings4.getString(8107), EggGroup.VALUES, (Function<EggGroup, String>) EggGroup::getName, (BiConsumer<ByteBuffer, EggGroup>) AdvancedSearchDialog::writeEggGroup, (Function<ByteBuffer, EggGroup>) AdvancedSearchDialog::readEggGroup);
      this.registry.put((short)7, option);
      String yearLabel = Strings4.getString(8097);
      TextField yearField = new TextField(2011, Year.now().getValue(), 2011, false, yearLabel);
      // A year is stored as its first and last second in UTC.
      ObjIntConsumer<ByteBuffer> yearWriter = (buffer, year) -> {
         Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
         // Calendar.set leaves the milliseconds from getInstance in place, and dividing by 1000
         // drops them. For example, 2020 gives 1577836800 and then 1609459199. Month 0 is January
         // and month 11 is December.
         calendar.set(year, 0, 1, 0, 0, 0);
         buffer.putInt((int)(calendar.getTimeInMillis() / 1000L));
         calendar.set(year, 11, 31, 23, 59, 59);
         buffer.putInt((int)(calendar.getTimeInMillis() / 1000L));
      };
      // Reads the start second, skips the end second, and returns field 1 (Calendar.YEAR). It
      // consumes the same eight bytes the writer puts.
      ToIntFunction<ByteBuffer> yearReader = (buffer) -> {
         Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
         calendar.setTimeInMillis((long)buffer.getInt() * 1000L);
         buffer.getInt();
         return calendar.get(1);
      };
      yearField.rangeWriter = yearWriter;
      yearField.rangeReader = yearReader;
      yearField.editor.addTick(2011, "--");
      this.registry.put((short)15, yearField);
      // Labels come from string id plus 110000, and ids are written and read as two-byte shorts.
      List speciesIds = (List)MoveRegistry.getInstance().newView().stream().filter(MoveInfo::isValid).map(MoveInfo::getMoveId).collect(Collectors.toList());
      SuggestionField speciesField = new SuggestionField(Strings4.getString(8096), speciesIds, 8095, (Function<Short, String>) (species) -> {
         return Strings4.getString(species.shortValue() + 110000);
      }, (BiConsumer<ByteBuffer, Short>) ByteBuffer::putShort, (Function<ByteBuffer, Short>) ByteBuffer::getShort);
      this.registry.put((short)16, speciesField);

      option = new OptionField(Strings4.getString(8099), new String[]{Strings4.getString(8104), Strings4.getString(8105)});
      this.registry.put((short)13, option);
      option = new OptionField(Strings4.getString(8119), new String[]{Strings4.getString(8104), Strings4.getString(8105), Strings4.getString(8098)});
      this.registry.put((short)14, option);
      option = new OptionField(Strings4.getString(8115), Key.ALL, (Function<Key, String>) Key::getName, (BiConsumer<ByteBuffer, Key>) AdvancedSearchDialog::writeKey, (Function<ByteBuffer, Key>) (buffer) -> {
         return Key.fromCode(buffer.get());
      });
      this.registry.put((short)11, option);
      Flag[] spiritTypes = Stream.of(Flag.SELECTABLE_VALUES).filter(AdvancedSearchDialog::isAllowedSpiritType).toArray((size) -> {
         return new Flag[size];
      });
      option = new OptionField(Strings4.getString(8116), spiritTypes, (Function<Flag, String>) Flag::toString, (BiConsumer<ByteBuffer, Flag>) AdvancedSearchDialog::writeSpiritType, (Function<ByteBuffer, Flag>) (buffer) -> {
         return Flag.fromCode(buffer.get());
      });
      this.registry.put((short)12, option);
      TextField[] baseStatFilters = new TextField[2];

      for(int i = 0; i < 2; ++i) {
         // The third argument is `i * 99 + 1`, which gives 1 for the first field (key 3) and 100
         // for the second (key 4).
         TextField low = baseStatFilters[i] = new TextField(1, 100, i * 99 + 1, false, Strings4.getString(i + 8108));
         low.enableInput();
         this.registry.put((short)(i == 0 ? 3 : 4), baseStatFilters[i]);
      }

      Group[] elements = Group.ALL;
      TextField[][] individualFilters = new TextField[elements.length][2];
      TextField[][] effortFilters = new TextField[elements.length][2];
      int count = elements.length;

      // Arrays are indexed by `stat.index`, so each non-hidden group's index must be below
      // `Group.ALL.length`. The third argument is bound times the top value, which gives 0 or 31
      // for one field kind and 0 or 252 for the other.
      for(int i = 0; i < count; ++i) {
         Group stat;
         if(!(stat = elements[i]).hidden) {
            for(int bound = 0; bound < 2; ++bound) {
               individualFilters[stat.index][bound] = new TextField(0, 31, bound * 31, false, Strings4.getFormatted(bound + 8110, stat.toString()));
               individualFilters[stat.index][bound].requestFocus();
               this.registry.put((short)(((bound == 0 ? 5 : 6) << 8) | stat.index), individualFilters[stat.index][bound]);
               effortFilters[stat.index][bound] = new TextField(0, 252, bound * 252, false, Strings4.getFormatted(bound + 8093, stat.toString()));
               effortFilters[stat.index][bound].requestFocus();
               this.registry.put((short)(((bound == 0 ? 17 : 18) << 8) | stat.index), effortFilters[stat.index][bound]);
            }
         }
      }

      TextField countField = new TextField(0, 6, 0, false, Strings4.getString(8092));
      countField.enableInput();
      countField.editor.addTick(0, " -- ");
      this.registry.put((short)19, countField);
      ActionField action = new ActionField(Strings4.getString(8091));
      this.registry.put((short)23, action);
      action = new ActionField(Strings4.getString(8086));
      this.registry.put((short)21, action);
      action = new ActionField(Strings4.getString(8085));
      this.registry.put((short)22, action);
      // Gathers the non-shiny species from the registry, then the species for each id in the two
      // constant arrays. Every value in their getEvs arrays is flattened into one list. distinct
      // keeps the first occurrence of each value in that order.
      Stream.Builder<PokemonData> itemStream = Stream.builder();
      SpeciesRegistry.getInstance().byId.values().stream().filter(AdvancedSearchDialog::isSelectable).forEach(itemStream::add);
      IntStream.range(0, Constants.EXTRA_IDS_A.length).mapToObj((i) -> {
         return SpeciesRegistry.getInstance().getById(Constants.EXTRA_IDS_A[i]);
      }).forEach((x) -> {
         itemStream.add(x);
      });
      IntStream.range(0, Constants.EXTRA_IDS_B.length).mapToObj((i) -> {
         return SpeciesRegistry.getInstance().getById(Constants.EXTRA_IDS_B[i]);
      }).forEach((x) -> {
         itemStream.add(x);
      });
      List allItems = (List)itemStream.build().map(PokemonData::getEvs).flatMap((stats) -> {
         return IntStream.range(0, stats.length).mapToObj((i) -> {
            return stats[i];
         });
      }).distinct().collect(Collectors.toList());
      // Labels come from string id plus 210000, written as shorts like the field for key 16.
      SuggestionField itemField = new SuggestionField(Strings4.getString(8088), allItems, 8087, (Function<Short, String>) (itemId) -> {
         return Strings4.getString(itemId.shortValue() + 210000);
      }, (BiConsumer<ByteBuffer, Short>) ByteBuffer::putShort, (Function<ByteBuffer, Short>) ByteBuffer::getShort);
      this.registry.put((short)20, itemField);
      OptionField categoryField = new OptionField(Strings4.getString(8120), ItemCategory.VALUES, (Function<ItemCategory, String>) AdvancedSearchDialog::categoryLabel, (BiConsumer<ByteBuffer, ItemCategory>) AdvancedSearchDialog::writeCategory, (Function<ByteBuffer, ItemCategory>) AdvancedSearchDialog::readCategory);
      this.registry.put((short)32, categoryField);
      OptionField bodyPartField = new OptionField(Strings4.getString(8121), EquipSlot.visibleSlots, (Function<EquipSlot, String>) AdvancedSearchDialog::toDisplayName, (BiConsumer<ByteBuffer, EquipSlot>) AdvancedSearchDialog::writeBodyPart, (Function<ByteBuffer, EquipSlot>) (buffer) -> {
         return EquipSlot.fromId(buffer.get());
      });
      this.registry.put((short)33, bodyPartField);
      // Suggestions are the non-shiny species. Each is written by its speciesId and read back
      // through getById.
      List filteredRegistry = (List)SpeciesRegistry.getInstance().byId.values().stream().filter(AdvancedSearchDialog::isVisibleSkill).collect(Collectors.toList());
      SuggestionField skillField = new SuggestionField(Strings4.getString(0), filteredRegistry, 8122, (Function<PokemonData, String>) (g) -> {
         return g.getLocalizedName(true);
      }, (BiConsumer<ByteBuffer, PokemonData>) AdvancedSearchDialog::writeSkill, (Function<ByteBuffer, PokemonData>) (buffer) -> {
         return SpeciesRegistry.getInstance().getById(buffer.getShort());
      });
      this.registry.put((short)0, skillField);
      // Only droppable items whose id is not in `hiddenKeys`.
      List itemKeys = (List)ItemRegistry.instance.itemsByKey.values().stream().filter(Item2::isDroppable).filter(AdvancedSearchDialog::isNotExcluded).collect(Collectors.toList());
      SuggestionField typeField = new SuggestionField(Strings4.getString(8005), itemKeys, 8123, (Function<Item2, String>) Item2::getName, (BiConsumer<ByteBuffer, Item2>) AdvancedSearchDialog::writeType, (Function<ByteBuffer, Item2>) AdvancedSearchDialog::readType);
      this.registry.put((short)-32768, typeField);
   }

   /**
    * The order matters. registerFields must fill the registry before addMonsterFilters or
    * addItemFilters read it, and `resetButton` must exist before buildLayout attaches it. The
    * filter set is chosen by `category`, while `isMonster` only changes choices inside
    * addMonsterFilters and buildLayout.
    */
   public AdvancedSearchDialog(TargetType category, TrainerData store, ActorList results, boolean isMonster, Runnable onReset, Runnable onApply) {
      this.setStyle("advanced-search-dialog");
      this.store = store;
      this.category = category;
      this.isMonster = isMonster;
      this.registerFields();
      this.searchPanel = new Layout();
      this.searchPanel.setStyle("advanced-search-dialog");
      Layout panel = this.searchPanel;
      panel.setPadding(panel.getPadding());
      panel = this.searchPanel;
      panel.setMargin(panel.getMargin());
      this.resultView = new ScrollPane();
      this.resultView.setRows(2);
      this.resultView.setContent(this.searchPanel);
      this.resetButton = new Button(Strings4.getString(8008));
      this.resetButton.setStyle("label-button-small2-centered");
      // Reset empties the shared results before running the caller's callback. The fields
      // themselves are not changed here.
      this.resetButton.setOnClick(() -> {
         results.clear();
         onReset.run();
      });
      this.applyButton = new Button(Strings4.getString(8112));
      this.applyButton.setStyle("label-button-small2-centered");
      this.applyButton.setOnClick(() -> {
         this.importData(results, onApply);
      });
      if (category == TargetType.MONSTER) {
         this.addMonsterFilters();
      } else {
         this.addItemFilters();
      }

      this.buildLayout();
      this.layout.attach(this.navigator).resetAlphaAndVisibility().finishShape();
      this.layout.attach(this.resultView).setTopStartCornerSize(5.0F).finishShape();
      this.layout.attach(this.applyButton).setTopStartCornerSize(5.0F).enableFlagD().finishShape();
   }

   /**
    * Handles key-down events for moving focus between the navigator, the filter panel and the
    * apply button. Any key or event it does not handle goes to the superclass.
    */
   @Override
   public final boolean handleInput(KeyEvent event) {
      if (KeyUtil.isKeyType(event.type) && event.isKeyDown()) {
         int keyCode = event.keyCode;
         KeyCodes ignoredKey = KeyCodes.KEY_A;
         boolean modified;
         // Bit 256 in the key code marks a modified key. A modified key skips the text-input
         // shortcut below.
         if ((keyCode & 256) != 0) {
            modified = true;
         } else {
            modified = false;
         }

         if (!modified && this.getFocused() instanceof TextInput) {
            // Enter in a text input calls selectNext twice, the same two-step move the down
            // key uses inside the search panel.
            if (event.keyCode == Keys.ENTER) {
               this.selectNext();
               this.selectNext();
               return true;
            }

            if (!KeyCodes.isModifierDown()) {
               return super.handleInput(event);
            }
         }

         // Inside the panel, up moves back two steps. If that leaves the panel, focus goes to the
         // reset button. Otherwise the scroll pane is scrolled to the focused widget. From the
         // apply button, up moves the panel selection back by one.
         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_UP)) {
            if (this.searchPanel.hasFocus()) {
               this.selectPrevious();
               this.selectPrevious();
               if (!this.searchPanel.hasFocus()) {
                  this.resetButton.requestFocus();
               } else {
                  this.resultView.select(this.getFocused());
               }
            } else if (this.applyButton.hasFocus()) {
               this.searchPanel.moveSelection(-1, false);
            }

            return true;
         } else if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_DOWN)) {
            if (this.navigator.hasFocus()) {
               this.searchPanel.clearSelection();
               return true;
            } else if (this.searchPanel.hasFocus()) {
               this.selectNext();
               this.selectNext();
               if (!this.searchPanel.hasFocus()) {
                  this.applyButton.requestFocus();
               } else {
                  this.resultView.select(this.getFocused());
               }
            }

            return true;
         } else {
            KeyCodes previousKey;
            KeyCodes[] keys = new KeyCodes[]{KeyCodes.KEY_LEFT, previousKey = KeyCodes.KEY_PREVIOUS};
            int pressedCode = event.keyCode;
            int keyCount = 2;
            boolean found;
            int i = 0;

            KeyCodes matchCode;
            // Linear search for a match between the pressed code and KEY_LEFT or KEY_PREVIOUS.
            // Null entries are skipped.
            while(true) {
               if (i < keyCount) {
                  if ((matchCode = keys[i]) == null || !matchCode.matches(pressedCode)) {
                     ++i;
                     continue;
                  }

                  found = true;
                  break;
               }

               found = false;
               break;
            }

            // In the navigator, left and previous step within the row. Elsewhere, the previous key
            // falls through to the one-step move further down.
            if (found && this.navigator.hasFocus()) {
               this.navigator.selectPrevious();
               return true;
            } else {
               KeyCodes nextKey;
               keys = new KeyCodes[]{KeyCodes.KEY_RIGHT, nextKey = KeyCodes.KEY_NEXT};
               pressedCode = event.keyCode;
               keyCount = 2;
               i = 0;

               while(true) {
                  if (i < keyCount) {
                     if ((matchCode = keys[i]) == null || !matchCode.matches(pressedCode)) {
                        ++i;
                        continue;
                     }

                     found = true;
                     break;
                  }

                  found = false;
                  break;
               }

               if (found && this.navigator.hasFocus()) {
                  this.navigator.selectNext();
                  return true;
               } else if (ClientSettings.isKeyPressed(event.keyCode, previousKey)) {
                  this.selectPrevious();
                  if (this.searchPanel.hasFocus()) {
                     this.resultView.select(this.getFocused());
                  }

                  return true;
               } else if (ClientSettings.isKeyPressed(event.keyCode, nextKey)) {
                  this.selectNext();
                  if (this.searchPanel.hasFocus()) {
                     this.resultView.select(this.getFocused());
                  }

                  return true;
               }
            }
         }
      }

      return super.handleInput(event);
   }

   @Override
   public final void scheduleTask(GuiContext event) {
      this.searchPanel.clearSelection();
   }

   /**
    * Reads the two-byte id that writeType puts.
    */
   public static Item2 readType(ByteBuffer buffer) {
      return ItemRegistry.instance.getOrCreate(buffer.getShort());
   }

   public static void writeType(ByteBuffer buffer, Item2 itemKey) {
      buffer.putShort(itemKey.itemId);
   }

   /**
    * Boxes the short id to look it up among the Short values added in the static block.
    */
   public static boolean isNotExcluded(Item2 itemKey) {
      return !hiddenKeys.contains(itemKey.itemId);
   }

   public static void writeSkill(ByteBuffer buffer, PokemonData g) {
      buffer.putShort(g.speciesId);
   }

   public static boolean isVisibleSkill(PokemonData g) {
      return !g.shiny;
   }

   public static void writeBodyPart(ByteBuffer buffer, EquipSlot part) {
      buffer.put(part.id);
   }

   public static String toDisplayName(EquipSlot part) {
      return Strings4.getString(part.getCode()).toUpperCase();
   }

   /**
    * Returns the category whose one-byte code matches, or null when none matches.
    */
   public static ItemCategory readCategory(ByteBuffer buffer) {
      byte categoryId = buffer.get();
      ItemCategory[] categories = ItemCategory.VALUES;
      int count = categories.length;

      for(int i = 0; i < count; ++i) {
         ItemCategory category;
         if((category = categories[i]).code == categoryId) {
            return category;
         }
      }

      return null;
   }

   public static void writeCategory(ByteBuffer buffer, ItemCategory category) {
      buffer.put(category.code);
   }

   public static String categoryLabel(ItemCategory category) {
      return Strings4.getString(category.labelId).toUpperCase();
   }

   public static boolean isSelectable(PokemonData g) {
      return !g.shiny;
   }

   public static void writeSpiritType(ByteBuffer buffer, Flag type) {
      buffer.put(type.code);
   }

   public static boolean isAllowedSpiritType(Flag type) {
      byte[] excluded = Constants.EXCLUDED_IDS;
      int count = excluded.length;
      boolean isExcluded = false;

      for(int i = 0; i < count; ++i) {
         if (excluded[i] == type.code) {
            isExcluded = true;
            break;
         }
      }

      return !isExcluded && type.isSelectable();
   }

   public static void writeKey(ByteBuffer buffer, Key key) {
      buffer.put(key.code);
   }

   /**
    * Reads the one byte that writeEggGroup puts and looks it up by code.
    */
   public static EggGroup readEggGroup(ByteBuffer buffer) {
      byte stateId = buffer.get();
      return (EggGroup)EggGroup.LOOKUP.get(stateId);
   }

   public static void writeEggGroup(ByteBuffer buffer, EggGroup group) {
      buffer.put(group.code);
   }

   public static void writeRouteKind(ByteBuffer buffer, RouteKind kind) {
      buffer.put(kind.code);
   }

   /**
    * Placeholder rows hold null, so the delete confirmation opens only for a saved search.
    */
   private void showInfo(Button caller) {
      SavedSearch state;
      if ((state = (SavedSearch)((NamedValue)this.listView.getSelected()).value) != null) {
         Dialogs.instance.push(new ConfirmDialog2(Strings4.getFormatted(8125, state.name), () -> {
            this.removeEntry(state);
         }, caller));
      }
   }

   /**
    * Finds the entry's slot by identity among slots 0 to 126 and does nothing when it is absent.
    * Otherwise it removes the list row, frees the slot and enqueues an EntryRemovedEvent.
    */
   private void removeEntry(SavedSearch state) {
      TrainerData model = this.store;
      ChatBuffer codecs = PacketRegistry.codecs;
      byte slot = -1;

      for(byte i = 0; i < 127; ++i) {
         if ((SavedSearch)model.entries.get(i) == state) {
            slot = i;
            break;
         }
      }

      if (slot != -1) {
         ListView view = this.listView;
         // The index is read before select(0), because selecting changes `selection.index`.
         int index = view.selection.index;
         view.select(0);
         ObjectList items = this.listModel;
         items.items.remove(index);
         Listener[] listeners;
         if ((listeners = items.components) != null) {
            for (Listener listener : listeners) {
               listener.onItemsRemoved(index, index);
            }
         }

         // The count is taken before the entry is removed from the store. Equality therefore means
         // the category was full and had no new-entry row, so one is added back. For example, with
         // a limit of 15 and 15 saved, deleting one appends the row.
         if (this.store.countFor(this.category) == (byte)(GameClient.gameHandle.settings.maxEntries + 10)) {
            this.listModel.append(new NamedValue((SavedSearch)null, Strings4.format(8124, Strings.highlight("<"), ">")));
         }

         // The freed slot is recorded in `pendingSlots`, and addEntry takes it out again when the
         // slot is reused.
         TrainerData current = this.store;
         current.entries.remove(slot);
         Selection pending;
         if ((pending = current.pendingSlots).add(slot) >= 0) {
            pending.setLength(pending.length);
         }

         GameClient.gameHandle.outbox.enqueue(new EntryRemovedEvent(slot));
      }
   }

   /**
    * Encodes the fields and stops on null, which means an invalid field. It reports an empty
    * filter set or a duplicate of another saved search. Otherwise it opens the name prompt for a
    * new entry, or offers choices for a selected one.
    */
   private void onSave() {
      byte[] data;
      if ((data = this.encodeState()) != null) {
         if (data[0] == 0) {
            GameClient.gameHandle.showInfo(Strings4.getString(8082));
         } else {
            SavedSearch selectedEntry = (SavedSearch)((NamedValue)this.listView.getSelected()).value;
            // The duplicate check covers every saved search returned by searches(), compares whole
            // byte arrays, and skips the selected entry itself.
            Optional duplicateName = this.store.searches().stream().filter((e) -> {
               return hasSameData(data, e);
            }).filter((e) -> {
               return e != selectedEntry;
            }).map(SavedSearch::getName).findFirst();
            if (duplicateName.isPresent()) {
               GameClient.gameHandle.showInfo(Strings4.getFormatted(8126, (String)duplicateName.get()));
            } else {
               byte limit = (byte)(GameClient.gameHandle.settings.maxEntries + 10);
               boolean atCapacity = this.store.countFor(this.category) >= limit;
               TrainerData model = this.store;
               ChatBuffer codecs = PacketRegistry.codecs;
               byte slotIndex = -1;

               // When the selection is a placeholder, `selectedEntry` is null, so the identity
               // test finds the first empty slot. For a saved entry, it finds that entry's slot.
               for(byte i = 0; i < 127; ++i) {
                  if ((SavedSearch)model.entries.get(i) == selectedEntry) {
                     slotIndex = i;
                     break;
                  }
               }

               if (slotIndex != -1) {
                  if (selectedEntry == null) {
                     if (atCapacity) {
                        GameClient.gameHandle.showInfo(Strings4.getFormatted(8079, String.valueOf(limit)));
                        return;
                     }

                     this.openEditDialog(slotIndex, data);
                  } else {
                     final byte slot = slotIndex;
                     Button button2;
                     Button button3;
                     (button2 = new Button(Strings4.getString(8128))).setOnClick(() -> {
                        this.openEditDialog(slot, data);
                     });
                     (button3 = new Button(Strings4.getString(8129))).setOnClick(() -> {
                        this.replaceEntry(atCapacity, limit, selectedEntry, data);
                     });
                     Button button4 = new Button(Strings4.getString(53));
                     Dialogs dialogs = Dialogs.instance;
                     String message = Strings4.getString(8127);
                     TextLabel label = new TextLabel();
                     label.setText(message);
                     dialogs.push(new ConfirmDialog2(label, button2, button3, button4, this.saveButton));
                  }
               }
            }
         }
      }
   }

   /**
    * Reports the limit when the category is full, and reports a duplicate name when the data
    * equals the selected entry's. Otherwise it opens the name prompt for the first slot whose
    * entry is null.
    */
   private void replaceEntry(boolean atCapacity, byte limit, SavedSearch selectedEntry, byte[] data) {
      if (atCapacity) {
         GameClient.gameHandle.showInfo(Strings4.getFormatted(8079, String.valueOf(limit)));
      } else if (Arrays.equals(selectedEntry.data, data)) {
         GameClient.gameHandle.showInfo(Strings4.getFormatted(8126, selectedEntry.name));
      } else {
         TrainerData model = this.store;
         ChatBuffer codecs = PacketRegistry.codecs;
         byte slotCursor = -1;
         byte index = 0;

         while(index < 127) {
            if ((SavedSearch)model.entries.get(index) == null) {
               slotCursor = index;
               break;
            }

            ++index;
         }

         this.openEditDialog(slotCursor, data);
      }

   }

   public static boolean hasSameData(byte[] data, SavedSearch state) {
      return Arrays.equals(state.data, data);
   }

   /**
    * Resets every field first, so fields missing from the saved data go back to their defaults. It
    * then reads the count byte and that many records of key plus value. For example, data starting
    * `[1, 0, 9, ...]` holds one record for key 9, the minimum money field.
    */
   private void loadState() {
      this.registry.forEach(SearchField::reset);
      SavedSearch state;
      if ((state = (SavedSearch)((NamedValue)this.listView.getSelected()).value) != null) {
         ByteBuffer buffer = ByteBuffer.wrap(state.data);
         byte fieldCount = buffer.get();

         for(int i = 0; i < fieldCount; ++i) {
            short fieldId = buffer.getShort();
            ((SearchField)this.registry.get(fieldId)).read(buffer);
         }

      }
   }

   public static NamedValue wrapEntry(SavedSearch entry) {
      return new NamedValue(entry, entry.name);
   }

   private boolean matchesCategory(SavedSearch state) {
      return state.category == this.category;
   }

   /**
    * Refuses a name already used, ignoring case, by any entry other than the one currently in
    * `slot`. This lets an entry be saved again under its own name. It then stores the entry,
    * updates the list and the pending slots, and enqueues an EntryAddedEvent.
    */
   private void addEntry(byte slot, byte[] data, boolean isNewEntry, String name) {
      if (this.store.searches().stream().filter((state) -> {
         return isOtherEntry(slot, state);
      }).map(SavedSearch::getName).anyMatch((s) -> {
         return s.equalsIgnoreCase(name);
      })) {
         GameClient.gameHandle.showInfo(Strings4.getString(8130));
      } else {
         SavedSearch newState = new SavedSearch(name, this.category, data);
         TrainerData model = this.store;
         System.currentTimeMillis();
         model.entries.put(slot, newState);
         Selection pending;
         int pendingIndex;
         // Reusing a slot removes it from the pending list that removeEntry added it to.
         if ((pendingIndex = (pending = model.pendingSlots).indexOf(slot)) >= 0) {
            pending.removeAt(pendingIndex);
         }

         ListView.Selection cursor = this.listView.selection;
         int listSelection = cursor.index;
         // A new entry takes over the last row, which is the new-entry placeholder while the
         // category is below its limit. A replaced entry overwrites the selected row.
         if (isNewEntry) {
            listSelection = cursor.model.size() - 1;
         }

         this.listModel.items.set(listSelection, new NamedValue(newState, newState.name));
         // The count now includes the new entry. For example, with a limit of 15, reaching 14
         // appends a fresh placeholder, and reaching 15 leaves none.
         if (isNewEntry && this.store.countFor(this.category) < (byte)(GameClient.gameHandle.settings.maxEntries + 10)) {
            this.listModel.append(new NamedValue((SavedSearch)null, Strings4.format(8124, Strings.highlight("<"), ">")));
         }

         ListView view = this.listView;
         view.select(view.selection.index);
         GameClient.gameHandle.outbox.enqueue(new EntryAddedEvent(slot, newState));
         GameClient.gameHandle.showInfo(Strings4.getString(8081));
         // Posted to the renderer so the focus change happens on a later pass.
         ClientContext.renderer.post(() -> {
            EventBus.focus(this.saveButton);
         });
      }

   }

   private boolean isOtherEntry(byte slot, SavedSearch state) {
      return state != (SavedSearch)this.store.entries.get(slot);
   }

   /**
    * Clears the results, then fills them from the encoded filters using the configured version and
    * runs `onDone`. When encoding returns null, the results stay empty and `onDone` is not run.
    */
   private void importData(ActorList results, Runnable onDone) {
      results.clear();
      byte[] data;
      if ((data = this.encodeState()) != null) {
         PacketRegistry.decodeItems(data, GameClient.gameHandle.settings.version).stream().forEach((item) -> {
            results.add(item);
         });
         onDone.run();
      }
   }

   static {
      // Ids hidden from the type suggestion list through isNotExcluded.
      hiddenKeys.add((short)1410);
      hiddenKeys.add((short)1411);
      hiddenKeys.add((short)1414);
   }
}
