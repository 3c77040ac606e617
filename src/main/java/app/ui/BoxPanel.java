/*
 * Builds a window in which the user fills a fixed number of slots with units picked from a list.
 * The constructor picks the source list by mode, lays out a scrolling grid of cells, the slot
 * views and the buttons, can preselect the first entries, and then builds the cells. rebuildCells
 * turns the entries that match the search text into rows of seven cells. addToSelection puts a
 * unit into the first empty slot. refreshCellStates then dims or enables every cell from the
 * current selection and the flag bits, and enables accept only once every slot is filled.
 */
package app.ui;

import java.util.Arrays;

public final class BoxPanel extends WindowWidget {
  public final byte slotCount;
  public final byte flags;
  public final byte mode;
  public final ScrollPane gridLayout;
  public final Button acceptButton;
  public final Button cancelButton;
  public TextInput searchBox;
  public final Layout rowBuilder;
  /**
   * Holds the source list. Modes 0 and 2 use the passed array, mode 1 reads the party team's slot
   * array, and any other mode leaves it null.
   */
  public UnitCard[] entries = null;
  /**
   * selected, selectedIndex and slotViews are parallel arrays indexed by slot; an empty slot holds
   * null here and -1 in selectedIndex.
   */
  public UnitCard[] selected;
  public byte[] selectedIndex;
  public SlotView[] slotViews;
  public SparseShortSet speciesSet = new SparseShortSet();
  public SparseShortSet heldItemSet = new SparseShortSet();
  /**
   * Starts as an empty array, so that refreshCellStates can run during preselection in the
   * constructor before rebuildCells has filled it.
   */
  public Cell[] cells = new Cell[0];

  public BoxPanel(
     GameHud ownerScreen,
     byte mode,
     byte requestCode,
     byte slotCount,
     byte flags,
     UnitCard[] entries) {
      super();
      this.slotCount = slotCount;
      this.flags = flags;
      this.mode = mode;
		if (mode == 0 || mode == 2) {
			this.entries = entries;
		} else if (mode == 1) {
			this.entries = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY).getSlotArray();
		}
      this.setBackground(new ColorFader(this, new ColorValue((byte)-1, (byte)-1,
         (byte)-1, (byte)-1)));
      this.setStyleId("mm-rental-window");
      this.setTitle(Strings4.getString(5511));
      this.setLayer(1);
      this.gridLayout = new ScrollPane();
      // Long lists get fewer columns: 8 entries give 2 columns, while 7 or fewer give 3.
      if (this.entries.length > 7) {
         this.gridLayout.setColumns(2);
      } else {
         this.gridLayout.setColumns(3);
      }

      this.rowBuilder = new Layout();
      this.acceptButton = new Button(Strings4.getString(5512));
      this.acceptButton.setAction(new AcceptAction(this, requestCode,
         ownerScreen));
      this.cancelButton = new Button(Strings4.getString(53));
      this.cancelButton.setAction(new ReleaseTask(requestCode, ownerScreen));
      this.selected = new UnitCard[this.slotCount];
      this.selectedIndex = new byte[this.slotCount];
      this.slotViews = new SlotView[this.slotCount];

      byte i;
      for (i = 0; i < this.slotCount; i++) {
         this.slotViews[i] = new SlotView(this, i);
         this.selectedIndex[i] = -1;
      }

      this.searchBox = new TextInput();
      this.searchBox.focus();
      this.searchBox.addListener(new RefreshListener(this));
      ChildGroup layoutRow = this.rowBuilder.newRow();
      ChildGroup layoutColumn = this.rowBuilder.newColumn();
      layoutRow.add(this.gridLayout);
      layoutColumn.add(this.gridLayout);
      // The top group shows the grid with a column of slot views beside it. The bottom group shows
      // the grid with a row of slot views below it, with a gap between neighbouring slots.
      layoutRow.append(this.rowBuilder.newColumn().rowOf(this.slotViews));
      ChildGroup slotRow = this.rowBuilder.newRow();

      for (i = 0; i < this.slotCount; i++) {
         if (i > 0) {
            slotRow.gap();
         }

         slotRow.add(this.slotViews[i]);
      }

