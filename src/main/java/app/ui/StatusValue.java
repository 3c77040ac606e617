package app.ui;

/**
 * The value that a StatusHolder holds; no member of it is read.
 */
public class StatusValue {
}
