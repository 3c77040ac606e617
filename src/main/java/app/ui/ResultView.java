package app.ui;

public class ResultView extends Widget {
}
