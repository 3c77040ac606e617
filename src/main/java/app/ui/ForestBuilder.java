/*
 * A scene whose enter builds one fixed actor tree through ActorBuilder and NodeUtil, makes it the
 * root with the Director's ambient renderer, installs it as the current scene and then runs setup.
 * The constructor only hands the unit to Scene, so all building happens in enter. Each call to
 * enter builds a new tree and replaces root, and enter returns the scene itself.
 */
package app.ui;

public final class ForestBuilder extends Scene {
  public ForestBuilder(Unit3 unit) {
    super(unit);
  }

  @Override
  public final Scene enter() {
    // Read inside out: a pushed builder takes pulse(0), ring(14, 1), a cell, a swirl,
    // with(tint(375)), five spawns from sheet and the flower whose third argument is 1, then is
    // blended with flower 2 at 0.6. The 1431 and 1401 spawn pairs differ only by floats 500 apart.
    // Six nested combineNodes then fold on a mirrored swirl, four cells whose middle floats
    // alternate with last argument 0.025, and finally flower 5 around a branch that adds pulse(1),
    // finishes, scales by 0.24 and pushes a spawn plus flowers 0, 3 and 4.
    ActorBuilder builder =
        NodeUtil.combineNodes(
            NodeUtil.combineNodes(
                NodeUtil.combineNodes(
                    NodeUtil.combineNodes(
                        NodeUtil.combineNodes(
                            NodeUtil.combineNodes(
                                NodeBlend.blend(
                                    ActorBuilder.create()
                                        .push()
                                        .add(pulse(0, 0.4F))
                                        .add(ring(14, 1))
                                        .add(cell(2, 13311, 0.0F, 0.5F, 0.05F))
                                        .add(
                                            swirl(
                                                14,
                                                0.5F,
                                                0.0F,
                                                0.875F,
                                                FixedPointUtil.colorFromRgb15(13014)))
                                        .with(tint(375))
                                        .add(
                                            spawn(
                                                (byte) 2,
                                                (short) 1522,
                                                1,
                                                14,
                                                0.0F,
                                                0.9921875F,
                                                sheet))
                                        .add(
                                            spawn(
                                                (byte) 2,
                                                (short) 1431,
                                                1,
                                                14,
                                                1250.0F,
                                                0.46875F,
                                                sheet))
                                        .add(
                                            spawn(
                                                (byte) 2,
                                                (short) 1431,
                                                1,
                                                14,
                                                1750.0F,
                                                0.46875F,
                                                sheet))
                                        .add(
                                            spawn(
                                                (byte) 2,
                                                (short) 1401,
                                                3,
                                                14,
                                                1166.6666F,
                                                0.46875F,
                                                sheet))
                                        .add(
                                            spawn(
                                                (byte) 2,
                                                (short) 1401,
                                                3,
                                                14,
                                                1666.6666F,
                                                0.46875F,
                                                sheet))
                                        .add(flower(-1, 375, 1, 9, 8, 0.5F)),
                                    flower(-1, 375, 2, 9, 8, 0.5F),
                                    0.6F)
                                .add(cell(2, 13311, 0.5F, 0.0F, 0.05F)),
                                swirl(
                                    14,
                                    0.5F,
                                    0.875F,
                                    0.0F,
                                    FixedPointUtil.colorFromRgb15(13014))),
                            cell(2, 13311, 0.0F, 0.5F, 0.025F)),
                        cell(2, 13311, 0.5F, 0.0F, 0.025F)),
                    cell(2, 13311, 0.0F, 0.5F, 0.025F)),
                cell(2, 13311, 0.5F, 0.0F, 0.025F))
            .add(pulse(1, 0.4F))
            .finish()
            .scale(0.24F)
            .push()
            .add(
                spawn(
                    (byte) 2,
                    (short) 1514,
                    2,
                    16,
                    0.0F,
                    0.9921875F,
                    sheet))
            .add(flower(-1, 375, 0, 11, 8, 0.5F))
            .add(flower(-1, 375, 3, 11, 8, 0.5F))
            .add(flower(-1, 375, 4, 11, 8, 0.5F)),
            flower(-1, 375, 5, 11, 8, 0.5F))
        .add(ring(14, 0))
        .add(fade(0.4F))
        .pop()
        .push()
        .pop();
    // Each enter replaces any earlier root with the tree just built.
    this.root = builder;
    // The renderer is set before the Director receives the scene, so the root already has it when
    // it is installed.
    this.root.setRenderer(Director.ambient);
    Director.setScene(this.root);
    // setup runs only after the Director holds the new root.
    this.setup();
    return this;
  }
}
