package app.ui;

/**
 * Base of a tile slot's stage; it holds no members of its own.
 */
public class BaseStage {
}
