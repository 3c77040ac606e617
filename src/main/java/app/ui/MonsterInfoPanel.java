/*
 * A fixed-size button panel that shows one unit's name, level, HP bar and HP text, status icon,
 * head icon, a background icon and a portrait sprite. Data comes in either through setEntity, for
 * a UnitCard, or through setMonster, for a Unit3. Each setter clears the other field, so at most
 * one source is held. Both paths colour the HP bar with the same three style tiers, split at 50
 * and 25 percent, and map status codes through showStatusEffect. layoutChildren has one layout for
 * sandbox or mobile mode and another for desktop, where CJK fonts shift it by a few pixels. render
 * draws only the portrait update and the background icon.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;
import java.text.NumberFormat;

public class MonsterInfoPanel extends Button {
    public final Label nameLabel;
    public final Label hpTextLabel;
    public final Label levelLabel;
    public final FilteredEventForwarder background;
    public final ForwardingListener hpBar;
    public final FilteredEventForwarder iconPanel;
    public final FilteredEventForwarder headIcon;
    /**
     * The fixed size that getPrefWidth, getPrefHeight and layoutChildren all impose, whatever the
     * content is.
     */
    public final int width;
    public final int height;
    public final ItemDrawList itemIcon;
    /**
     * setEntity and setMonster each set one of these two and null the other.
     */
    public UnitCard entity;
    public Unit3 monster;
    /**
     * Used as the portrait's colour filter and as the target colour of the child faders in
     * setEnabled.
     */
    public static final ColorValue defaultTint;
    public static final ColorValue highlightTint;

    public MonsterInfoPanel(String name, int width, int height) {
        super("");
        // The portrait sprite is created before the labels, because setEntity and setMonster
        // resize and offset it for each source.
        this.itemIcon = new ItemDrawList(this);
        this.width = width;
        this.height = height;
        Label nameText;
        this.nameLabel = (nameText = new Label(this, name));
        nameText.setStyleName("label");
        Label hpText;
        this.hpTextLabel = (hpText = new Label(this));
        hpText.setStyleName("label");
        Label levelText;
        this.levelLabel = (levelText = new Label(this));
        levelText.setStyleName("label");
        FilteredEventForwarder backgroundIcon;
        this.background = (backgroundIcon = new FilteredEventForwarder(this, 0, 0));
        // Hidden until a source shows it: for a card when it has a base speed, and for a monster
        // when it has a target.
        backgroundIcon.setVisible(false);
        ItemDrawList sprite;
        (sprite = backgroundIcon.getSpriteHelper()).setSize(GameClient.isSandboxOrMobile() ? 16 : 12, GameClient.isSandboxOrMobile() ? 16 : 10);
        // Starts as a blank tile, so the hidden icon has a frame to draw until it is replaced.
        backgroundIcon.getSpriteHelper().setRegionFrames(SpriteRegistry.getInstance().getBlankTile());
        ForwardingListener forwardingListener;
        this.hpBar = (forwardingListener = new ForwardingListener(this));
        forwardingListener.setStyleName("progressbar");
        FilteredEventForwarder statusIcon;
        // The status icon, which showStatusEffect fills with an icon and tooltip or clears.
        this.iconPanel = statusIcon = new FilteredEventForwarder(this, 16, 16);
        FilteredEventForwarder headSprite = new FilteredEventForwarder(this, 16, 16);
        this.headIcon = headSprite;
        // The head icon is scaled by 1.5 in sandbox or mobile mode, matching that layout's larger
        // portrait.
        headSprite.getSpriteHelper().setScale(GameClient.isSandboxOrMobile() ? 1.5F : 1.0F);
        // The order in which children are added is also the order in which setEnabled gives them
        // faders.
        this.addChild(nameText);
        this.addChild(hpText);
        this.addChild(levelText);
        this.addChild(backgroundIcon);
        this.addChild(forwardingListener);
        this.addChild(statusIcon);
        this.addChild(headSprite);
        // This replaces the earlier "progressbar" style with the one updateHealth uses for 50
        // percent and above, so a fresh panel starts in the top tier.
        forwardingListener.setStyleName("monsterframe-hp-progressbar");
    }

    /**
     * Shows a UnitCard. A null card resets every element and disables the panel. An ability-one
     * source keeps only the name and the portrait. Any other card fills the level, HP, background
     * and status from its source.
     */
    public final void setEntity(UnitCard entity) {
        this.entity = entity;
        this.monster = null;
        if (entity == null) {
            this.nameLabel.setText("");
            this.levelLabel.setText("");
            this.background.setVisible(false);
            this.updateHealth(0, 0);
            this.setEnabled(false);
            this.showStatusEffect((byte)0);
            this.itemIcon.clearFrames();
        } else {
            String name = entity.getName();
            this.nameLabel.setText(name);
            // This reads entity.source, so for a non-null card the source must not be null.
            if (entity.source.isAbilityOne()) {
                this.levelLabel.setText("");
                this.background.setVisible(false);
                this.updateHealth(0, 0);
                this.showStatusEffect((byte)0);
                this.setEnabled(false);
            } else {
                // The level text is label 59, a space, and then the source's statusFlags.
                String levelText = TextUtil2.appendLabel(59, new StringBuilder(), " ").append(entity.source.statusFlags).toString();
                this.levelLabel.setText(levelText);
                this.background.setVisible(entity.source.hasBaseSpeed());
                // HP is the source's friendship out of the card's HP stat, and a stat of 0 hides
                // the bar.
                this.updateHealth(entity.source.friendship, entity.cardView.getStat(Group.HP));
                Creature source;
                if ((source = entity.source) == null) {
                    this.iconPanel.spriteHelper.clearFrames();
                    this.iconPanel.tooltip = null;
                    this.iconPanel.updateTooltip();
                } else {
                    this.showStatusEffect(source.hpEv);
                }
            }

            ItemDrawList icon = this.itemIcon;
            CreatureSpriteRegistry context = CreatureSpriteRegistry.instance;
            short speed = entity.source.getEffectiveSpeed();
            byte riskLevel = entity.getRiskLevel();
            // The portrait frames come from the effective speed, flag four and the risk level. The
            // 6,3 offset here differs from the 8,3 that setMonster uses.
            icon.setRegionFrames(context.getFrames(speed, entity.source.isFlagFour(), riskLevel));
            this.itemIcon.setSize(36, 36);
            this.itemIcon.setOffset(6, 3);
        }
    }

    /**
     * Shows a Unit3. A null unit, or one whose rank is 0, gets the same reset as a null card.
     */
    public final void setMonster(Unit3 entity) {
        this.entity = null;
        this.monster = entity;
        if (entity != null && this.monster.getRank() != 0) {
            this.nameLabel.setText(entity.getName(false));

            String levelText = TextUtil2.appendLabel(59, new StringBuilder(), " ").append(entity.getLevelText()).toString();
            this.levelLabel.setText(levelText);
            boolean targeted = entity.state.targetId > 0;
            this.background.setVisible(targeted);
            UnitState state;
            // This is treated as a 0–100 value: the tier checks compare it with 50 and 25, and the
            // bar takes it divided by 100, so 37.5 picks the orange style and sets the bar to
            // 0.375.
            double percent = Matcher2.computePercent((state = entity.state).stats.friendship, state.starCount);
            float hpPercent = (float)percent;
            this.hpBar.setVisible(true);
            // At 0 or below, the text shows "0", the bar is emptied and the portrait is tinted;
            // the style tier is left as it was.
            if (hpPercent <= 0.0F) {
                this.hpTextLabel.setText(Strings4.format(5230, "0"));
                this.hpBar.setValue(0.0F);
                this.itemIcon.colorFilter = new ColorValue(1358954495);
            } else {
                this.itemIcon.colorFilter = null;
                ForwardingListener bar;
                String styleName;
                if (hpPercent >= 50.0F) {
                    bar = this.hpBar;
                    styleName = "monsterframe-hp-progressbar";
                    // The style is reapplied and refreshed only when it changes, so repeated HP
                    // updates in the same tier skip refreshStyle.
                    if (!"monsterframe-hp-progressbar".equals(bar.styleName)) {
                        bar.setStyleName(styleName);
                        bar.refreshStyle();
                    }
                } else if (hpPercent >= 25.0F) {
                    bar = this.hpBar;
                    styleName = "monsterframe-hp-progressbar-orange";
                    if (!"monsterframe-hp-progressbar-orange".equals(bar.styleName)) {
                        bar.setStyleName(styleName);
                        bar.refreshStyle();
                    }
                } else {
                    bar = this.hpBar;
                    styleName = "monsterframe-hp-progressbar-red";
                    if (!"monsterframe-hp-progressbar-red".equals(bar.styleName)) {
                        bar.setStyleName(styleName);
                        bar.refreshStyle();
                    }
                }

                this.hpBar.setValue(hpPercent / 100.0F);
                // The percentage is formatted with the default locale's NumberFormat before it
                // goes into string 5230.
                this.hpTextLabel.setText(Strings4.format(5230, NumberFormat.getInstance().format(hpPercent)));
            }

            Creature stats;
            if ((stats = entity.state.stats) == null) {
                this.iconPanel.spriteHelper.clearFrames();
                this.iconPanel.tooltip = null;
                this.iconPanel.updateTooltip();
            } else {
                this.showStatusEffect(stats.hpEv);
            }

            ItemDrawList icon = this.itemIcon;

            SpriteFrame[] regionFrames;
            // Units with a non-zero group list id take their sprite from the base, id, flip and
            // direction getters; the others build it from their stats' typeIndex and speed,
            // unflipped and facing the state's facing.
            if (entity.groupListId != 0) {
                short spriteId = entity.getSpriteId();
                short spriteIndex = CreatureSpriteRegistry.toSpriteIndex(entity.getSpriteBase(), spriteId);
                byte direction = entity.getDirection();
                regionFrames = CreatureSpriteRegistry.instance.getFrames(spriteIndex, entity.isFlipped(), direction);
            } else {
                UnitState unitState = entity.state;
                short spriteId = unitState.stats.speed;
                regionFrames = CreatureSpriteRegistry.instance.getFrames(CreatureSpriteRegistry.toSpriteIndex(unitState.stats.typeIndex, spriteId), false, unitState.facing);
            }

            icon.setRegionFrames(regionFrames);
            this.itemIcon.setSize(36, 36);
            this.itemIcon.setOffset(8, 3);
        } else {
            this.nameLabel.setText("");
            this.levelLabel.setText("");
            this.background.setVisible(false);
            this.updateHealth(0, 0);
            this.setEnabled(false);
            this.showStatusEffect((byte)0);
            this.itemIcon.clearFrames();
        }
    }

    /**
     * Sets the HP bar and text from a current and a maximum value. A maximum of 0 hides the bar
     * and clears the text, so no percentage is computed for it.
     */
    public final void updateHealth(int hp, int cardHealth) {
        ForwardingListener bar;
        Label hpTextLabel;
        String styleName;
        if (cardHealth == 0) {
            this.hpTextLabel.setText("");
            this.hpBar.setValue(0.0F);
            this.hpBar.setVisible(false);
        } else {
            this.hpBar.setVisible(true);
            // The tiers split at 50 and 25: for example 25.0 takes the orange branch and 24.9
            // falls through to red.
            double hpPercent = Matcher2.computePercent(hp, cardHealth);
            if (hpPercent >= 50.0D) {
                bar = this.hpBar;
                styleName = "monsterframe-hp-progressbar";
                if (!"monsterframe-hp-progressbar".equals(bar.styleName)) {
                    bar.setStyleName(styleName);
                    bar.refreshStyle();
                }
            } else if (hpPercent >= 25.0D) {
                bar = this.hpBar;
                styleName = "monsterframe-hp-progressbar-orange";
                if (!"monsterframe-hp-progressbar-orange".equals(bar.styleName)) {
                    bar.setStyleName(styleName);
                    bar.refreshStyle();
                }
            } else {
                bar = this.hpBar;
                styleName = "monsterframe-hp-progressbar-red";
                if (!"monsterframe-hp-progressbar-red".equals(bar.styleName)) {
                    bar.setStyleName(styleName);
                    bar.refreshStyle();
                }
            }

            // A value of 0 or below tints the portrait with defaultTint; any higher value removes
            // the filter.
            if (hpPercent <= 0.0D) {
                this.itemIcon.colorFilter = defaultTint;
            } else {
                this.itemIcon.colorFilter = null;
            }

            this.hpBar.setValue((float)(hpPercent / 100.0D));
            hpTextLabel = this.hpTextLabel;
            // String 5231 gets three arguments: the current value, the maximum, and the percentage
            // formatted for the default locale.
            String[] args = new String[] { hp + "", cardHealth + "", NumberFormat.getInstance().format(hpPercent) };
            hpTextLabel.setText(Strings4.formatArgs(5231, args));
        }
    }

    /**
     * A negative id clears the head icon; any other id indexes the icon set directly, and an id
     * past the end of the array throws.
     */
    public final void setStatusIcon(byte iconId) {
        if (iconId >= 0) {
            this.headIcon.spriteHelper.setRegions(StatusIconSet.getInstance().icons[iconId]);
        } else {
            this.headIcon.spriteHelper.clearFrames();
        }
    }

    public final void clearLevelLabel() {
        String styleName = "";
        this.levelLabel.setText(styleName);
    }

    @Override
    public final int getPrefWidth() {
        return this.width;
    }

    @Override
    public final int getPrefHeight() {
        return this.height;
    }

    @Override
    public boolean handleInput(KeyEvent event) {
        // An Enter key whose modifiers pass isKeyType is swallowed and returns false without
        // reaching Button handling; every other event goes to super.
        return !KeyUtil.isKeyType(event.modifiers) || event.keyCode != Keys.ENTER ? super.handleInput(event) : false;
    }

    /**
     * Fixes the panel at width by height, then places each child relative to the panel's x and y.
     */
    @Override
    public final void layoutChildren() {
        this.setSize(this.width, this.height);
        this.setMaxSize(this.width, this.height);
        this.setPreferredSize(this.width, this.height);
        // The labels are validated before positioning, because the head icon is placed 2 pixels
        // after the name label's measured width.
        this.nameLabel.validate();
        this.hpTextLabel.validate();
        this.levelLabel.validate();
        this.iconPanel.validate();
        this.background.validate();
        FilteredEventForwarder forwarder;
        if (GameClient.isSandboxOrMobile()) {
            // Sandbox or mobile mode doubles the portrait to 72 by 72 and lays out a larger panel
            // with a 230 by 25 HP bar.
            this.itemIcon.setSize(72, 72);
            this.itemIcon.setOffset(0, -6);
            this.nameLabel.setPosition(this.x + 65, this.y - 3);
            this.hpTextLabel.setPosition(this.x + 65, this.y + 50);
            this.hpBar.setPreferredSize(230, 25);
            this.hpBar.setPosition(this.x + 65, this.y + 25);
            this.levelLabel.setPosition(this.x + 230, this.y - 3);
            this.background.setPosition(this.x + 45, this.y + 30);
            FilteredEventForwarder statusIcon = this.iconPanel;
            Widget backgroundNode = this.background;
            // The status icon sits 2 pixels to the right of the background icon, so the background
            // must be placed first.
            int posX = backgroundNode.x + 2;
            int posY = backgroundNode.y;
            statusIcon.setPosition(posX, posY);
            forwarder = this.headIcon;
            posX = this.nameLabel.x + this.nameLabel.getWidth() + 2;
            posY = this.y + 2;
            forwarder.setPosition(posX, posY);
        } else {
            this.levelLabel.setAlignment(Alignment.RIGHT);
            this.hpBar.setPreferredSize(168, 8);
            // With CJK fonts, the name and level labels sit 2 pixels higher and the HP text 1
            // pixel higher, and the bar sits 2 pixels lower at y + 23.
            if (ClientSettings.cjkFonts) {
                this.hpTextLabel.setPosition(this.x + 48, this.y + 22);
                this.nameLabel.setPosition(this.x + 48, this.y - 3);
                this.levelLabel.setSize(62, 19);
                this.levelLabel.setPosition(this.x + 160, this.y - 3);
                this.hpBar.setPosition(this.x + 50, this.y + 23);
            } else {
                this.hpTextLabel.setPosition(this.x + 48, this.y + 23);
                this.nameLabel.setPosition(this.x + 48, this.y - 1);
                this.levelLabel.setSize(62, 19);
                this.levelLabel.setPosition(this.x + 160, this.y - 1);
                this.hpBar.setPosition(this.x + 50, this.y + 21);
            }

            this.background.setPosition(this.x, this.y);
            this.background.spriteHelper.setOffset(-14, -17);
            this.headIcon.setPosition(this.nameLabel.x + this.nameLabel.getWidth() + 2, this.y + 2);
            forwarder = this.iconPanel;
            // The status icon is placed at x + 200, 28 pixels below the top.
            int posX = this.x + 200;
            int posY = this.y;
            forwarder.setPosition(posX, posY + 28);
        }

    }

    /**
     * Outside sandbox mode this only passes the setting on to Button. In sandbox mode it also
     * tints the portrait and gives every child a new fader towards the same tint.
     */
    @Override
    public final void setEnabled(boolean setting) {
        super.setEnabled(setting);
        if (GameClient.isNotSandbox()) {
            return;
        }
        if (!setting) {
            this.itemIcon.colorFilter = defaultTint;
        } else {
            this.itemIcon.colorFilter = highlightTint;
        }

        ItemIterator childIterator;
        if (setting) {
            // The loop body is empty: each pass of the update clause takes the next child and
            // gives it a fresh fader.
            for(childIterator = this.children.iterator(); childIterator.hasNext(); ((Widget)childIterator.next()).fader = new ColorFader(new ElapsedTimer(this), highlightTint)) {
            }
        } else {
            for(childIterator = this.children.iterator(); childIterator.hasNext(); ((Widget)childIterator.next()).fader = new ColorFader(new ElapsedTimer(this), defaultTint)) {
            }
        }
    }

    /**
     * Draws nothing but the background icon, and that only when it is visible; the portrait is
     * only updated here.
     */
    @Override
    public final void render(GuiContext window) {
        this.itemIcon.update();
        // This moves the background icon to +45,+45 on every frame, over whatever position
        // layoutChildren gave it.
        this.background.setPosition(this.x + 45, this.y + 45);
        Widget backgroundNode;
        if ((backgroundNode = this.background).visible) {
            backgroundNode.render(window);
        }

    }

    /**
     * Rounds the code with roundPowerOfTwo and shows the string and icon for that rounded code.
     * There are six known codes; any other code clears the icon and tooltip.
     */
    public final void showStatusEffect(byte value) {
        byte roundedPow2 = Creature.roundPowerOfTwo(value);
        switch (roundedPow2) {
            case -128:
                this.iconPanel.tooltip = Strings4.get(5225);
                this.iconPanel.updateTooltip();
                this.iconPanel.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)-128));
                break;
            case 7:
                this.iconPanel.tooltip = Strings4.get(5220);
                this.iconPanel.updateTooltip();
                this.iconPanel.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)7));
                break;
            case 8:
                this.iconPanel.tooltip = Strings4.get(5221);
                this.iconPanel.updateTooltip();
                this.iconPanel.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)8));
                break;
            case 16:
                this.iconPanel.tooltip = Strings4.get(5222);
                this.iconPanel.updateTooltip();
                this.iconPanel.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)16));
                break;
            case 32:
                this.iconPanel.tooltip = Strings4.get(5223);
                this.iconPanel.updateTooltip();
                this.iconPanel.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)32));
                break;
            case 64:
                this.iconPanel.tooltip = Strings4.get(5224);
                this.iconPanel.updateTooltip();
                this.iconPanel.spriteHelper.setRegions(StatusIconSet.getInstance().getIcon((byte)64));
                break;
            default:
                this.iconPanel.spriteHelper.clearFrames();
                this.iconPanel.tooltip = null;
                this.iconPanel.updateTooltip();
        }

        // The panel is refreshed after every call, including those that only clear the icon.
        this.refresh();
    }

    static {
        // Both tints are built once and shared by every panel.
        defaultTint = new ColorValue(1358954495);
        highlightTint = new ColorValue(-1);
    }
}
