/*
 * Builds its labels and six party sprites once, in the constructor, from the profile's summary.
 * layoutChildren places them at fixed offsets multiplied by scale. Each render draws the
 * background, then the profile's preview frame with the current skin tone. scale is set before
 * anything is created, so every size and offset follows it.
 */
package app.ui;

import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

/**
 * Save-slot button showing a profile's name, money, save date, playtime and six party slots.
 */
public final class CharacterSelectButton extends Button {

    public Label nameLabel;
    public Label goldLabel;
    public Label dateLabel;
    public Label playtimeLabel;
    public final DialogLayout layout;
    public PendingRequest profile;
    public SpriteLabel[] slots;
    public ColorLookup preview;
    /**
     * Either 1 or 2; every pixel size and offset in this class is multiplied by it.
     */
    public int scale = 1;

    public CharacterSelectButton(PendingRequest request) {
        this.setStyle("character-select-button");
        // Sandbox and mobile builds double every size and offset below.
        this.scale = GameClient.isSandboxOrMobile() ? 2 : 1;
        this.profile = request;
        DialogLayout content;
        this.layout = content = new DialogLayout();
        this.addChild(content);
        String text = request.getSummary().getName();
        // A non-empty nickname replaces the name and is marked with a trailing asterisk.
        if(request.getSummary().hasNickname() && !request.getSummary().getNickname().isEmpty()) {
            // For example, the nickname "Ace" shows as "Ace*", while an empty nickname leaves the
            // plain name.
            text = request.getSummary().getNickname() + "*";
        }

        this.nameLabel = new Label(text);
        content.addChild(this.nameLabel);
        // Uses the default-locale number format.
        text = Strings.builder("$").append(NumberFormat.getInstance().format(request.getSummary().getMoney())).toString();
        this.goldLabel = new Label(text);
        // The date is formatted in the default time zone.
        Format dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The saved time is in seconds and is scaled to milliseconds for the date format.
        text = TextUtil2.appendText(1659, new StringBuilder(), ": ").append(dateFormat.format(Long.valueOf(request.getSummary().getSavedAt() * 1000L))).toString();
        this.dateLabel = new Label(text);
        // Divides by 3600 before formatting, so 7200 shows as 2.
        text = Strings4.format(1603, NumberFormat.getInstance().format((long)(request.getSummary().getPlaytime() / 3600)));
        // The part hour is dropped, so 5399 seconds of playtime shows as 1.
        this.playtimeLabel = new Label(text);
        this.slots = new SpriteLabel[6];

        // A slot is created and added even for an empty member, so every index keeps its grid
        // position.
        for(byte index = 0; index < this.slots.length; ++index) {
            // getMember may return null; that slot then keeps an empty view.
            Creature member = request.getMember(index);
            // Each slot is 16 by 16 times scale, which is 32 by 32 at scale 2.
            this.slots[index] = new SpriteLabel(this.scale * 16, this.scale * 16);
            if(member != null) {
                UnitCard card = new UnitCard(member);
                ItemDrawList view = this.slots[index].getView();
                SpriteFrame[] frames = new SpriteFrame[1];
                CreatureSpriteRegistry context = CreatureSpriteRegistry.instance();
                short speed = member.getEffectiveSpeed();
                byte risk = card.getRiskLevel();
                // Only the first frame of the set chosen by speed, blocked state and risk level is
                // shown.
                frames[0] = context.framesFor(speed, card.isBlocked(), risk)[0];
                view.setFrames(frames);
                this.slots[index].setPadding(0);
                // The tooltip is the species name looked up by the card's rarity value.
                this.slots[index].setTooltip(SpeciesRegistry.getInstance().getById(card.getRarity()).getName());
                // The sprite is shown at 36 by 36 times scale, larger than its 16 by 16 label.
                this.slots[index].getView().setDisplaySize(36 * this.scale, 36 * this.scale);
            }

            content.addChild(this.slots[index]);
        }

        this.preview = new ColorLookup(this, this);
        PreviewPose pose = PreviewPose.DEFAULT;
        this.preview.refresh();
        this.preview.setScale(this.scale);
        // No theme gives the slot its size: it holds the labels and the party's two rows of three.
        this.setPreferredSize(180 * this.scale, 100 * this.scale);
    }

    @Override
    public final void layoutChildren() {
        this.layout.setPosition(this.getInnerX(), this.getInnerY());
        this.layout.setSize(this.getInnerWidth(), this.getInnerHeight());
        this.nameLabel.setAlign(Alignment.CENTER);
        // The name label spans the full width and is centred, and pack sets its height.
        this.nameLabel.setSize(this.getWidth(), 0);
        this.nameLabel.pack();
        // The name's offset of 5 is not scaled, while the other rows use scaled offsets of 30, 50
        // and 70.
        this.nameLabel.setPosition(this.layout.x, this.layout.y + 5);
        this.goldLabel.setPosition(this.layout.x + this.scale * 10, this.layout.y + this.scale * 30);
        this.playtimeLabel.setPosition(this.layout.x + this.scale * 10, this.layout.y + 50 * this.scale);
        this.dateLabel.setPosition(this.layout.x + 10 * this.scale, this.layout.y + 70 * this.scale);

        for(int index = 0; index < 6; ++index) {
            if(this.slots[index] != null) {
                // Three columns of two rows, 32 times scale apart. Index 4 gives column 1, row 1.
                int column = index % 3;
                int row = index / 3;
                // At scale 1, slot 4 lands 102 pixels right of layout.x and 57 pixels below the
                // name label.
                this.slots[index].setPosition(this.layout.x + 70 * this.scale + column * 32 * this.scale, this.nameLabel.y + 25 * this.scale + row * 32 * this.scale);
            }
        }

    }

    @Override
    public final void onRender(GuiContext event) {
        // Gives 27 at scale 1 and 43 at scale 2.
        int offset = this.scale * 16 + 11;
        this.drawBackground();
        // The tone is re-read from the profile on every draw.
        this.preview.skinTone = this.profile.slotState.flags;
        this.preview.drawFrame(this.profile.info.style, 0, offset);
    }
}
