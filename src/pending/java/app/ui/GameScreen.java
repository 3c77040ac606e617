package app.ui;

public final class GameScreen extends ItemSlotWidget
{
    /**
     * A null card clears the handler, the text and all five draw lists. Otherwise each list is
     * filled or cleared to match the card, so nothing shown is left over from the previous card.
     */
    @Override
    public final void refreshFromSlot(UnitCard cardSlot)
    {
        this.item = cardSlot;

        if(cardSlot == null)
        {
            setEventHandler(null);

            this.text = null;
            refreshLayout();

            IconSlot.drawList.clearFrames();
            ExtraSlot.drawList.clearFrames();
            ItemSlot.drawList.clearFrames();
            NameSlot.drawList.clearFrames();
            Slot.drawList.clearFrames();
            ArrayUtil.runAll(RunnableFlags.onActivate);
        }

        else
        {
            if(cardSlot.source.hasIcon())
            {
                IconSlot.drawList.setRegions(StatusIconSet.getInstance().getIcon(cardSlot.source.getIconId()));
                if(GameClient.isSandboxOrMobile())
                {
                    // On sandbox or mobile the icons are drawn at 1.5 times their size.
                    IconSlot.drawList.scale = 1.5f;
                }
            }
            else
            {
                IconSlot.drawList.clearFrames();
            }

            if(cardSlot.source.sockets.length > 0)
            {
                ExtraSlot.drawList.setRegions(StatusIconSet.getInstance().bonusRegions);
                if(GameClient.isSandboxOrMobile())
                {
                    ExtraSlot.drawList.scale = 1.5f;
                }
            }
            else
            {
                ExtraSlot.drawList.clearFrames();
            }

            // The risk level indexes the icon array, so only non-negative levels are used, and
            // special items never get a risk icon.
            if(cardSlot.getRiskLevel() >= 0 && !cardSlot.source.isSpecial())
            {
                ItemSlot.drawList.setRegions(new IconRegion[] { StatusIconSet.getInstance().icons[cardSlot.getRiskLevel()] });

                if(GameClient.isSandboxOrMobile())
                    ItemSlot.drawList.setSize(32, 32);
            }
            else
            {
                ItemSlot.drawList.clearFrames();
            }

            if(cardSlot.source.getCount() > 0)
            {
                NameSlot.setVisible(true);
            }
            else
            {
                NameSlot.drawList.clearFrames();
            }

            // The handler is the first element that buildIcons returns, so that array must not be
            // empty.
            setEventHandler(GameContext2.INSTANCE.buildIcons
                    (cardSlot.source.getKey(),
                            cardSlot.source.getVariant(),
                            cardSlot.getRiskLevel())[0]);

            // Slot 1 shows the plain name. Other slots pass showTooltip and its inverse to the
            // formatter.
            this.text = (this.slotIndex == 1 ? cardSlot.getName() : NameFormatter.format(cardSlot, this.showTooltip, !this.showTooltip, false));

            refreshLayout();

            displayDuration = 200;
            ArrayUtil.runAll(RunnableFlags.onActivate);

            refreshState();
        }
    }

    /**
     * ExtraSlot's offset depends on IconSlot's frames, so IconSlot should already be filled when
     * this runs. Example with height 10: mobile gives y = 2 - 7 = -5, desktop gives y = 8.
     */
    @Override
    public final void layoutChildren()
    {
        super.layoutChildren();

        if(GameClient.isSandboxOrMobile())
        {
            if(IconSlot.drawList.isEmpty())
                ExtraSlot.drawList.setOffset(1, 2);
            else ExtraSlot.drawList.setOffset(1, 2 - (IconSlot.drawList.getHeight3() - 3));

            ItemSlot.drawList.setOffset(-5, 5);
            NameSlot.drawList.setOffset(-28, 10);
            IconSlot.drawList.setOffset(72, 2);
        }
        else
        {
            IconSlot.drawList.setOffset(29, 0);
            NameSlot.drawList.setOffset(-28, 0);

            if(IconSlot.drawList.isEmpty())
                ExtraSlot.drawList.setOffset(13, 0);
            else ExtraSlot.drawList.setOffset(0, IconSlot.drawList.getHeight3() - 2);
        }
    }

    @Override
    public final void onRender(GuiContext event)
    {
        // While locked, exit events are swallowed, so the widget keeps its current state.
        if(!locked) super.onRender(event);
    }
}
