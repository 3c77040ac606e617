/*
 * Scene that chains effects for a subject. It starts with a white pulse, then a group of pulse,
 * ring, flash, haze, light and two dust effects. When withExtra is set, a camera group with a
 * sprite follows. A callback then spawns through GameClient.spawner, and a closing ring, haze and
 * light group and a fade end the chain. build stores the chain as root, puts it on the overlay
 * layer, shows it, rebuilds and returns itself.
 */
package app.ui;

public final class PanelBuilder extends Scene {
    public final boolean withExtra;

    public PanelBuilder(final Unit3 subject, final boolean withExtra) {
        super(subject);

        this.withExtra = withExtra;
    }

    @Override
    public Scene build() {
        // Mirrored gives +1 and otherwise -1, so a battlePanning of 0.5 becomes 0.5 or -0.5. The
        // value is captured at build time for the spawn callback.
        final float sign = isMirrored() ? +1 : -1;

        final float panning = sign * ClientSettings.battlePanning;

        final ActorBuilder chain = ActorBuilder.create()
            .add(whitePulse(729))
            .group()
              .with(pulse(0, 0.6f))
              .with(ring(14, 1))
            .endGroup()
            .group()
              .with(flash(
                  -1, 729,
                  0, 9, 8,
                  0f
              ))
              .with(haze(
                  14, 0.5f, 0.0f, 0.5f,
                  FixedPointUtil.colorFromRgb15(0x1f)
              ))
              .with(light(
                  14, 1, 2,
                  0.016f, 0.228f,
                  1.2f, 1.2f
              ))
              .with(dust((byte) 2, (short) 0x584, 0, 14, 100.0f, 1.0f, palette))
              .with(dust((byte) 2, (short) 0x5a0, 0, 14, 950.0f, 1.0f, palette));

        // The camera group is closed by its own endGroup, so the chain.endGroup below closes the
        // group opened above in both cases.
        if (withExtra) {
            chain.camera()
                .zoom(1.0f)
                .add(Scene.sprite((short) 0x615, palette.primary()))
            .endGroup();
        }

        chain.endGroup()
            .add(Callbacks.of((at, gx) -> {
                GameClient.spawner.spawn(
                    (byte) 2, (short) 1, palette.secondary(), true,
                    panning, 0.6f, 1.0f, 200
                );
            }))
            .group()
              .with(ring(14, 0))
              .with(haze(
                  14, 0.5f, 0.5f, 0.0f,
                  FixedPointUtil.colorFromRgb15(0x1f)
              ))
              .with(light(
                  14, 1, 2,
                  0.016f, 0.228f,
                  1.0f, 1.0f
              ))
            .endGroup()
            .with(fade(0.4f));

        // root must be set here, because setLayer and show both act on it.
        root = chain;

        root.setLayer(Director.overlay);

        Director.show(root);

        // rebuild runs only after the root has been shown.
        rebuild();

        return this;
    }

    /** The layer mode that new matrix areas take their location type from: 0 route, else inside. */
    public static byte layerMode;
}
