package app.ui;

/**
 * Assigns the overlay to the panel, fades the screen to white and removes itself from the
 * fader's completion callbacks.
 */
public final class FadeCompleteAction implements Runnable {

  public final Widget panel;
  public final ViewportSurface overlay;
  public final ColorFader screenFader;


  public FadeCompleteAction(final Widget panel, final ViewportSurface overlay, final ColorFader screenFader) {
    this.panel = panel;
    this.overlay = overlay;
    this.screenFader = screenFader;
  }


  @Override
  public void run() {
    this.panel.painter = this.overlay;
    // The duration 100 is passed as given to the fader.
    this.screenFader.fadeTo(ColorValue.WHITE, 100);
    // Removes itself so it runs on one completion only and later fades do not repeat it.
    this.screenFader.onComplete = ArrayUtil.remove(this, this.screenFader.onComplete);
  }

}
