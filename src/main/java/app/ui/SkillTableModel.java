/*
 * A table model that lists move rows in six columns titled from the string table. Every cell reads
 * "???" while enabled is false. The name column and the two layout columns are built on first
 * request and cached on the row, so later calls return the same objects. The last three columns
 * return text already held by the row.
 */
package app.ui;

public final class SkillTableModel extends TableModel {
   /**
    * The column count comes from this array, so its order must match the cases in getValueAt.
    */
   public static final String[] tabTitles = new String[]{
      Strings4.get(1711), Strings4.get(1716), Strings4.get(1712), Strings4.get(1713), Strings4.get(1715), Strings4.get(1714)
   };
   public MoveRow[] rows = new MoveRow[0];
   public boolean enabled = true;

   public SkillTableModel() {
   }

   @Override
   public final int getRowCount() {
      return this.rows.length;
   }

   @Override
   public final int getColumnCount() {
      return tabTitles.length;
   }

   @Override
   public final String getColumnName(int idx) {
      return tabTitles[idx];
   }

   @Override
   public final Object getValueAt(int rowIndex, int columnIndex) {
      MoveRow respectInfo = this.rows[rowIndex];
      if (!this.enabled) {
         return "???";
      } else {
         switch (columnIndex) {
            case 0:
               String moveName = respectInfo.name;
               // The name comes from the first source present: the owner type (string 1750 plus
               // its index), then the group name, then a generic string when kind is below 2, or
               // else a formatted string containing the kind.
               if (moveName == null) {
                  LearnMethod ownerType = respectInfo.ownerType;
                  if (ownerType != null) {
                     moveName = respectInfo.name = Strings4.get(ownerType.index + 1750);
                  } else {
                     Item2 group = respectInfo.group;
                     if (group != null) {
                        // This drops everything from the first " - " onward, so "Alpha - Beta"
                        // becomes "Alpha".
                        moveName = respectInfo.name = Strings4.get(group.nameId).replaceAll(" - .*", "");
                     } else if (respectInfo.kind < 2) {
                        moveName = respectInfo.name = Strings4.get(1732);
                     } else {
                        moveName = respectInfo.name = Strings4.format(1731, respectInfo.kind + "");
                     }
                  }
               }

               return moveName;
            case 1:
               BoxLayout2 nameLayout = respectInfo.firstSkill;
               // The layout is built once and stored in firstSkill, so each later call returns the
               // same box.
               if (nameLayout == null) {
                  Label moveNameLabel = new Label();
                  moveNameLabel.setText(respectInfo.getIconName());
                  moveNameLabel.setStyleName("dex-move-table-name-label");
                  moveNameLabel.fixedWidth = 50;
                  moveNameLabel.icon = ModelLoader.buildSprite(respectInfo.statsRecord, null);
                  moveNameLabel.pack();
                  BoxLayout2 moveNameBox = new BoxLayout2(1);
                  respectInfo.firstSkill = moveNameBox;
                  moveNameBox.addChild(moveNameLabel, moveNameBox.getChildCount());
                  nameLayout = respectInfo.firstSkill;
               }

               return nameLayout;
            case 2:
               BoxLayout2 typeIconLayout = respectInfo.secondSkill;
               if (typeIconLayout == null) {
                  SpriteLabel typeIcon = new SpriteLabel(64, 30, 0);
                  typeIcon.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon(respectInfo.statsRecord.resolveType(null, null).getCode()));
                  // Sandbox or mobile clients draw the icon at double scale with offset 16,2;
                  // other clients only set offset 8,8.
                  if (GameClient.isSandboxOrMobile()) {
                     typeIcon.spriteHelper.setOffset(16, 2);
                     typeIcon.spriteHelper.scale = 2.0F;
                  } else {
                     typeIcon.spriteHelper.setOffset(8, 8);
                  }

                  BoxLayout2 typeBox = new BoxLayout2(1);
                  respectInfo.secondSkill = typeBox;
                  typeBox.addChild(typeIcon, typeBox.getChildCount());
                  typeIconLayout = respectInfo.secondSkill;
               }

               return typeIconLayout;
            case 3:
               return respectInfo.powerText;
            case 4:
               return respectInfo.ppText;
            case 5:
               return respectInfo.accuracyText;
            // Columns outside 0 to 5 yield an empty string.
            default:
               return "";
         }
      }
   }

   @Override
   public final Object getToolTipAt(int row, int col) {
      return null;
   }
}
