package app.ui;

public abstract class SpriteSet {
}
