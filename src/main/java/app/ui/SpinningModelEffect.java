/*
 * Places a model, created with the effect, at the unit's position on each render, gives it fixed
 * size and scale, spins it and queues it with the camera. render draws once the elapsed time
 * reaches zero, while isVisible turns true only after 500, so during that first span the effect
 * draws yet reports itself hidden.
 */
package app.ui;

public final class SpinningModelEffect extends RenderNode
{
  /**
   * Taken once from TimeState.getTimestamp and compared with TimeState.currentTime by both render
   * and isVisible.
   */
  public final long               startTime = TimeState.getTimestamp();
  public Unit2                world;
  public ActionDef        modelInstance;
  public float                    rotation;

  public SpinningModelEffect(Unit2 world)
  {
    this.world      = world;
    this.modelInstance = Models.getInstance().createInstance();
    // The animation is set here, once, before any render.
    this.modelInstance.setAnimation(0, false);
  }

  @Override
  public final void render(RenderQueue queue, BitSortedList camera, OrbitCamera pass, float first,
      float second, float third)
  {
    // Nothing is drawn until the current time reaches the creation timestamp.
    if (TimeState.currentTime - this.startTime < 0)
    {
      return;
    }
    // Positions are scaled by a quarter, with weight used on the vertical axis.
    this.modelInstance.transform.setPosition(this.world.getPosX() * 0.25f, this.world.getWeight() * 0.25f, this.world.getPosY() * 0.25f);
    this.modelInstance.transform.setSize(0.125f, 0.1f, 0.2f);
    this.modelInstance.transform.setScale(0.75f, 1.25f, 1.25f);
    // Rotation accumulates frame delta time, so each render advances the spin.
    this.modelInstance.setRotation(this.rotation += ClientContext.graphics.deltaTime);
    queue.enqueue(this.modelInstance, camera);
  }

  @Override
  public final boolean isVisible()
  {
    // Visible only after more than 500 units of TimeState time since creation.
    return (TimeState.currentTime - this.startTime > 500);
  }
}
