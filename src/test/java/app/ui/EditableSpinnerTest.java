/*
 * Checks that holding a spinner's increase button steps once after a first delay and again at each
 * shorter repeat, and stops on release. Its layout puts the two buttons at the edges with the
 * value filling the space between.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EditableSpinnerTest {
    @Test
    void holdingTheIncreaseButtonStepsAgainOnceTheRepeatDelayHasPassed() {
        GuiContext gui = new GuiContext();
        ValueAdjusterState spinner = new ValueAdjusterState();
        gui.addChild(spinner);

        // Only the button's pressed flag is set; the steps come from later gui.update calls.
        spinner.incButton.action.setPressed(true);
        // 310 is enough for the first step, taking the value from 0 to 1.
        gui.time -= 310;
        gui.update();
        assertEquals(1, spinner.value);

        // A further 80 gives the second step.
        gui.time -= 80;
        gui.update();
        assertEquals(2, spinner.value);

        // After release, even 500 more brings no step.
        spinner.incButton.action.setPressed(false);
        gui.time -= 500;
        gui.update();
        assertEquals(2, spinner.value);
    }

    @Test
    void layoutPutsTheButtonsAtTheEdgesAndTheValueBetweenThem() {
        ValueAdjusterState spinner = new ValueAdjusterState();
        spinner.decButton.setPreferredSize(20, 10);
        spinner.incButton.setPreferredSize(30, 10);
        spinner.setPosition(10, 5);
        spinner.setSize(200, 24);

        spinner.layoutChildren();

        assertEquals(10, spinner.decButton.x);
        assertEquals(20, spinner.decButton.width);
        // 10 + 200 - 30 = 180, the increase button's width measured back from the right edge.
        assertEquals(180, spinner.incButton.x);
        assertEquals(30, spinner.valueDisplay.x);
        // 200 - 20 - 30 = 150, starting at 10 + 20 = 30, with the full height of 24.
        assertEquals(150, spinner.valueDisplay.width);
        assertEquals(24, spinner.valueDisplay.height);
    }
}
