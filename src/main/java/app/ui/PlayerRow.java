/*
 * Creates one contest row's widgets and adds each one straight to the screen as its own child,
 * rowPanel included, so the panel does not contain the other widgets. setActive switches input on
 * the panel and the toggle only; the labels, bars and icons are left unchanged.
 */
package app.ui;

/**
 * One side's row of the contest screen: a panel with the unit's name, status icon and trophy, its
 * hp, step and love bars, its stage, and the mark of its bonus. The rows stack by rank.
 */
public final class PlayerRow {
   public final ContestScreen screen;
   public final byte side;
   public byte rank;
   public final Widget rowPanel = new Widget();
   public final Widget statusIcon = new Widget();
   public final Label nameLabel = new Label();
   public final SpriteLabel spriteHolder = new SpriteLabel(32, 32);
   public final HpBarView hpBar = new HpBarView(10);
   public final Label rankLabel = new Label();
   public final Toggle toggle = new Toggle();
   public final TickedRenderer stepBar = new TickedRenderer();
   public final LoveMeter loveMeter = new LoveMeter();

   public PlayerRow(ContestScreen screen, byte side) {
      this.screen = screen;
      this.side = side;
      // A new row's rank starts equal to its side, so side 1 starts at rank 1.
      this.rank = side;
      this.rowPanel.setName("contest-row");
      screen.addChild(this.rowPanel);
      for (Widget part : new Widget[] {this.statusIcon, this.nameLabel, this.spriteHolder, this.hpBar, this.rankLabel, this.toggle, this.stepBar, this.loveMeter}) {
         screen.addChild(part);
      }
   }

   /** Lets the row's widgets take input, or not. */
   public final void setActive(boolean active) {
      this.rowPanel.setActive(active);
      this.toggle.setActive(active);
   }
}
