package app.ui;

/**
 * Base of the parameters that an asset loader receives with each request; it declares no members.
 */
public class BaseTexture {
}
