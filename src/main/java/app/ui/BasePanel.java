package app.ui;

public class BasePanel extends Widget {
}
