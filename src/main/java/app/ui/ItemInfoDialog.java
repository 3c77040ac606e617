/*
 * Shows a timed dialog that describes an item's battle-use limits and lets the player accept with
 * one record chosen from a list. The constructor builds the message from the given limits and
 * localized strings. initComponents creates the title, the list and the layout. getFlags packs the
 * accept code with the chosen record's id, and update plays a warning sound once near the
 * deadline.
 */
package app.ui;

import java.util.ArrayList;

public final class ItemInfoDialog extends TimedDialog
{
   public boolean warned;
   public Label titleField;
   public ListView comboBox;
   
   public ItemInfoDialog(GameHud hudScreen, byte itemTypeId, String itemName, int minHpPercent, int maxHpPercent, int minLevel, byte maxLevel, BattleKind battleKind, boolean singleBattle, boolean enemyOnly, boolean allyOnly, byte itemQuantity, byte itemId, byte elementFlags)
   {
      super(hudScreen, itemTypeId, 200, 201);
      this.warned = false;
      // Stays empty when itemId is 0 or less, which leaves out the key line below.
      String keyRequired = "";
      Key key;
      if (itemId > 0) {
         key = Key.fromId(itemId);
         keyRequired = key.getName();
         // The title and list are null-checked because they are assigned only in initComponents.
         if (!key.isAvailable()) {
            if (titleField != null)
               titleField.setVisible(false);
            if (comboBox != null) {
               comboBox.setEnabled(false);
               comboBox.setVisible(false);
            }
         }
      }
      ConditionKind[] conditions = ConditionKind.fromMask(elementFlags);
      String conditionText = "";
      if (conditions.length < 1) {
         conditionText = Strings4.getString(61);
      } else {
         // Names are joined with commas, and a line break with indentation goes before the fifth;
         // five conditions give A, B, C, D, then the break, then E.
         for (int i = 0; i < conditions.length; i++) {
            if (i > 0)
               conditionText = StringUtil.concat(conditionText, ", ");
            if (i == 4)
               conditionText = StringUtil.concat(conditionText, "\n     ");
            ConditionKind c = conditions[i];
            conditionText = Strings.builder(conditionText).append(Strings4.getString(c.getBaseId())).toString();
         }
      }
      String statusCondChance;
      if (itemQuantity < 1) {
         statusCondChance = Strings4.getString(61);
      } else {
         statusCondChance = Strings4.format(226, itemQuantity + ""); 
      }
      
      // build the message text
      StringBuilder sb = new StringBuilder();
      String itemRestriction;
      // Both branches use the same restriction name; only the heading string differs.
      if (singleBattle) {
         itemRestriction = Strings4.getString(battleKind.getNameId());
         sb.append(Strings4.formatAll(2212, new String[] { itemName, itemRestriction }));
      } else {
         itemRestriction = Strings4.getString(battleKind.getNameId());
         sb.append(Strings4.formatAll(2200, new String[] { itemName, itemRestriction }));
      }
      sb.append("\n\n");
      if (minHpPercent > 0) {
         int itemNumber = 2206;
         sb.append(Strings4.format(itemNumber, Integer.toString(minHpPercent)));
         sb.append("\n");
      }
      // A positive maxLevel replaces the max HP and min level lines; those two appear only when
      // maxLevel is 0 or less.
      if (maxLevel > 0) {
         int itemNumber = 2213;
         sb.append(Strings4.format(itemNumber, Integer.toString((int)maxLevel))).append("\n");
      } else {
         if (maxHpPercent > 0) {
            int itemNumber = 2207;
            sb.append(Strings4.format(itemNumber, Integer.toString(maxHpPercent)));
            sb.append("\n");
         }
         if (minLevel > 0) {
            int itemNumber = 2208;
            sb.append(Strings4.format(itemNumber, Integer.toString(minLevel)));
            sb.append("\n");
         }
      }
      // The quantity, key and condition lines each appear only when their input is set.
      if (itemQuantity > 0) {
         int itemNumber = 2209;
         sb.append(Strings4.format(itemNumber, statusCondChance)).append("\n");
      }
      if (!keyRequired.isEmpty()) {
         int itemNumber = 2210;
         sb.append(Strings4.format(itemNumber, keyRequired)).append("\n");
      }
      if (conditions.length > 0) {
         int itemNumber = 2211;
         sb.append(Strings4.format(itemNumber, conditionText)).append("\n");
      }
      // Writes the target label once, then the enemy and ally names, with a comma between them
      // when both apply.
      if (enemyOnly || allyOnly) {
         int itemNumber = 2214;
         sb.append(Strings4.getString(itemNumber)).append(" ");
         if (enemyOnly) {
            itemNumber = 2215;
            sb.append(Strings4.getString(itemNumber));
         }
         if (allyOnly) {
            if (enemyOnly) sb.append(", ");
            itemNumber = 2216;
            sb.append(Strings4.getString(itemNumber));
         }
         sb.append("\n");
      }
      
      
      setMessage(sb.toString());
      // The alert sound plays on opening only when battle notifications are enabled.
      if (ClientSettings.battleNotification)
         GameClient.sound.play((short)1619);
   }
   
