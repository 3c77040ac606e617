/*
 * When it completes, this action prints the owner's move name and the milliseconds elapsed since
 * the given start time; it reports itself as blocking with priority 7.
 */
package app.ui;

public final class ElapsedTimeReporter extends Action {
   public final long startMillis;
   public final AttackEffect owner;

   public ElapsedTimeReporter(AttackEffect owner, long startMillis) {
      this.owner = owner;
      this.startMillis = startMillis;
   }

   @Override
   public final void onComplete() {
      // Only positive type ids are looked up, so owners with an id of zero or less print nothing.
      if (this.owner.typeId > 0) {
         System.out
            .println(
               TextUtil2.appendNumber(MoveRegistry.getInstance().getMove(this.owner.typeId).nameKey, new StringBuilder(), " took ")
                  .append(System.currentTimeMillis() - this.startMillis)
                  .toString()
            );
      }
   }

   @Override
   public final boolean isBlocking() {
      return true;
   }

   @Override
   public final int getPriority() {
      return 7;
   }
}
