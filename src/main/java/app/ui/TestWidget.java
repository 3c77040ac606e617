/*
 * Sets its theme, adds one OK button whose click removes this widget, and packs itself to fit the
 * button.
 */
package app.ui;

/**
 * The widget that the console's test command puts on top of all others: a themed window whose
 * one button closes it again.
 */
public final class TestWidget extends Widget {

    public TestWidget() {
        this.setTheme("testwidget");
        final Button close = new Button("OK");
        close.setOnClick(this::remove);
        this.addChild(close);
        this.pack();
    }
}
