/*
 * Builds one timed effect chain for sprite 294, attaches it to Director's mixer, registers it and
 * starts the scene.
 */
package app.ui;

public final class FireEffect extends Scene {
    @Override
    public final Scene build() {
        ActorBuilder effects = ActorBuilder.create();
        // A fade from 0 to 0.75 and marker 0 open the chain. Sound 1483 and two emits are then
        // added, and single emits are blended in at 0.2, 0.4 and 0.6.
        effects = NodeBlend.blend(effects.begin().add(fade(4, 0, 0.0F, 0.75F, 0.075F)).add(marker(0, 0.25F)).end().begin().target(sprite(294)).add(playSound((byte) 2, (short) 1483, 2, 16, 0.0F, 0.625F, soundBank)).add(emit(-1, 294, 2, 9, 11, 0.5F)).add(emit(-1, 294, 3, 9, 8, 0.5F)), emit(-1, 294, 1, 9, 11, 0.5F), 0.2F);
        effects = NodeBlend.blend(effects, emit(-1, 294, 1, 9, 11, 0.5F), 0.4F);
        effects = NodeBlend.blend(effects, emit(-1, 294, 1, 9, 11, 0.5F), 0.6F);
        // After delays of 0.8 and 1.0 come more emits, layer 16 set to 1, and sound 1482 played
        // twice, 333.33 apart.
        effects = effects.add(emit(-1, 294, 1, 9, 11, 0.5F)).add(marker(1, 0.25F)).end().end().next().delay(0.8F).begin().add(emit(-1, 294, 1, 9, 11, 0.5F)).add(emit(-1, 294, 0, 11, 8, 0.5F)).add(layerState(16, 1)).end().end().next().delay(1.0F).begin().add(playSound((byte) 2, (short) 1482, 1, 16, 0.0F, 0.9765625F, soundBank)).add(playSound((byte) 2, (short) 1482, 2, 16, 333.33334F, 0.9765625F, soundBank));
        // A shake, a flash, a fade back from 0.75 to 0 and layer 16 reset to 0 close the chain.
        ActorBuilder result = NodeUtil.combineNodes(effects, shake(16, 2, 6, 0.016F, 0.032F, 0.100097656F, -0.100097656F)).add(flash(0.25F)).add(fade(4, 0, 0.75F, 0.0F, 0.075F)).add(layerState(16, 0)).end().begin().end();
        this.activeChain = result;
        result.attach(Director.mixer);
        Director.register(this.activeChain);
        this.start();
        return this;
    }

    public FireEffect(Unit3 config) {
        super(config);
    }
}
