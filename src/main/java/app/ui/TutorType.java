package app.ui;

/**
 * How the move tutor window lists the moves it offers.
 */
public enum TutorType {
    COMPACT,
    ALTERNATE,
    ALTERNATE_EXTRA
}
