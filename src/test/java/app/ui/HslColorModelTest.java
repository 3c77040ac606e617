/*
 * Converts hue, saturation and lightness triples to packed 0xRRGGBB ints and checks primary,
 * ramped and grey results.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HslColorModelTest {

    @Test
    void huesRampBetweenFullAndEmptyChannels() {
        HslColorModel model = new HslColorModel();
        // Hue 0 at full saturation and half lightness gives pure red; in the other cases half of
        // 255 comes out as 0x7F, 127.
        assertEquals(0xFF0000, model.evaluate(new float[] {0, 100, 50}));
        // Sector 0.5 ramps green half way up; sector 3.5 ramps green half way down.
        assertEquals(0xFF7F00, model.evaluate(new float[] {30, 100, 50}));
        assertEquals(0x007FFF, model.evaluate(new float[] {210, 100, 50}));
        // Without saturation every channel is the lightness.
        assertEquals(0x7F7F7F, model.evaluate(new float[] {90, 0, 50}));
    }
}