      layoutColumn.append(slotRow);
      // Flag bit 1 adds the cancel button beside accept; without it only accept is placed.
      if ((flags & 1) != 0) {
         layoutRow.append(this.rowBuilder.buttonRow(this.acceptButton, this.cancelButton)).gap();
         layoutColumn.append(this.rowBuilder.buttonColumn(this.acceptButton, this.cancelButton));
      } else {
         layoutRow.append(this.rowBuilder.buttonColumn(this.acceptButton)).gap();
         layoutColumn.append(this.rowBuilder.buttonRow(this.acceptButton));
      }

      this.rowBuilder.setTop(layoutRow);
      this.rowBuilder.setBottom(layoutColumn);
      this.addLayout(this.rowBuilder);
      // Flag bit 8 preselects entries 0 up to slotCount-1, each into the next empty slot. Indexes
      // past the end of entries are ignored, so a short list leaves some slots empty.
      if ((flags & 8) != 0) {
         for (i = 0; i < this.slotCount; i++) {
            this.addToSelection(i);
         }
      }

      this.rebuildCells();
      this.refreshCellStates();
   }

   public final void addToSelection(byte sourceIndex) {
      // An out-of-range index does nothing. A unit already in a slot is not added twice, and a
      // full selection leaves the method without change.
      if (sourceIndex >= 0 && sourceIndex < this.entries.length) {
         UnitCard pokemon = this.entries[sourceIndex];
         // List contains also matches null, so a null entry is never added while an empty slot
         // exists; that same empty slot is what it would fill.
         if (Arrays.asList(this.selected).contains(pokemon)) {
            return;
         }

         for (int i = 0; i < this.selected.length; i++) {
            if (this.selected[i] == null) {
               this.selected[i] = pokemon;
               this.selectedIndex[i] = sourceIndex;
               SlotView slot = this.slotViews[i];
               // The species id comes from source.speed. Ids above 0 get a sprite and the species
               // name, while 0 or less clears the sprite.
               short species = pokemon.source.speed;
               if (species > 0) {
                  slot.sprite.setImage(CreatureSpriteRegistry.assets.getSprite(species, false, (byte)0));
                  PokemonData species2 = SpeciesRegistry.getInstance().getById(species);
                  slot.caption = species2.getLocalizedName(false);
                  slot.refresh();
               } else {
                  slot.sprite.clear();
                  slot.caption = null;
                  slot.refresh();
               }

               slot.sprite.visible = true;
               // Replaces the species caption set just above: mode 2 shows the unit's own name,
               // and other modes show the formatted name.
               slot.caption = this.mode == 2 ? pokemon.getName()
                  : NameFormatter.format(pokemon, false, false, false);
               slot.refresh();
               this.slotViews[i].sprite.setSize(36, 36);
               // Refreshing the states disables the chosen cell and re-checks whether accept can
               // be enabled.
               this.refreshCellStates();
               return;
            }
         }
      }
   }

   public final void rebuildCells() {
      Layout grid = new Layout();
      ChildGroup column1 = new ProportionalLayout(grid);
      ChildGroup column2 = new LayoutRow(grid);
      // Seven-cell page buffer, a fresh one for each row of the grid.
      this.cells = new Cell[this.entries.length];
      Cell[] page = new Cell[7];
      byte index = 0;
      int count = 0;

      UnitCard[] list = this.entries;
      int length = list.length;
      for (int i = 0; i < length; i++) {
         UnitCard pokemon;
         if ((pokemon = list[i]) != null) {
            PokemonData species = SpeciesRegistry.getInstance().getById(pokemon.source.speed);
            // An empty search shows every non-null entry. Otherwise the lowercased query is
            // matched against the species' localized name.
            if (this.searchBox.text.length() <= 0 || Matcher2
               .matches(species.getLocalizedName(false),
                  this.searchBox.text.toString().toLowerCase())) {
					// In mode 2 cells are created disabled; refreshCellStates then sets their real
					// state.
					boolean enabled = this.mode != 2;
               // The index passed is the cell's position within its row, from 0 to 6.
               page[index] = new Cell(this, pokemon, index,
                  enabled);
               this.cells[count++] = page[index];
               index++;
               // each full page of 7 cells becomes its own row
               if (index % 7 == 0) {
                  index = 0;
                  // The same page array goes into both groups before a fresh one replaces it, so
                  // finished rows keep their cells.
                  column1.append(new LayoutRow(grid).rowOf(page));
                  column2.append(new ProportionalLayout(grid).rowOf(page));
                  page = new Cell[7];
               }
            }
         }
      }

      // A partial last page is copied into an array of exact length so that the row holds no
      // nulls. For example, 16 matches give two full rows and a third row of 2 cells.
      if (index > 0) {
         Cell[] trimmed = new Cell[index];

         for (int i = 0; i < index; i++) {
            trimmed[i] = page[i];
         }

         column1.append(new LayoutRow(grid).rowOf(trimmed));
         column2.append(new ProportionalLayout(grid).rowOf(trimmed));
      }

      grid.setTop(column1);
      grid.setBottom(column2);
      this.gridLayout.setContent(grid);
      this.refreshCellStates();
      super.layoutChildren();
   }

   @Override
   public final void sendMessage(ThemeInfo node) {
   }

   @Override
   public final void layoutChildren() {
      super.layoutChildren();
   }

   public final void refreshCellStates() {
      // Both sets are rebuilt from the current selection on every call; the flag 4 and flag 2
      // checks below test against them.
      this.speciesSet.clear();
      this.heldItemSet.clear();

      for (byte i = 0; i < this.selected.length; i++) {
         UnitCard selectedMon;
         if ((selectedMon = this.selected[i]) != null) {
            this.speciesSet.removeValue(selectedMon.source.speed);
            this.heldItemSet.removeValue(this.selected[i].source.getHeldItemId());
         }
      }

      // Accept is enabled only when no slot is null; with slotCount 0 it is always enabled.
      boolean hasEmpty = false;

      for (byte i = 0; i < this.selected.length; i++) {
         if (this.selected[i] == null) {
            hasEmpty = true;
         }
      }

      Cell[] allCells = this.cells;
      int length = allCells.length;
      for (int i = 0; i < length; i++) {
         Cell cell;
         if ((cell = allCells[i]) != null) {
            cell.caption = null;
            cell.refresh();
            // A fader is created once per cell and reused on later refreshes.
            if (cell.fader == null) {
               cell.fader = new ColorFader(new ElapsedTimer(cell),
                  ColorValue.WHITE);
            }

				// Eggs and the listed species ids are always dimmed and disabled, and keep the
				// caption cleared above. This check comes first in the chain.
				boolean disabled = cell.unit.source.isEgg();
				// species that can never be picked
				switch(cell.unit.source.speed) {
					case 150:
					case 249:
					case 384:
					case 493:
					case 647: {
						disabled = true;
					}
				}

				if (disabled) {
					cell.setEnabled(false);
					cell.fader.fadeTo(new ColorValue((byte)0, (byte)0, (byte)0, (byte)55), 250);
				} else if (Arrays.asList(this.selected).contains(cell.unit)) {
            cell.caption = this.mode == 2 ? (cell.unit == null ? ""
               : cell.unit.getName()) : NameFormatter.format(cell.unit, false, false, false);
            cell.refresh();
            cell.setEnabled(false);
            cell.fader.fadeTo(new ColorValue((byte)0, (byte)0, (byte)0, (byte)55), 250);
         } else if ((this.flags & 4) != 0 && this.speciesSet.contains(cell.unit.source.speed)) {
            cell.caption = Strings4.getString(5714);
            cell.refresh();
            cell.setEnabled(false);
            cell.fader.fadeTo(new ColorValue((byte)0, (byte)0, (byte)0, (byte)55), 250);
         } else if ((this.flags & 2) != 0 && cell.unit.source.getHeldItemId() > 0
            && this.heldItemSet.contains(cell.unit.source.getHeldItemId())) {
            cell.caption = Strings4.getString(5716);
            cell.refresh();
            cell.setEnabled(false);
            cell.fader.fadeTo(new ColorValue((byte)0, (byte)0, (byte)0, (byte)55), 250);
         } else if ((this.flags & 16) != 0 && cell.unit.source.level > 50) {
            cell.caption = Strings4.getString(5730);
            cell.refresh();
            cell.setEnabled(false);
            cell.fader.fadeTo(new ColorValue((byte)0, (byte)0, (byte)0, (byte)55), 250);
         } else {
            cell.caption = this.mode == 2 ? (cell.unit == null ? ""
               : cell.unit.getName()) : NameFormatter.format(cell.unit, false, false, false);
            cell.refresh();
            cell.setEnabled(true);
            // Only this branch enables the cell and fades it back to white over 250; every other
            // branch dims it with the same colour.
            cell.fader.fadeTo(ColorValue.WHITE, 250);
         }
         }
      }

      this.acceptButton.setEnabled(!hasEmpty);
   }
}
