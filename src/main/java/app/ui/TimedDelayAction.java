package app.ui;

public final class TimedDelayAction extends ControllerAction
{
    public final ConfigState channel;
    public final int slot;
    public final Unit2 source;
    
    public TimedDelayAction(final ConfigState channel, final int slot, final Unit2 source) {
        this.channel = channel;
        this.slot = slot;
        this.source = source;
    }
    
    /**
     * Works on the channel's movement checker, with next move time reset to 0 and the start time
     * taken from TimeState.
     */
    @Override
    public final void accept(final MoveController checker) {
        final MoveController movementChecker = this.channel.movementChecker;
        // 250 per slot: slot 4 gives 1000.
        movementChecker.moveDuration = this.slot * 250;
        movementChecker.moving = true;
        movementChecker.setNextMoveTime(0L);
        movementChecker.moveStartTime = TimeState.currentTime;
        this.channel.data.setValues(this.source.isSpecial(), this.source.getPosX(), this.source.getPosY(), this.source.getType(), this.channel.data.variant);
    }
}
