/*
 * Adds nothing to ValueAdjusterState beyond a constructor that hands the channel on.
 */
package app.ui;

/** The adjuster of one colour channel. */
public final class SliderWidget extends ValueAdjusterState {
   public SliderWidget(ChannelSlider channel) {
      super(channel);
   }
}
