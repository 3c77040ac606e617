/*
 * Checks that ColorPicker splits an ARGB colour into hue, saturation and lightness, rebuilds the
 * colour when one channel moves, and pushes colour changes out to a spinner bound to a channel.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorPickerTest {
    @Test
    void aColourSplitsIntoHueSaturationLightnessAndAChannelMoveRebuildsIt() {
        ColorPicker picker = new ColorPicker(new HslColorModel());
        picker.setArgb(0xFFFF0000);
        // Pure red gives hue 0, saturation 100 and lightness 50.
        assertArrayEquals(new float[] { 0.0F, 100.0F, 50.0F }, picker.hsb, 0.001F);

        // The sliders and channel nodes exist only once buildLayout has run.
        picker.buildLayout();
        // Turning the hue from 0 to 120 at full saturation and half lightness gives pure green,
        // and the alpha stays FF.
        picker.channelSliders[0].setValue(120.0F);
        assertEquals(0xFF00FF00, picker.argbValue);

        // Channel node 3 sets alpha alone, so 0x80 replaces FF and the RGB part is unchanged.
        picker.channelNodes[3].setValue(0x80);
        assertEquals(0x8000FF00, picker.argbValue);

        // A spinner built on the red node takes its value from that node, so a later setArgb
        // reaches it.
        ValueAdjusterState red = new ValueAdjusterState(picker.channelNodes[0]);
        picker.setArgb(0xFF7F0000);
        assertEquals(0x7F, red.value);
    }
}
