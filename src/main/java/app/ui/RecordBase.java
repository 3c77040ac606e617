package app.ui;

public abstract class RecordBase {
}
