package app.ui;

/**
 * Interface for a task queue that can be added to.
 */
public interface TaskQueue {

  /**
   * Appends a task.
   * 
   * @param runnable
   *          The task to append.
   */
  public void enqueue(Runnable runnable);


  /**
   * Prepends a task.
   * 
   * @param runnable
   *          The task to prepend.
   */
  public void enqueueFront(Runnable runnable);

}
