/*
 * Builds a fixed-size market button in one of two forms. For an item entry it shows a quantity
 * prefix and, in some cases, a gear icon. For a creature it shows the name and sprite. Sandbox or
 * mobile clients get larger buttons.
 */
package app.ui;

public final class MarketButton
extends ButtonActor {
    public MarketButton(ItemEntry itemEntry, boolean bl) {
        super("", 160, 32);
        this.setStyleName("market-button");
        // The prefix appears when the divisor exceeds 1 or bl is true, so bl forces "1x " onto a
        // divisor of 1.
        this.setText((itemEntry.getDivisor() > 1 || bl ? itemEntry.getDivisor() + "x " : "") + itemEntry.describe());
        // The gear icon is set only when the entry has no item template.
        if (itemEntry.getItemTemplate() == null) {
            this.getLayout().setImages(ItemIconRegistry.getInstance().getItemByRef(itemEntry.getGearTemplate()));
            this.getLayout().setOffset(123, 3);
            this.getLayout().setSize(24, 24);
        }
        if (GameClient.isSandboxOrMobile()) {
            this.setSize(500, 64);
            // The icon offset is half the preferred height minus 24, which places the 48-pixel
            // icon vertically by that height.
            this.getLayout().setOffset(3, this.getPrefHeight() / 2 - 24);
            this.getLayout().setSize(48, 48);
        }
    }

    public MarketButton(PokemonData pokemonData) {
        super("", 160, 32);
        this.setStyleName("market-button");
        this.setText(pokemonData.getName());
        this.getLayout().setRegionFrames(CreatureSpriteRegistry.instance().getSprites(pokemonData.getSpeciesId(), false, (byte)0));
        this.getLayout().setOffset(123, -7);
        this.getLayout().setSize(36, 36);
        if (GameClient.isSandboxOrMobile()) {
            this.setSize(320, 64);
        }
    }
}
