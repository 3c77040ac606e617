/*
 * Builds a scene's animation as one long chain of sound cues, layer visibility changes, fades, a
 * shake, effect steps and tweens. It then attaches the chain to Director.root and runs it.
 */
package app.ui;

public final class ShopLayoutA extends Scene {

    public ShopLayoutA(final Unit3 unit3) {
        super(unit3);
    }

    @Override
    public final Scene buildLayout() {
        // Effect 706 is loaded by an also step that comes before the three effect steps drawing
        // frames 0, 1 and 2 of it.
        final ActorBuilder builder = ChainHelper.createChain(0.6f)
                .then(soundCue((byte) 2, (short) 1416, 1, 14, 166.66667f, 0.9921875f, soundSource))
                .then(soundCue((byte) 2, (short) 1376, 1, 14, 683.3333f, 0.0f, soundSource)).also(pause(3)).also(layerVisibility(2, true)).end().begin()
                .then(fadeLayer(1, 0.4f)).then(soundCue((byte) 2, (short) 1753, 2, 16, 0.0f, 0.9921875f, soundSource))
                .then(soundCue((byte) 2, (short) 1842, 0, 16, 83.333336f, 0.9921875f, soundSource)).then(shake(2, 0, 8, 0.048f)).also(loadEffect(706))
                .then(effect(-1, 706, 0, 11, 8, 0.5f)).then(effect(-1, 706, 1, 11, 8, 0.5f)).then(effect(-1, 706, 2, 11, 8, 0.5f))
                .then(flag(16, 1))
                .then(tween(16, 2, 1, 0.0f, 0.096f, 0.39990234f, -0.39990234f))
                .then(tweenLoop(16, 2, 10, 0.0f, 0.048f, 1.0f, 0.0f)).also(layerVisibility(0, false)).also(layerVisibility(1, false)).end().begin()
                .also(layerVisibility(0, true)).also(layerVisibility(1, true)).then(flag(16, 0))
                .then(fadeOut(0.4f)).end().begin().end();
        // The order is: keep the chain in sequence, attach it, run it, then call the inherited
        // onLayoutBuilt hook. The scene returns itself so callers can chain.
        sequence = builder;
        builder.attachTo(Director.root);
        Director.run(sequence);
        onLayoutBuilt();
        return this;
    }
}
