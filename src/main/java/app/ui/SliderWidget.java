package app.ui;

/** The adjuster of one colour channel; it shows the channel again whenever the channel changes. */
public final class SliderWidget extends ValueAdjusterState {
   public SliderWidget(ChannelSlider channel) {
      super(channel);
      channel.addListener(this::refresh);
   }
}
