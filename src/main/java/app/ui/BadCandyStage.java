/*
 * Stage that chains four effects on its target, binds and registers the chain with Director, and
 * starts at once; it never allows continuing.
 */
package app.ui;

public final class BadCandyStage extends Scene {
   public BadCandyStage(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene initStage() {
      // The four effects differ only in their float argument, 100 then 500, 700 and 900; the
      // procedure is attached right after the first one.
      ActorBuilder built = ActorBuilder.create().begin().append(effect((byte)2, (short)1573, 1, 14, 100.0F, 0.6F, this.target)).onProc(this.procedure("bad_candy_proc")).append(effect((byte)2, (short)1555, 1, 14, 500.0F, 0.6F, this.target)).append(effect((byte)2, (short)1555, 1, 14, 700.0F, 0.6F, this.target)).append(effect((byte)2, (short)1555, 1, 14, 900.0F, 0.6F, this.target)).build();
      this.chain = built;
      built.bind(Director.mainBus);
      Director.register(this.chain);
      this.start();
      return this;
   }

   @Override
   public final boolean canContinue(boolean value) {
      return false;
   }
}
