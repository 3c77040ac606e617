/*
 * Scene that builds one long fixed actor graph around slot target 588, with fades, pulses, waves,
 * images, nine frames, particles, tints and an overlay, then, in the same order as the other
 * layouts, adds the root to the director's manager, makes it the current scene and finishes setup.
 */
package app.ui;

public final class ScreenLayoutC extends Scene {
    public ScreenLayoutC(Unit3 unit3) {
        super(unit3);
    }

    @Override
    public final Scene build() {
        // Toggles 14 and 16 are attached true near the start and false near the end, and light
        // pulses 0 and 1 false early and true late, so each switch set inside the sequence is
        // reversed before the closing overlay.
        this.root = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create().begin().add(fade(0, 0.25f)).attach(timeline(30)).add(image((byte) 2, (short) 1736, 2, 14, 0.0f, 0.234375f, this.images)).add(bar(2, 1, 1280.0f, 160.0f)).add(image((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, this.images)).attach(lightPulse(2, true)), pulse(4, 0, 0.0f, 0.8125f, 0.025f)).add(pulse(3, 0, 0.8125f, 0.0f, 0.05f)).add(wave(4, 36, 0, 1.92f)).attach(lightPulse(0, false)).attach(lightPulse(1, false)).attach(toggle(14, true)).attach(toggle(16, true)).add(image((byte) 2, (short) 1849, 1, 16, 0.0f, 0.546875f, this.images)).add(image((byte) 2, (short) 1819, 1, 16, 0.0f, 0.9375f, this.images)).add(image((byte) 2, (short) 1376, 1, 16, 1083.3334f, 0.0f, this.images)).add(image((byte) 2, (short) 1424, 1, 16, 500.0f, 0.9921875f, this.images)).add(image((byte) 2, (short) 1424, 1, 16, 750.0f, 0.234375f, this.images)).attach(slotTarget(588)).add(marker(14, 3)).add(frame(-1, 588, 1, 9, 11, 0.5f)).add(frame(-1, 588, 2, 9, 11, 0.5f)).add(frame(-1, 588, 0, 9, 8, 0.5f)).add(frame(-1, 588, 3, 9, 8, 0.5f)).add(frame(-1, 588, 4, 9, 8, 0.5f)).add(frame(-1, 588, 5, 9, 8, 0.5f)).add(frame(-1, 588, 7, 9, 8, 0.5f)), frame(-1, 588, 8, 9, 8, 0.5f), 0.12f).add(fade(1, 0.25f)).add(sprite(16, 1)).add(tint(16, 0.75f, 0.0f, 0.75f, FixedPointUtil.colorFromRgb15(30))).add(particles(16, 2, 8, 0.016f, 0.032f, 0.30004883f, 0.0f)), frame(-1, 588, 6, 11, 8, 0.5f)), pulse(3, 0, 0.0f, 0.8125f, 0.05f)).add(marker(14, 4)).add(sprite(16, 0)).add(tint(16, 0.75f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(30))).attach(toggle(14, false)).attach(toggle(16, false)).add(pulse(2, 0, 0.8125f, 0.0f, 0.025f)).attach(lightPulse(0, true)).attach(lightPulse(1, true)).add(overlay(0.25f)).end().begin().end();
        this.root.addTo(Director.manager);
        Director.setScene(this.root);
        finishSetup();
        return this;
    }
}
