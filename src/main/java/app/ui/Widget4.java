package app.ui;

public abstract class Widget4 extends Widget {
}
