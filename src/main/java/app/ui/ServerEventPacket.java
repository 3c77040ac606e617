/*
 * Decodes a server event from a byte buffer and turns it into client UI work. read takes a window
 * id and an event type, fills only the fields that type's body carries, and ends with a counted
 * list of reward attributes. handle later acts on those fields: while the HUD is not ready it
 * defers through the timer; otherwise it opens or replaces a HUD window, posts a renderer event,
 * opens a client panel or hands the packet to the nameplate layer. resolveText builds message text
 * from the same fields on demand. Every switch keys on the event type's ordinal, so the case
 * numbers follow EventType's declaration order.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ServerEventPacket extends NetworkTask {
  public static int sequenceCounter;
  public byte windowId;
  public EventType eventType;
  public int intArg;
  public int secondIntArg;
  public RewardInfo[] objectArgs;
  public String text;
  public byte level;
  public byte cellX;
  public byte cellY;
  /**
   * slotIndex stays -1 unless an event 16 body has flag bit 32 set; without that bit, cellX and
   * cellY are read instead.
   */
  public byte slotIndex = -1;
  public BattleKind battleKind;
  public boolean hasPrimary = false;
  public boolean hasSecondary = false;
  public boolean hasTertiary = false;
  public byte extraA = 0;
  public byte extraB = 0;
  public byte extraC = 0;
  public byte flags = 0;
  public String secondText;
  public TutorType battle;
  /**
   * Both arrays start empty, so loops over them see zero entries for events whose body carries no
   * list.
   */
  public short[] shortArgs = new short[0];
  public short[] amounts = new short[0];
  public byte textKind;
  public byte extraD;
  public byte itemKind;
  public byte tableIndex;
  public short recordId;
  public byte variantIndex;
  public PacketListener listener;
  public String presetText;

  /**
   * Builds a packet locally, with no connection or buffer. When text is non-null, resolveText
   * returns it instead of decoding anything.
   */
  public ServerEventPacket(String text, EventType eventKind, int secondId, PacketListener handlerSet) {
    super(null, null);
    this.presetText = text;
    this.eventType = eventKind;
    this.secondIntArg = secondId;
    this.listener = handlerSet;
  }

  /**
   * Builds a packet around received data. Its fields are filled only once read runs.
   */
  public ServerEventPacket(CompressedConnection connection, ByteBuffer data) {
    super(connection, data);
    this.listener = null;
    this.presetText = null;
  }

  @Override
  public final void read() {
    // The window id byte always comes first. The next byte indexes EventType.table to pick the
    // event type and, with it, the body layout.
    this.windowId = this.buffer.get();
    this.eventType = (EventType) EventType.table.get(this.buffer.get());
    switch (this.eventType.ordinal()) {
      case 9:
      // These two types carry no body, only the trailing attribute list.
      case 44:
        break;
      case 11:
      case 13:
      case 14:
      case 30:
      case 47:
        this.intArg = this.buffer.getInt();
        this.secondIntArg = this.buffer.getInt();
        // Every short list is a var-int count followed by that many two-byte shorts; a count of 0
        // leaves an empty array.
        this.shortArgs = new short[this.readVarInt()];

        for (int index = 0; index < this.shortArgs.length; ++index) {
          this.shortArgs[index] = this.buffer.getShort();
        }
        break;
      case 16:
        this.text = this.readString();
        this.battleKind = BattleKind.fromCode(this.buffer.get());
        this.extraB = this.buffer.get();
        this.level = this.buffer.get();
        this.flags = this.buffer.get();
        // Bits 1, 2 and 4 become booleans, while bits 8, 16 and 32 each add an optional byte.
        // Example: flags 41 (32 + 8 + 1) sets hasPrimary, reads extraA, then reads slotIndex and
        // skips cellX and cellY.
        this.hasPrimary = (this.flags & 1) != 0;
        this.hasSecondary = (this.flags & 2) != 0;
        this.hasTertiary = (this.flags & 4) != 0;
        if ((this.flags & 8) != 0) {
          this.extraA = this.buffer.get();
        }

        if ((this.flags & 16) != 0) {
          this.extraC = this.buffer.get();
        }

        if ((this.flags & 32) != 0) {
          this.slotIndex = this.buffer.get();
          break;
        }

        this.cellX = this.buffer.get();
        this.cellY = this.buffer.get();
        break;
      case 17:
      case 18:
      case 19:
        this.text = this.readString();
        break;
      case 20:
        this.text = this.readString();
        this.secondText = this.readString();
        break;
      case 42:
        this.intArg = this.buffer.getInt();
        // Type 42 reads an int and an item kind, then shares type 21's short list.
        this.itemKind = this.buffer.get();
        // falls through to read the short list
      case 21:
        this.shortArgs = new short[this.readVarInt()];

        for (int index = 0; index < this.shortArgs.length; ++index) {
          this.shortArgs[index] = this.buffer.getShort();
        }
        break;
      case 26:
      case 45:
        this.intArg = this.buffer.getInt();
        this.secondIntArg = this.buffer.getInt();
        this.shortArgs = new short[this.readVarInt()];

        for (int index = 0; index < this.shortArgs.length; ++index) {
          this.shortArgs[index] = this.buffer.getShort();
        }

        // amounts has its own count, but handle pairs it index by index with shortArgs.
        this.amounts = new short[this.readVarInt()];

        for (int index = 0; index < this.amounts.length; ++index) {
          this.amounts[index] = this.buffer.getShort();
        }
        break;
      case 28:
        this.intArg = this.buffer.getInt();
        this.secondIntArg = this.buffer.getInt();
        // The byte indexes TutorType.table to pick the value passed on when the battle window is
        // queued.
        this.battle = (TutorType) TutorType.table.get(this.buffer.get());
        this.shortArgs = new short[this.readVarInt()];

        for (int index = 0; index < this.shortArgs.length; ++index) {
          this.shortArgs[index] = this.buffer.getShort();
        }
        break;
      case 31:
        this.intArg = this.buffer.getInt();
        this.secondIntArg = this.buffer.getInt();
        this.textKind = this.buffer.get();
        this.extraD = this.buffer.get();
        this.itemKind = this.buffer.get();
        break;
      case 33:
        this.secondIntArg = this.buffer.getInt();
        this.textKind = this.buffer.get();
        this.shortArgs = new short[this.readVarInt()];

        for (int index = 0; index < this.shortArgs.length; ++index) {
          this.shortArgs[index] = this.buffer.getShort();
        }
        // falls through to the default fields
      default:
        // Any type not listed reads two ints. Type 33 also ends here, so the int after its short
        // list replaces the secondIntArg it read earlier.
        this.intArg = this.buffer.getInt();
        this.secondIntArg = this.buffer.getInt();
        break;
      case 37:
        // These four fields are what resolveText uses to find the message for type 37.
        this.secondIntArg = this.buffer.getInt();
        this.tableIndex = this.buffer.get();
        this.recordId = this.buffer.getShort();
        this.variantIndex = this.buffer.get();
        break;
      case 43:
        this.intArg = this.buffer.getInt();
        this.shortArgs = new short[this.readVarInt()];

        for (int index = 0; index < this.shortArgs.length; ++index) {
          this.shortArgs[index] = this.buffer.getShort();
        }
        break;
    }

    // Every type, including those with no body, ends with a var-int count of reward attributes.
    this.objectArgs = new RewardInfo[this.readVarInt()];

    for (int index = 0; index < this.objectArgs.length; ++index) {
      this.objectArgs[index] = this.readAttribute();
    }
  }

  @Override
  public final void handle() {
    GameContext context = (GameContext) this.getGameState();
    Dialogs dialogs;
    // Retry shortly while a scene is pending or the HUD is not ready yet
    if (GameClient.clientHolder.overlay != null || (dialogs = context.dialogs) == null || dialogs.hudScreen == null) {
      // The work is handed to a TargetRunner holding this packet on a 0.1 timer, and nothing else
      // happens on this call.
      TargetRunner target = new TargetRunner(this);
      TimerScheduler.getInstance().schedule(target, 0.1F);
      return;
    }

    // CLOSE is checked before the switch; it dismisses only the first window of the nameplate
    // layer, if there is one.
    if (this.eventType == EventType.CLOSE) {
      MenuWindow window = GameClient.nameplates.firstWindow();
      if (window != null) {
        window.dismiss();
      }
      return;
    }

    GameHud hud;
    switch (this.eventType.ordinal()) {
      case 22:
        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          // Any open guild window is removed before the new BreedWindow takes its slot, so at most
          // one is kept in that field.
          if (hud.guildWindow != null) {
            hud.guildWindow.remove();
            hud.guildWindow = null;
          }

          BreedWindow breedWindow = new BreedWindow(this.windowId);
          hud.guildWindow = breedWindow;
          hud.addWindow(breedWindow);
        }
        break;
      case 43: {
        // Needs at least two shorts, read as columns and rows. The panel is stored in msgCardIndex
        // under the window id, and type 44 removes it by that same id.
        NameplateGui layer = GameClient.nameplates;
        String message = this.resolveText();
        short entryId = (short) this.windowId;
        short columns = this.shortArgs[0];
        short rows = this.shortArgs[1];
        WidgetPanel panel = new WidgetPanel(message, columns, rows);
        layer.addChild(panel, layer.childCount());
        layer.msgCardIndex.put(entryId, panel);
        panel.setPosition((columns - 1) * 4, (rows - 1) * 4);
        panel.pack();
        panel.x = columns;
        panel.y = rows;
        panel.fixed = true;
        break;
      }
      case 44: {
        NameplateGui layer = GameClient.nameplates;
        short entryId = (short) this.windowId;
        // If nothing is registered under the id, nothing happens.
        MenuWindow window = (MenuWindow) layer.msgCardIndex.remove(entryId);
        if (window != null) {
          layer.removeWindow(window);
        }
        break;
      }
      case 16:
        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          hud.queueDialogWindow(
              this.windowId,
              this.text,
              this.level,
              this.cellX,
              this.cellY,
              this.slotIndex,
              this.battleKind,
              this.hasPrimary,
              this.hasSecondary,
              this.hasTertiary,
              this.extraA,
              this.extraB,
              this.extraC);
        }
        break;
      case 17:
        // Types 17 to 20 post an event to the renderer carrying the HUD, the window id and the
        // text, instead of building a window here.
        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          ClientContext.renderer.post(new PromptEvent(hud, this.windowId, this.text));
        }
        break;
      case 18:
        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          ClientContext.renderer.post(new DialogEvent(hud, this.windowId, this.text));
        }
        break;
      case 19:
        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          ClientContext.renderer.post(new NoticeEvent(hud, this.windowId, this.text));
        }
        break;
      case 20:
        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          ClientContext.renderer.post(new ChatEvent(hud, this.windowId, this.text, this.secondText));
        }
        break;
      case 24:
        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          hud.addWindow(new MenuWindow(this.windowId));
        }
        break;
      case 25:
        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          hud.addWindow(new ListWindow(this.windowId));
        }
        break;
      case 26: {
        ArrayList<ItemEntry> entries = new ArrayList<>();

        // amounts must be at least as long as shortArgs. Entry i pairs the species for
        // shortArgs[i] with amounts[i] and the index i itself.
        for (int index = 0; index < this.shortArgs.length; ++index) {
          entries.add(
              new ItemEntry(
                  SpeciesRegistry.getInstance().getById(this.shortArgs[index]), Currency.MONEY, this.amounts[index], index));
        }

        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          if (hud.helpWindow != null) {
            hud.helpWindow.remove();
            hud.helpWindow = null;
          }

          (hud.helpWindow = new ShopWindow(hud, this.windowId, entries)).setModal(true);
          hud.helpWindow.pack();
          Widget node1 = hud.helpWindow;
          int width = hud.getWidth();
          int x = PlacementUtil.centerOffset(width, hud.helpWindow.width, 2, hud.getX());
          int y = hud.getY();
          // The shop is centred vertically. Example: a HUD 600 high at y 0 and a window 200 high
          // give y = 200.
          node1.setPosition(x, (hud.getHeight() - ((Widget) hud.helpWindow).height) / 2 + y);
          hud.addWindow(hud.helpWindow);
        }
        break;
      }
      case 28: {
        UnitCard member;
        // If no active team member has id intArg, the packet sends action 0 for this window and
        // opens nothing.
        if ((member = this.getGameState().activeTeam.findById(this.intArg)) == null) {
          this.getGameState().sendAction(this.windowId, (byte) 0);
          return;
        }

        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          hud.queueBattleWindow(this.shortArgs, this.battle, this.windowId, member);
        }
        break;
      }
      case 29:
        hud = ((GameContext) this.getGameState()).dialogs.hudScreen;
        if (hud != null) {
          hud.addWindow(new PanelWindow(this.windowId));
        }
        break;
      case 30: {
        // Only the first short is checked. Four item ids pick a panel mode and a flag, and any
        // other id goes to the nameplate layer like an unhandled type.
        short itemId = this.shortArgs[0];
        if (itemId == 495) {
          GameClient.clientHolder.openPanel(this.windowId, (byte) 2, false);
        } else if (itemId == 387) {
          GameClient.clientHolder.openPanel(this.windowId, (byte) 3, false);
        } else if (itemId == 1) {
          GameClient.clientHolder.openPanel(this.windowId, (byte) 2, true);
        } else if (itemId == 152) {
          GameClient.clientHolder.openPanel(this.windowId, (byte) 4, false);
        } else {
          GameClient.nameplates.dispatch(this);
        }
        break;
      }
      default:
        GameClient.nameplates.dispatch(this);
        break;
    }
  }

  /**
   * Preset text always wins. Otherwise the event type picks how the message is built from the
   * decoded fields.
   */
  public final String resolveText() {
    if (this.presetText != null) {
      return this.presetText;
    } else {
      switch (this.eventType.ordinal()) {
        case 9:
        case 12:
        case 23:
        case 32:
          return "";
        case 15: {
          // For type 15, intArg is a byte offset into the login string table, decoded one cell per
          // character.
          ByteBuffer data = GameClient.loginState.stringTable.buffer();
          int offset = this.intArg;
          Strings4.Table charTable = Strings2.defaultTable;
          int position = data.position();
          // An offset outside 0 to the table's limit gives a marker string instead; for example,
          // -5 gives "Invalid String Offset -5".
          if (offset >= 0 && offset <= data.limit()) {
            data.position(offset);
            StringBuilder builder = new StringBuilder();

            while (true) {
              byte cell = data.get();
              // A -1 byte ends the string, and the buffer position saved before decoding is
              // restored so other readers see it unchanged.
              if (cell == -1) {
                data.position(position);
                return builder.toString();
              }

              // Maps the six dot bits onto a character of the Unicode braille block (U+2800)
              short character = 10240;
              if ((cell & 1) != 0) {
                character = (short) 10241;
              }

              if ((cell & 2) != 0) {
                character |= 8;
              }

              if ((cell & 4) != 0) {
                character |= 2;
              }

              if ((cell & 8) != 0) {
                character |= 0x10;
              }

              if ((cell & 0x10) != 0) {
                character |= 4;
              }

              if ((cell & 0x20) != 0) {
                character |= 0x20;
              }

              builder.append((char) character);
            }
          }

          return TextUtil.joinWithNumber("Invalid String Offset ", offset, "").toString();
        }
        case 33:
          return TextLookup.INSTANCE.compose(this.textKind, this.shortArgs);
        default:
          // An intArg of 0 gives an empty string; any other value is formatted with the reward
          // attributes as arguments.
          return this.intArg == 0 ? "" : Strings2.formatText(this.intArg, this.objectArgs);
        case 37: {
          RecordLists list = RecordLists.INSTANCE;
          RecordLists.Table registry;
          // A table index or record id that does not resolve gives "ERROR", while a variant index
          // out of range gives an empty string.
          if (this.tableIndex >= 0 && this.tableIndex < list.tables.length) {
            registry = list.tables[this.tableIndex];
          } else {
            registry = null;
          }

          if (registry == null) {
            return "ERROR";
          } else {
            RecordDef def;
            if ((def = (RecordDef) registry.records.get(this.recordId)) == null) {
              return "ERROR";
            } else {
              return this.variantIndex >= 0 && this.variantIndex < def.variants.length
                  ? TextLookup.INSTANCE.compose(def.textKey, def.variants[this.variantIndex])
                  : "";
            }
          }
        }
      }
    }
  }
}
