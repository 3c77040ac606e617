/*
 * SkylinePacker implements this for PackRequest, and create returns the page on which the params
 * were placed.
 */
package app.ui;

public abstract interface Packer
{
  /**
   * Builds a layout for the given pack request and layout parameters.
   */
  public abstract PackPage create(PackRequest parentRequest, LayoutParams params);
}
