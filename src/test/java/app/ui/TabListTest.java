/*
 * Checks that activating a tab in a TabList makes that tab the selected one. Its grid widget
 * becomes visible, the other tab's grid is hidden, and its select callback runs once.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TabListTest {
    @Test
    void clickingATabShowsOnlyItsPageAndRunsItsAction() {
        TabList tabs = new TabList();
        TabItem bag = new TabItem(tabs);
        TabItem balls = new TabItem(tabs);
        bag.gridWidget = new Widget();
        balls.gridWidget = new Widget();
        tabs.tabs.add(bag);
        tabs.tabs.add(balls);
        int[] shown = new int[1];
        // The counter is a one-element array so the lambda can change it.
        balls.setOnSelect(() -> shown[0]++);

        tabs.selectItem(bag);
        // Runs the tab widget's activate handlers as a click would, after bag was selected first.
        ArrayUtil.runAll(balls.tabWidget.action.onActivate);

        assertTrue(balls.getValue());
        assertTrue(balls.gridWidget.visible);
        assertFalse(bag.gridWidget.visible);
        assertEquals(1, shown[0]);
    }
}
