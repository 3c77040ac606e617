package app.ui;

/**
 * Targeted widget that holds a SlotInfo set through setTarget and returned by getTarget. The
 * constructor ignores pBubbleVoiceId and passes byte 0 to the superclass.
 */
public final class Widget2 extends PlayerRating implements Targeted {

  public SlotInfo handler;

  public Widget2(int pBubbleVoiceId, TileMap pTileMap, byte pFiringDelay, float pFontSize,
      short pHomeX, int pWaterColor, int pRippleCycle) {
    super(pTileMap, pFiringDelay, pFontSize, pHomeX, (byte) 0, pWaterColor, pRippleCycle);
  }

  @Override
  public final SlotInfo getTarget() {
    return handler;
  }

  @Override
  public final void setTarget(SlotInfo pProcessHandler) {
    handler = pProcessHandler;
  }
}
