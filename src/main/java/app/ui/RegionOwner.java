package app.ui;

/**
 * The owner that a RegionPoint keeps; no member of it is read.
 */
public interface RegionOwner {
}
