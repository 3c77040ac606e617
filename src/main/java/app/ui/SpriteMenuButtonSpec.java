/*
 * Describes a sprite-skinned submenu button and builds one widget per menu index through
 * createNode. Each button gets the stored skin and a 3 by 3 size. The style name falls back to
 * "sprite-menu-button", and buttonSize is 2 in sandbox or mobile mode, otherwise 1.
 */
package app.ui;

public final class SpriteMenuButtonSpec extends OutlinedWidget {
   public SpriteFrame skin;
   public int buttonWidth = 3;
   public int buttonHeight = 3;
   public int buttonSize = GameClient.isSandboxOrMobile()?2:1;

   public SpriteMenuButtonSpec(String name, SpriteFrame skin) {
      super(name);
      this.skin = skin;
   }

   @Override
   public final Widget createNode(MenuManager menu, int index) {
      Widget button = new SpriteSubmenuButton(this, menu, index, this.skin, this.buttonWidth, this.buttonHeight);
      button.setName(this.styleName != null?this.styleName:"sprite-menu-button");
      return button;
   }

   public static int getButtonSize(SpriteMenuButtonSpec spec) {
      return spec.buttonSize;
   }
}
