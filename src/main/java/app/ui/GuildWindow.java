/*
 * Guild management window with three tabs: a header with the message of the day, a date and status
 * controls; a searchable member list; and a permission grid with one row per rank and three toggle
 * columns. It reads from the ResourceSlots obtained from the game handle, and on each
 * updateWindows call it checks the dirty flag to rerun refreshStatus and refreshPerms. The header
 * is rebuilt by buildFooter, which refreshGuildInfo posts to the renderer rather than running
 * directly. Edits leave the window only through saveMemberPerms, which enqueues permission and
 * rank-name packets when the player holds the full 255 mask.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class GuildWindow extends BaseWidget implements Interactive {
   /**
    * Static, so the member filter toggle keeps its state across window instances; the constructor
    * applies it to both the list and the toggle.
    */
   public static boolean searchFilterEnabled = false;
   public Hand tabBar;
   public ScrollPane memberScroll;
   public Layout rootPanel;
   public Layout headerPanel;
   public Layout searchPanel;
   public ScrollPane permsPanel;
   public Layout footerPanel;
   public TextBlock motdModel;
   public ResourceSlots guildData;
   public final TextInput leftSpacer;
   /**
    * One row per GuildPermission index and three columns; columns 0, 1 and 2 map to mask bits 1, 2
    * and 4 in refreshPerms and permissionBits.
    */
   public ToggleButton[][] permCells;
   public final ButtonActor saveButton;
   public final ButtonActor openButton;
   /**
    * Holds TextInput widgets when canEdit is set and Label widgets otherwise; saveMemberPerms
    * casts them to TextInput and relies on the canEdit check to do so.
    */
   public final Widget[] rankLabels;
   public final TextInput tagRow;
   public final Button actionButton;
   public ScrollPane motdScroll;
   public Button statusButton;
   public Label statusLabel;
   public GuildMemberList searchField;
   public TextInput filterField;
   /**
    * True only when the player holds the full 255 permission mask; it gates rank editing, the
    * toggles and the save button.
    */
   public final boolean canEdit;

   public GuildWindow(GameHud hud) {
      super(GameClient.isSandboxOrMobile());
      GuildPermission[] permissions;
      this.permCells = new ToggleButton[(permissions = GuildPermission.ALL).length][3];
      this.rankLabels = new Widget[permissions.length];
      // canEdit is fixed here. Later permission changes update the toggles through refreshPerms,
      // but not whether they are enabled.
      this.canEdit = (this.guildData = GameClient.gameHandle.getGuildState()).hasPermission(GameClient.registry.getPlayer().id, (short)255);
      this.setStyleClass("guildwindow");
      this.setTitle(this.guildData.getName());
      this.setLayer(1);
      this.leftSpacer = new TextInput();
      this.setOnClose(new DisconnectTask(hud));
      (this.tabBar = new Hand()).setMultiSelect(false);
      Layout root = new Layout();
      this.rootPanel = root;
      root.setRows(root.vertical().group(this.rootPanel.horizontal().addWidget(this.tabBar)));
      Layout rootColumns = this.rootPanel;
      rootColumns.setColumns(rootColumns.horizontal().group(this.rootPanel.vertical().addWidget(this.tabBar)));
      this.headerPanel = new Layout();
      this.motdModel = new TextBlock();
      TextBlockModel motdView = new TextBlockModel(this.motdModel);
      this.motdModel.setPreformattedText(this.guildData.getConfig().getLabel());
      ButtonActor open = new ButtonActor(Strings4.getString(66));
      this.openButton = open;
      open.getLayout().setRegions(StatusIconSet.getInstance().getPrimary());
      open.getLayout().setOffset(5, 7);
      open.setOnClick(this::openDialog);
      // The leader gets a button whose text depends on whether the config has a count, wired to
      // ManageMembersAction; everyone else gets JoinGuildAction.
      if (this.guildData.getSlotKey(GameClient.registry.getPlayer().id) == GuildPermission.LEADER) {
         Button status = new Button(Strings4.getString(this.guildData.getConfig().hasCount() ? 2716 : 2713));
         this.statusButton = status;
         status.setOnClick(new ManageMembersAction(this));
      } else {
         (this.statusButton = new Button(Strings4.getString(2709))).setOnClick(new JoinGuildAction(this, hud));
      }

      this.statusLabel = new Label("");
      (this.motdScroll = new ScrollPane(motdView)).setStyleClass("motdscroll");
      (this.tagRow = new TextInput()).init();
      (this.actionButton = new Button(Strings4.getString(2711))).setOnClick(new SendChatTask(this));
      this.searchPanel = new Layout();
      (this.searchField = new GuildMemberList(this.guildData, this)).setFilter("", searchFilterEnabled);
      this.searchField.setListener(new SlotListener(this));
      (this.memberScroll = new ScrollPane(this.searchField)).setColumns(2);
      (this.filterField = new TextInput()).init();
      this.filterField.setStyleClass("editfield-search");
      ToggleButton filterToggle = new ToggleButton();
      // Both the text listener and the toggle reapply the filter from the current field text and
      // toggle state, so either control can change the list.
      this.filterField.addListener(value -> this.onSearchChanged(filterToggle, value));
      filterToggle.setOnClick(() -> this.onSearchToggled(filterToggle));
      filterToggle.setChecked(searchFilterEnabled);
      Label filterLabel;
      (filterLabel = new Label(Strings4.getString(1682))).setLabelFor(filterToggle);
      Layout searchRowsPanel;
      ChildGroup searchRows = (searchRowsPanel = this.searchPanel).vertical();
      ChildGroup[] searchGroups = new ChildGroup[2];
      searchGroups[0] = this.searchPanel.fixed(this.filterField, filterToggle, filterLabel).withSpacing(GameClient.isSandboxOrMobile() ? 80 : 0);
      searchGroups[1] = this.searchPanel.fixed(this.memberScroll);
      searchRowsPanel.setRows(searchRows.group(searchGroups));
      Layout searchColumns = this.searchPanel;
      searchColumns.setColumns(searchColumns.horizontal().group(this.searchPanel.flexible(this.filterField, filterToggle, filterLabel), this.searchPanel.flexible(this.memberScroll)));
      this.footerPanel = new Layout();
      (this.permsPanel = new ScrollPane()).init();
      this.permsPanel.setColumns(3);
      Label permTitle;
      (permTitle = new Label(Strings4.getString(2749))).setStyleClass("label-title-perm");
      Label[] permHeaders = new Label[3];

      for(int column = 0; column < 3; ++column) {
         Label header = new Label(Strings4.getString(column + 2750));
         permHeaders[column] = header;
         header.setStyleClass("label-title-perm-val");
      }

      RowPanel permRows;
      (permRows = new RowPanel()).addRow(permTitle, permHeaders);

      // Each rank row gets an editable name field or a plain label, followed by three toggles; the
      // leader row starts checked.
      for(byte index = 0; index < GuildPermission.ALL.length; ++index) {
         GuildPermission permission = GuildPermission.fromIndex(index);
         if (this.canEdit) {
            this.rankLabels[index] = new TextInput();
            ((TextInput)this.rankLabels[index]).init();
            ((TextInput)this.rankLabels[index]).setText(this.guildData.resolveName(permission));
            ((TextInput)this.rankLabels[index]).setMaxLength(16);
         } else {
            this.rankLabels[index] = new Label(this.guildData.resolveName(permission));
            this.rankLabels[index].setStyleClass("label-title-perm");
         }

         for(int column = 0; column < 3; ++column) {
            this.permCells[index][column] = new ToggleButton();
            if (permission == GuildPermission.LEADER) {
               this.permCells[index][column].setEnabled(false);
               this.permCells[index][column].setChecked(true);
            }

            this.permCells[index][column].setEnabled(this.canEdit);
         }

         permRows.addRow(this.rankLabels[index], this.permCells[index]);
      }

      this.permsPanel.setContent(permRows);
      ButtonActor save = new ButtonActor(Strings4.getString(54));
      this.saveButton = save;
      save.getLayout().setRegions(StatusIconSet.getInstance().getSecondary());
      save.getLayout().setOffset(5, 7);
      save.setOnClick(this::saveMemberPerms);
      save.setEnabled(this.canEdit);
      Layout footerRows = this.footerPanel;
      footerRows.setRows(footerRows.vertical().group(this.footerPanel.fixed(this.permsPanel), this.footerPanel.horizontal().centered().beside(save)));
      Layout footerColumnsPanel;
      ChildGroup footerColumns = (footerColumnsPanel = this.footerPanel).horizontal();
      footerColumnsPanel.setColumns(footerColumns.withSpacing(GameClient.isSandboxOrMobile() ? 60 : 0).group(this.footerPanel.flexible(this.permsPanel), this.footerPanel.flexible(save)));
      // Each of these ends in refreshGuildInfo, which posts the header rebuild to the renderer
      // instead of building it here.
      this.refreshStatus();
      this.refreshPerms();
      this.refreshGuildInfo();
      this.tabBar.addTab(this.headerPanel, Strings4.getString(2700));
      this.tabBar.addTab(this.searchPanel, Strings4.getString(2701));
      this.tabBar.addTab(this.footerPanel, Strings4.getString(2710));
      this.addWindow(this.rootPanel);
      // updateWindows refreshes whenever consumeDirtyFlag returns true, so consuming it here,
      // after the initial refresh, keeps the state just shown from triggering an immediate second
      // refresh.
      this.guildData.consumeDirtyFlag();
   }

   /**
    * Rebuilds the header tab from scratch for the given player. Bit 1 adds the tag row and action
    * button, placed first on sandbox or mobile and after the message pane otherwise. Bit 4 adds
    * the open button beside the status controls. The save button is shown only with the full 255
    * mask.
    */
   private void buildFooter(ConfigState current) {
      this.headerPanel.clear();
      ChildGroup rows = ConnectorFactory.createPair(this.headerPanel, this.headerPanel);
      ChildGroup columns = ObjectFactory.create(this.headerPanel, this.headerPanel);
      if (GameClient.isSandboxOrMobile()) {
         if (this.guildData.hasPermission(current.id, (short)1)) {
            rows.add(this.headerPanel.fixed(this.tagRow, this.actionButton).withSpacing(80));
            columns.add(this.headerPanel.flexible(this.tagRow, this.actionButton));
         } else {
            // On sandbox or mobile without bit 1, column spacing is set instead of adding the tag
            // row.
            columns.withSpacing(60);
         }
      }

      DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
      Date date;
      (date = new Date()).setTime(this.guildData.config.date * 1000L);
      String dateText = Strings4.formatString(2723, format.format(date));
      Label dateLabel;
      (dateLabel = new Label()).setText(dateText);
      rows.add((new ProportionalLayout(this.headerPanel)).centered().anchorTo(Alignment.TOPRIGHT, dateLabel));
      columns.add(this.headerPanel.flexible(dateLabel));
      rows.add(this.headerPanel.fixed(this.motdScroll));
      columns.add(this.headerPanel.flexible(this.motdScroll));
      if (!GameClient.isSandboxOrMobile() && this.guildData.hasPermission(current.id, (short)1)) {
         rows.add(this.headerPanel.fixed(this.tagRow, this.actionButton));
         columns.add(this.headerPanel.flexible(this.tagRow, this.actionButton));
      }

      if (this.guildData.hasPermission(current.id, (short)4)) {
         rows.add(this.headerPanel.fixed(this.openButton, this.statusButton).centered().beside(this.statusLabel));
         Widget[] statusRow = new Widget[]{this.openButton, this.statusButton, this.statusLabel};
         columns.add(this.headerPanel.flexible(statusRow));
      } else {
         rows.add(this.headerPanel.fixed(this.statusButton).centered().beside(this.statusLabel));
         columns.add(this.headerPanel.flexible(this.statusButton, this.statusLabel));
      }

      this.headerPanel.setRows(rows);
      this.headerPanel.setColumns(columns);
      this.saveButton.setVisible(this.guildData.hasPermission(current.id, (short)255));
   }

   /**
    * Does nothing unless canEdit is set. Sends one packet with the toggle bits of five ranks, then
    * one packet for each rank whose field text differs from its resolved name.
    */
   private void saveMemberPerms() {
      if (this.canEdit) {
         short invite = this.permissionBits(GuildPermission.INVITE);
         short kick = this.permissionBits(GuildPermission.KICK);
         short chat = this.permissionBits(GuildPermission.CHAT);
         short bank = this.permissionBits(GuildPermission.BANK);
         short promote = this.permissionBits(GuildPermission.PROMOTE);
         GameClient.gameHandle.outbox.enqueue(new GuildPermissionsPacket(invite, kick, chat, bank, promote));

         for(byte index = 0; index < GuildPermission.ALL.length; ++index) {
            GuildPermission permission = GuildPermission.fromIndex(index);
            String rankName;
            if (!(rankName = ((TextInput)this.rankLabels[index]).text.toString()).equals(this.guildData.resolveName(permission))) {
               String defaultName;
               // the default name is sent as empty
               if (rankName.equals(defaultName = Strings4.getString(permission.stringId))) {
                  rankName = "";
               } else if (rankName.isEmpty()) {
                  ((TextInput)this.rankLabels[index]).setText(defaultName);
               }

               // For an emptied field, the text box was reset to the default name on screen, yet
               // rankName stays empty in the packet.
               GameClient.gameHandle.outbox.enqueue(new MemberPermissionPacket(permission, rankName));
            }
         }
      }
   }

   private void onSearchToggled(ToggleButton toggleButton) {
      GuildMemberList list = this.searchField;
      boolean checked = toggleButton.isChecked();
      list.setFilter(this.filterField.text.toString(), checked);
      // Stored statically so the next window opens with the same toggle state.
      searchFilterEnabled = toggleButton.isChecked();
   }

   /**
    * Reapplies the filter from the field's full text and the toggle; unlike onSearchToggled, it
    * leaves the stored static untouched.
    */
   private void onSearchChanged(ToggleButton toggleButton, int value) {
      GuildMemberList list = this.searchField;
      boolean checked = toggleButton.isChecked();
      list.setFilter(this.filterField.text.toString(), checked);
   }

   private void openDialog() {
      ClientContext.renderer.post(new SettingsFrameTask(this));
   }

   /**
    * With a source button, the menu is anchored at that button's position and the given
    * coordinates are replaced; without one, the window is the anchor and x and y are used as
    * given. Menu items appear only for non-leader entries. Bit 2 adds a member action, the 255
    * mask adds a submenu listing every rank except the entry's current one, and either one adds a
    * leading LabelCellFactory entry.
    */
   public final void showContextMenu(SlotHandle entry, Button source, int x, int y) {
      Widget anchorNode = source;
      if (anchorNode == null) {
         anchorNode = this;
      } else {
         x = anchorNode.x;
         y = anchorNode.y;
      }

      OutlinedWidget menu = new OutlinedWidget(entry.appearance.label);
      GuildPermission leader;
      if (entry.key != (leader = GuildPermission.LEADER) && this.guildData.hasPermission(GameClient.registry.player.id, (short)2)
            || entry.key != leader && this.guildData.hasPermission(GameClient.registry.player.id, (short)255)) {
         LabelCellFactory separator = new LabelCellFactory();
         menu.entries.add(separator);
      }

      if (entry.key != leader && this.guildData.hasPermission(GameClient.registry.player.id, (short)2)) {
         SimpleButton memberButton = new SimpleButton(Strings4.getString(2706));
         memberButton.onClick = new SessionSendTask(this, entry);
         // The style is assigned directly, so fireChange is called by hand with the old and new
         // values.
         String oldStyle = memberButton.styleName;
         memberButton.styleName = "popup-button";
         memberButton.fireChange("theme", oldStyle, "popup-button");
         menu.entries.add(memberButton);
      }

      if (entry.key != leader && this.guildData.hasPermission(GameClient.registry.player.id, (short)255)) {
         OutlinedWidget rankMenu = new OutlinedWidget(Strings4.getString(2707));
         GuildPermission[] permissions;
         int length = (permissions = GuildPermission.ALL).length;

         for(int i = 0; i < length; ++i) {
            GuildPermission permission = permissions[i];
            // Ranks are compared by index, so the member's current rank is left out of the
            // submenu.
            if (entry.key.index != permission.index) {
               SimpleButton rankButton;
               (rankButton = new SimpleButton(this.guildData.resolveName(permission))).onClick = new MemberStatusChangeTask(this, permission, entry);
               rankMenu.entries.add(rankButton);
            }
         }

         menu.entries.add(rankMenu);
      }

      MenuWidget.showAtPosition(menu, anchorNode, x, y);
   }

   @Override
   public final void updateWindows(GuiContext event) {
      if (this.guildData.config.hasCount()) {
         Label label = this.statusLabel;
         int remaining;
         String timeText;
         // This is the number of seconds left until config.count. Below 301, that is five minutes
         // or less, a fixed string replaces the formatted time. For example, a count minus now of
         // 300 shows that string, while 301 goes through formatTime.
         if ((remaining = this.guildData.config.count - (int)(System.currentTimeMillis() / 1000L)) < 301) {
            timeText = Strings4.getString(2715);
         } else {
            timeText = Matcher2.formatTime(remaining);
         }

         label.setText(Strings4.formatString(2714, timeText));
      }

      // Reruns the refreshes only when the guild data reports a change since the last check.
      if (this.guildData.consumeDirtyFlag()) {
         this.refreshStatus();
         this.motdModel.setPreformattedText(this.guildData.config.label);
         this.refreshPerms();
      }

      super.updateWindows(event);
   }

   @Override
   public final void onShow() {
      // On sandbox or mobile, the status text is refreshed each time the window is shown.
      if (GameClient.isSandboxOrMobile()) {
         this.refreshStatus();
      }

      super.onShow();
   }

   @Override
   public final void onReset() {
      EventBus.focus(this);
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      if (KeyUtil.isKeyType(event.type) && event.isDown()) {
         // While a dialog blocks this window, key presses go straight to the base handler.
         if (Dialogs.isBlocked(this)) {
            return super.handleInput(event);
         }

         // On the member tab (index 1), F with modifier value 4 clears the search field.
         if (this.tabBar.getActiveTab() == 1 && event.keyCode == Keys.F && event.modifiers == 4) {
            this.filterField.reset();
            return true;
         }

         // The key bound to KEY_B calls the HUD's guild toggle with false and consumes the event.
         if (ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
            GameHud.instance.toggleGuildJoinPanel(false);
            return true;
         }
      }

      return super.handleInput(event);
   }

   public final void refreshGuildInfo() {
      ConfigState current;
      if ((current = GameClient.registry.player) == null) {
         return;
      }

      // The header rebuild is posted to the renderer with the player captured now; when there is
      // no player, nothing is scheduled.
      ClientContext.renderer.post(() -> this.buildFooter(current));
   }

   public final void refreshStatus() {
      // With a count, the status shows the same countdown as updateWindows. Without one, it shows
      // the member count, read under the slots lock, together with the fixed value 150.
      if (this.guildData.config.hasCount()) {
         if (this.guildData.config.hasCount()) {
            Label label = this.statusLabel;
            int remaining;
            String timeText;
            if ((remaining = this.guildData.config.count - (int)(System.currentTimeMillis() / 1000L)) < 301) {
               timeText = Strings4.getString(2715);
            } else {
               timeText = Matcher2.formatTime(remaining);
            }

            label.setText(Strings4.formatString(2714, timeText));
         }
      } else {
         Label label = this.statusLabel;
         String[] args = new String[2];
         StringBuilder builder = new StringBuilder();
         ResourceSlots data;
         int count;
         synchronized ((data = this.guildData).slots) {
            count = data.slots.count;
         }

         args[0] = Strings.concat(builder, count, "");
         args[1] = "150";
         label.setText(Strings4.formatArgs(2712, args));
      }

      if (this.canEdit) {
         // For editors, the status button text is also switched to match whether a count is set.
         this.statusButton.setLabel(Strings4.getString(this.guildData.config.hasCount() ? 2716 : 2713));
      }

      this.searchField.refresh();
      this.refreshGuildInfo();
   }

   public final void refreshPerms() {
      if (this.guildData == null) {
         return;
      }

      GuildPermission[] permissions;
      int length = (permissions = GuildPermission.ALL).length;

      // Sets each toggle from the config mask: column 0 for bit 1, column 1 for bit 2 and column 2
      // for bit 4.
      for(int i = 0; i < length; ++i) {
         GuildPermission permission = permissions[i];
         ToggleButton first = this.permCells[permission.index][0];
         boolean firstGranted = this.guildData.config.matchesMask(permission, (short)1);
         first.setChecked(firstGranted);
         ToggleButton second = this.permCells[permission.index][1];
         boolean secondGranted = this.guildData.config.matchesMask(permission, (short)2);
         second.setChecked(secondGranted);
         ToggleButton third = this.permCells[permission.index][2];
         boolean thirdGranted = this.guildData.config.matchesMask(permission, (short)4);
         third.setChecked(thirdGranted);
      }

      this.refreshGuildInfo();
   }

   /**
    * Inverse of refreshPerms for one rank: each checked column ORs in its bit, so columns 0 and 2
    * checked give 1 | 4 = 5.
    */
   public final short permissionBits(GuildPermission permission) {
      short bits = 0;
      if (this.permCells[permission.index][0].isChecked()) {
         bits = 1;
      }

      if (this.permCells[permission.index][1].isChecked()) {
         bits = (short)(bits | 2);
      }

      if (this.permCells[permission.index][2].isChecked()) {
         bits = (short)(bits | 4);
      }

      return bits;
   }
}
