/*
 * Holds one ViewModel; the constructor ignores its two int arguments.
 */
package app.ui;

public final class ViewHandle
{
   public final ViewModel handle;
   
   public ViewHandle(final ViewModel handle, final int n, final int n2) {
      this.handle = handle;
   }
   
   public final ViewModel getHandle() {
      return this.handle;
   }
}
