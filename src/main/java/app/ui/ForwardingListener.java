/*
 * Input handler that passes every event to delegate and returns delegate's handleInput result.
 * Events of type 1 or 7 first go to onPointerState. Priority is fixed at 8.
 */
package app.ui;

public final class ForwardingListener extends ProgressBarBase {
   public final MonsterInfoPanel delegate;

   public ForwardingListener(MonsterInfoPanel delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean handleInput(KeyEvent event) {
      int type;
      if ((type = event.type) == 1) {
         this.delegate.onPointerState(event);
      } else if (type == 7) {
         this.delegate.onPointerState(event);
      }

      return this.delegate.handleInput(event);
   }

   public final int getPriority() {
      return 8;
   }
}
