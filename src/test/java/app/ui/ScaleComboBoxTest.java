/*
 * Checks the text two settings combos show for the selected value: the UI scale as the number
 * followed by x, and the gamma as a percentage.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScaleComboBoxTest {
    @Test
    void theSettingsCombosShowTheSelectedScaleAsAFactorAndTheGammaAsAPercentage() {
        ItemSlotCountRenderer uiScale = new ItemSlotCountRenderer(new ObjectList(new Float[] {0.9F, 1.2F}));
        uiScale.select(1);
        assertEquals("1.2x", uiScale.valueView.getText());

        PercentFormatter gamma = new PercentFormatter(new ObjectList(new Float[] {0.756F, 1.0F}));
        gamma.select(0);
        // 0.756 shows as 75%, so the fraction is dropped rather than rounded to 76.
        assertEquals("75%", gamma.valueView.getText());
    }
}
