/*
 * Shows a unit card as a slot with up to five sprite overlays and a tooltip. refreshFromSlot
 * stores the card and either clears the handler, tooltip and every overlay, or fills each overlay
 * from flags on the card's source. Both paths run the action's onActivate callbacks.
 * layoutChildren then places the overlays with offsets that differ in sandbox or mobile mode, and
 * it reads iconSlot's contents to position extraSlot, so it depends on the last refresh. onRender
 * draws nothing while locked.
 */
package app.ui;

public final class UnitCardSlot extends ItemSlotWidget
{
    @Override
    public final void refreshFromSlot(UnitCard cardSlot)
    {
        this.item = cardSlot;

        // A null card clears all five overlays and the tooltip, but unlike the other branch it
        // does not call refresh().
        if(cardSlot == null)
        {
            setEventHandler(null);

            this.tooltip = null;
            updateTooltip();

            iconSlot.spriteHelper.clearFrames();
            extraSlot.spriteHelper.clearFrames();
            itemSlot.spriteHelper.clearFrames();
            segmentSlot.spriteHelper.clearFrames();
            slot.spriteHelper.clearFrames();
            ArrayUtil.runAll(this.action.onActivate);
        }

        else
        {
            // The 1.5 scale is set only when a shiny texture is shown and is not reset when the
            // icon is cleared.
            if(cardSlot.source.isShinyFlag())
            {
                iconSlot.spriteHelper.setRegions(StatusIconSet.getInstance().shinyTexture(cardSlot.source.isFlagEight()));
                if(GameClient.isSandboxOrMobile())
                {
                    iconSlot.spriteHelper.scale = 1.5f;
                }
            }
            else
            {
                iconSlot.spriteHelper.clearFrames();
            }

            if(cardSlot.source.types.length > 0)
            {
                extraSlot.spriteHelper.setRegions(StatusIconSet.getInstance().bonusRegions);
                if(GameClient.isSandboxOrMobile())
                {
                    extraSlot.spriteHelper.scale = 1.5f;
                }
            }
            else
            {
                extraSlot.spriteHelper.clearFrames();
            }

            // A risk level of 0 or more indexes the icon array directly, e.g. level 2 shows
            // icons[2]; negative levels or the isAbilityOne flag clear the overlay.
            if(cardSlot.getRiskLevel() >= 0 && !cardSlot.source.isAbilityOne())
            {
                itemSlot.spriteHelper.setRegions(new Frame[] { StatusIconSet.getInstance().icons[cardSlot.getRiskLevel()] });

                if(GameClient.isSandboxOrMobile())
                    itemSlot.spriteHelper.setSize(32, 32);
            }
            else
            {
                itemSlot.spriteHelper.clearFrames();
            }

            // setVisible(true) is called only here; the clearing branch leaves segmentSlot's
            // visibility as it was.
            if(cardSlot.source.hasBaseSpeed())
            {
                segmentSlot.spriteHelper.setRegionFrames(SpriteRegistry.getInstance().getBlankTile());
                segmentSlot.setVisible(true);
            }
            else
            {
                segmentSlot.spriteHelper.clearFrames();
            }

            // Only the first sprite from the registry, keyed by effective speed, flag four and
            // risk level, becomes the handler.
            setEventHandler(CreatureSpriteRegistry.instance.getSprites
                    (cardSlot.source.getEffectiveSpeed(),
                            cardSlot.source.isFlagFour(),
                            cardSlot.getRiskLevel())[0]);

            // Slot index 1 shows the bare name; other slots format it, passing showTooltip and its
            // negation as two separate flags.
            this.tooltip = (this.slotIndex == 1 ? cardSlot.getName() : NameFormatter.format(cardSlot, this.showTooltip, !this.showTooltip, false));

            updateTooltip();

            // Set after updateTooltip, so it does not affect that call.
            tooltipDelay = 200;
            ArrayUtil.runAll(this.action.onActivate);

            refresh();
        }
    }

    @Override
    public final void layoutChildren()
    {
        super.layoutChildren();

        if(GameClient.isSandboxOrMobile())
        {
            // In sandbox or mobile mode, extraSlot is lifted by the icon's scaled height minus 3,
            // e.g. height 24 gives y = 2 - 21 = -19.
            if(iconSlot.spriteHelper.isEmpty())
                extraSlot.spriteHelper.setOffset(1, 2);
            else extraSlot.spriteHelper.setOffset(1, 2 - (iconSlot.spriteHelper.getScaledHeight() - 3));

            itemSlot.spriteHelper.setOffset(-5, 5);
            segmentSlot.spriteHelper.setOffset(-28, 10);
            iconSlot.spriteHelper.setOffset(72, 2);
        }
        else
        {
            iconSlot.spriteHelper.setOffset(29, 0);
            segmentSlot.spriteHelper.setOffset(-28, 0);

            // On desktop, extraSlot moves right to x 13 when there is no icon; otherwise it goes
            // below the icon, e.g. height 16 gives y 14.
            if(iconSlot.spriteHelper.isEmpty())
                extraSlot.spriteHelper.setOffset(13, 0);
            else extraSlot.spriteHelper.setOffset(0, iconSlot.spriteHelper.getScaledHeight() - 2);
        }
    }

    @Override
    public final void onRender(GuiContext event)
    {
        // While locked, nothing from the superclass is drawn either.
        if(!locked) super.onRender(event);
    }
}
