/*
 * Turns a press gesture with two values into zoom steps on an OrbitCameraController, passing on
 * only the change since the last call.
 */
package app.ui;

public final class ScrollDriver extends NoOpTouchListener
{
  public OrbitCameraController target;
  public float lastOffset;

  @Override
  public final void onReset()
  {
    this.lastOffset = 0.0F;
  }

  @Override
  public final boolean onLongPress(float d1, float d2)
  {
    float delta = d2 - d1;
    // speed is the change in d2 - d1 since the last call, divided by the smaller screen side and
    // scaled by zoomSpeed. For example, 30 then 50 on a 1080x1920 screen gives 20 / 1080 *
    // zoomSpeed.
    float speed = delta - this.lastOffset;
    this.lastOffset = delta;
    float contentSize = ClientContext.graphics.getWidth();
    float viewSize = ClientContext.graphics.getHeight();
    float maxValue = this.target.zoomSpeed;

    if (contentSize > viewSize) {
      contentSize = viewSize;
    }

    return this.target.applyZoom(speed / contentSize * maxValue);
  }
}
