/*
 * Intro cutscene that builds one timeline of sprites, sounds, camera pans, shakes and fades, then
 * hands it to the shared director.
 */
package app.ui;

public final class IntroScene6 extends Scene {

    public IntroScene6(Unit3 gameClient) {
        super(gameClient);
    }

    @Override
    public final Scene build() {
        // The chain runs in three beats: a first group loads sprites 637 and 638 and animates them
        // with sounds, camera pans and a fade; sequences at 1.0 and 2.0 each replay the same sound
        // pair with layer 16 toggled on and a screen shake; the tail switches layer 16 back off
        // and fades out over 0.4.
        ActorBuilder builder = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(ChainHelper.createChain(0.6F).add(loadSprite(637)).add(loadSprite(638))
                .addEffect(soundEffect((byte) 2, (short) 1407, 1, 16, 0.0F, 0.9375F, audioChannel))
                .addEffect(soundEffect((byte) 2, (short) 1376, 1, 16, 1000.0F, 0.0F, audioChannel)).addEffect(cameraPan(1, 0, 0.0F, 480.0F))
                .addEffect(cameraPan(1, 1, 640.0F, 320.0F)).addEffect(spriteRotate(637, 0, 9, 11, 0.5F, 360.0F)).addEffect(spriteFrame(-1, 637, 2, 11, 8, 0.5F))
                .addEffect(spriteFrame(-1, 638, 0, 11, 8, 0.5F)).addEffect(spriteFrame(-1, 638, 1, 11, 8, 0.5F)), spriteFrame(-1, 638, 2, 11, 8, 0.5F), 0.3F)
                .addEffect(screenFade(1, 0.5F)).endGroup().endGroup().beginSequence().atTime(1.0F).beginGroup()
                .addEffect(soundEffect((byte) 2, (short) 1424, 2, 16, 0.0F, 0.9375F, audioChannel))
                .addEffect(soundEffect((byte) 2, (short) 1475, 1, 16, 166.66667F, 0.9375F, audioChannel)).addEffect(layerToggle(16, 1))
                .addEffect(screenShake(16, 2, 4, 0.0F, 0.048F, 0.30004883F, -0.30004883F)).addEffect(spriteRotate(637, 1, 9, 11, 0.5F, 360.0F))
                .addEffect(spriteFrame(-1, 637, 3, 11, 8, 0.5F)).addEffect(spriteFrame(-1, 638, 0, 11, 8, 0.5F)).addEffect(spriteFrame(-1, 638, 1, 11, 8, 0.5F)),
                spriteFrame(-1, 638, 2, 11, 8, 0.5F), 1.3F).addEffect(screenFade(1, 0.5F)).endGroup().endGroup().beginSequence().atTime(2.0F).beginGroup()
                .addEffect(soundEffect((byte) 2, (short) 1424, 2, 16, 0.0F, 0.9375F, audioChannel))
                .addEffect(soundEffect((byte) 2, (short) 1475, 1, 16, 166.66667F, 0.9375F, audioChannel)).addEffect(layerToggle(16, 1)),
                screenShake(16, 2, 4, 0.0F, 0.048F, 0.30004883F, -0.30004883F)).addEffect(layerToggle(16, 0)).addEffect(fadeOut(0.4F)).endGroup().beginGroup().endGroup();
        // The builder is stored as the timeline before it is attached and registered, so the
        // scene's field and the registered timeline are the same object.
        timeline = builder;
        builder.attachTo(Director.root);
        Director.register(timeline);
        finishBuild();
        return this;
    }
}