   @Override
   public final void initComponents()
   {
      String titleStr = Strings4.getString(227);
      titleField = new Label();
      Label label1 = titleField;
      label1.setText(titleStr);
      label1.setStyle("label-title");
      // Index 0 holds an option with no record, so the list always has a default selection.
      ArrayList<RecordOption> stateList = new ArrayList<>();
      RecordOption model1 = new RecordOption(null);
      stateList.add(model1);
      
      // one option for every record that has a positive value
      RegistryLookup itemRegistry = GameClient.gameHandle.chatState;
      // The loop bound comes from the player level; each record is fetched or created and kept
      // only when it has a positive value.
      for (byte i = 0; i < StatRecord.computeOffset(GameClient.gameHandle.getLevel()); ++i) {
         StatRecord useCase = itemRegistry.getOrCreate(i);
         if (useCase.hasPositiveValue())
            stateList.add(new RecordOption(useCase));
      }
      ObjectList model = new ObjectList(stateList);
      comboBox = new ListView();
      ListView combo = comboBox;
      combo.setModel(model);
      combo.setStyle("combobox");
      combo.setSelectedIndex(0);
      Widget combobox = comboBox;
      // With only the empty option there is nothing to choose, so the list stays disabled.
      boolean isEnabled = stateList.size() > 1;
      combobox.setEnabled(isEnabled);

      // The horizontal and vertical groups both place the icon and message, then the title and
      // list, then the accept, decline and cancel buttons, all on the same layout.
      Layout hLayout = layout;
      ChildGroup hGroup = ConnectorFactory.createPair(hLayout, hLayout).addWidget(iconWidget).addWidget(messageWidget);
      Layout hSelectLayout = layout;
      ChildGroup hSelectGroup = hGroup.addGroup(ObjectFactory.create(hSelectLayout, hSelectLayout).addWidgets(titleField, comboBox));
      Layout hButtonLayout = layout;
      ChildGroup hButtonGroup = ConnectorFactory.createPair(hButtonLayout, hButtonLayout);
      Widget[] hWids1 = new Widget[3];
      hWids1[0] = acceptButton;
      hWids1[1] = declineButton;
      hWids1[2] = cancelButton;
      hLayout.setHorizontalGroup(hSelectGroup.addGroup(hButtonGroup.addWidgets(hWids1)).finish());
      Layout vLayout = layout;
      ChildGroup vGroup = ObjectFactory.create(vLayout, vLayout).addWidget(iconWidget).addWidget(messageWidget);
      Layout vSelectLayout = layout;
      ChildGroup vSelectGroup = vGroup.addGroup(ConnectorFactory.createPair(vSelectLayout, vSelectLayout).addWidgets(titleField, comboBox));
      Layout vButtonLayout = layout;
      vLayout.setVerticalGroup(vSelectGroup.addGroup(ObjectFactory.create(vButtonLayout, vButtonLayout).addWidget(acceptButton).addWidget(declineButton).addWidget(cancelButton)));
   }
   
  
   @Override
   public final byte getFlags() {
      // The selected option's id is shifted left three bits, so id 2 gives 16, ORed with the
      // accept code; bits past the eighth are lost in the byte cast.
      return (byte)(ActionStatus.ACCEPT.code | (((RecordOption)comboBox.getSelected()).id << 3));
   }
   
   @Override
   public final void update(GuiContext e)
   {
      // The seconds left are truncated, so 5.9 becomes 5 and triggers the warning; warned keeps it
      // to one sound per dialog.
      float remainingSeconds = (deadline - System.currentTimeMillis()) / 1000.0f;
      if (ClientSettings.battleNotification) {
         if ((int)remainingSeconds <= 5 && !warned) {
            warned = true;
            GameClient.sound.play((short)1619);
         }
      }
      super.update(e);
   }
}
