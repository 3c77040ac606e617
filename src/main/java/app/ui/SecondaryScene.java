/*
 * Builds a two-phase animated scene and then shows its root on the default layer. The first phase
 * holds sprites, tints and delays, plus icons whose layout depends on hasAltLayout. The second is
 * a blended phase of sprites and moves, with one icon per roster member, a shake and two
 * backdrops.
 */
package app.ui;

public final class SecondaryScene extends Scene {
  @Override
  public final Scene build() {
    // root is assigned here and later extended through builder() and end(), so the later phases
    // are attached to this same node.
    this.root =
      ActorBuilder.create()
        .builder()
        .add(makePulse(0, 0.4f))
        .add(this.makeSprite(
               (byte) 2,
               (short) 1438,
               1,
               14,
               166.66667f,
               0.9375f,
               this.interpolator))
        .add(this.makeSprite(
               (byte) 2,
               (short) 1711,
               2,
               14,
               833.3333f,
               0.9375f,
               this.interpolator))
        .add(this.makeSprite(
               (byte) 2,
               (short) 1711,
               2,
               14,
               1333.3334f,
               0.9375f,
               this.interpolator))
        .add(makeTint(14, 1))
        .add(makeTint(16, 1))
        .then(makeDelay(434))
        .then(makeDelay(435));
    ActorBuilder icons;
    int iconId;
    int frame;
    // Both branches end up with four icons. The default layout uses id 434 with frames 0 to 3. The
    // alternate uses 434 frames 0 and 1, then 435 frames 1 and 2. The fourth icon in each case
    // comes from iconId and frame after the branch.
    if (!this.hasAltLayout()) {
      icons =
        this.root
          .builder()
          .add(this.makeIcon(-1, 434, 0, 9, 8, 0.75f))
          .add(this.makeIcon(-1, 434, 1, 9, 8, 0.75f))
          .add(this.makeIcon(-1, 434, 2, 9, 8, 0.75f));
      iconId = 434;
      frame = 3;
    } else {
      icons =
        this.root
          .builder()
          .add(this.makeIcon(-1, 434, 0, 9, 8, 0.75f))
          .add(this.makeIcon(-1, 434, 1, 9, 8, 0.75f))
          .add(this.makeIcon(-1, 435, 1, 9, 8, 0.75f));
      iconId = 435;
      frame = 2;
    }
    icons.add(this.makeIcon(-1, iconId, frame, 9, 8, 0.75f)).end();

    // The second phase is blended at weight 0.4 with a backdrop whose last numbers, 0.0 and 0.75,
    // are mirrored by the later backdrop's 0.75 and 0.0.
    ActorBuilder blended =
      NodeBlend.blend(
        this.root
          .end()
          .builder()
          .add(makePulse(3, 0.4f))
          .add(
            makeSprite(
              (byte) 2,
              (short) 1463,
              3,
              16,
              0.0f,
              0.9375f,
              this.interpolator))
          .add(
            makeSprite(
              (byte) 2,
              (short) 1376,
              3,
              16,
              916.6667f,
              0.0f,
              this.interpolator))
          .add(makeMove(3, 0, 0.0f, 880.0f))
          .add(makeMove(3, 1, 640.0f, 160.0f))
          .add(
            makeSprite(
              (byte) 2,
              (short) 1464,
              1,
              16,
              0.0f,
              0.625f,
              this.interpolator))
          .add(
            makeSprite(
              (byte) 2,
              (short) 1376,
              1,
              16,
              916.6667f,
              0.0f,
              this.interpolator))
          .add(makeMove(1, 0, 0.0f, 880.0f))
          .add(makeMove(1, 1, 640.0f, 160.0f))
          .add(
            makeSprite(
              (byte) 2,
              (short) 1712,
              2,
              16,
              333.33334f,
              0.8984375f,
              this.interpolator))
          .add(
            makeSprite(
              (byte) 2,
              (short) 1712,
              2,
              16,
              666.6667f,
              0.8984375f,
              this.interpolator)),
        this.makeBackdrop(
          16, 0.5f, 0.0f, 0.75f,
          FixedPointUtil.colorFromRgb15(31)),
        0.4f);

    // one icon for each party member
    ActorBuilder memberIcons = ActorBuilder.create();
    // Roster.count is read on each loop test. Each icon passes the member index where the fixed
    // icons above pass -1; with a count of zero the group stays empty but is still added below.
    for (int member = 0; member < Roster.count; member++) {
      memberIcons.add(this.makeIcon(member, 435, 0, 11, 8, 0.5f));
    }

    // The blend here weighs the member-icon chain against a shake at 0.8, then combines it with
    // the mirrored backdrop. The builder this returns is discarded, and only root is passed to
    // Director.show.
    NodeUtil.combineNodes(
      NodeBlend.blend(
        blended.add(memberIcons),
        this.makeShake(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f),
        0.8f),
      this.makeBackdrop(
        16, 0.5f, 0.75f, 0.0f,
        FixedPointUtil.colorFromRgb15(31)))
      .add(makeTint(14, 0))
      .add(makeTint(16, 0))
      .add(this.makeScale(0.4f))
      .end()
      .builder()
      .end();

    // The layer is set before showing, then the scene is finished and returned for chaining.
    this.root.setLayer(Director.defaultLayer);
    Director.show(this.root);
    this.finish();
    return this;
  }

  public SecondaryScene(Unit3 config) {
    super(config);
  }
}
