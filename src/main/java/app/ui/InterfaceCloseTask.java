/*
 * Runnable that closes the referenced interface by setting its open flag to false.
 */
package app.ui;

public final class InterfaceCloseTask implements Runnable {
  public final InterfaceRef target;

  public InterfaceCloseTask(final InterfaceRef target) {
    this.target = target;
  }

  @Override
  public final void run() {
    this.target.setOpen(false);
  }
}
