/*
 * Builds an aura scene as one chain of actions on the subject. A first group fades in, adds two
 * sprites and two layers, switches layer 14 on, plays cue 455 with two field actions and a line
 * action, and blends in a flash. A second group switches layer 16 on and pulses its color ramp. It
 * then fades the flash out and switches layers 16 and 14 back off. The finished chain is attached
 * under Director.root, registered and started.
 */
package app.ui;

public final class AuraEffect extends Scene {

    public AuraEffect(final Unit3 unitProgram) {
        super(unitProgram);
    }

    @Override
    public Scene buildScene() {
        ActorBuilder effect = ActorBuilder.create();
        effect = effect.group();
        effect = effect.add(fadeAction(0, 0.4F));
        effect = effect.add(spriteAction((byte) 2, (short) 1850, 1, 14, 0.0F, 0.9921875F, subject));
        effect = effect.add(spriteAction((byte) 2, (short) 1868, 2, 14, 0.0F, 0.546875F, subject));
        effect = effect.add(layerAction(1, 1, 960.0F, 1280.0F));
        effect = effect.add(layerAction(2, 1, 800.0F, 1120.0F));
        effect = effect.add(layerToggle(14, 1));
        effect = effect.addCue(cueById(455));
        effect = effect.add(fieldAction(-1, 455, 0, 9, 8, 0.0F));
        effect = effect.add(fieldAction(-1, 455, 1, 9, 8, 0.5F));
        effect = effect.add(lineAction(14, 2, 1, 0.016F, 0.256F, 0.0F, 0.5F));
        // The flash is blended in at offset 0.4 instead of being added in sequence.
        effect = NodeBlend.blend(effect, flashAction(4, 0, 0.0F, 0.75F, 0.05F), 0.4F);

        effect = effect.add(layerToggle(16, 1));
        effect = effect.add(colorRamp(16, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(22550)));
        effect = effect.add(pause(0.8F));
        // Two nested levels are closed and a sync is inserted. A delay of 0.8 follows before a new
        // group opens for the color pulse.
        effect = effect.end().end().sync().delay(0.8F).group();
        // The ramp on layer 16 alternates between 0.75 and 0 at offsets 1.2 and 1.6, and the last
        // fade-out at 81 is appended directly.
        effect = NodeBlend.blend(effect, colorRamp(16, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(22550)), 1.2F);
        effect = NodeBlend.blend(effect, colorRamp(16, 0.5F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(22550)), 1.6F);
        effect = effect.add(colorRamp(16, 0.5F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(22550)));
        effect = NodeUtil.combineNodes(effect, flashAction(4, 0, 0.75F, 0.0F, 0.05F));
        // These toggles pass 0, undoing the toggles at 75 and 68 in reverse order.
        effect = effect.add(layerToggle(16, 0));
        effect = effect.add(layerToggle(14, 0));
        effect = effect.end();
        effect = effect.group();
        effect = effect.end();

        // The chain is stored, parented to Director.root and registered before start(), and the
        // scene itself is returned.
        effectChain = effect;
        effectChain.setParent(Director.root);
        Director.register(effectChain);
        start();
        return this;
    }
}
