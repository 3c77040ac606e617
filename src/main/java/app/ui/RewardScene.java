/*
 * Abstract scene that plays a transformation sequence on a combatant. build() lowers and hides the
 * unit, runs a long colour, sound and sprite effect chain, and at time 3.0 calls runExitAnimation.
 * That step reconfigures the unit at the stored stage, raises its next models from below, adds a
 * glow, plays star effects and sounds, and refreshes chat. The first timeline is registered with
 * the director, while the second is played directly when its call node fires.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public abstract class RewardScene extends Scene {

   public final ActionQueue controller;
   public final Unit3 game;
   public final short stage;

   public RewardScene(ActionQueue controller, Unit3 game, short stage) {
      super(game);
      bindCombatant(game);
      this.game = game;
      this.controller = controller;
      this.stage = stage;
   }

   private void runExitAnimation(Vector3 position, int index, Tween tween) {
      // Reconfigures the unit from its own species, variant, level, style and owner, then writes
      // the stored stage into info and through setStage before refreshing and rebinding it.
      this.game.configure(this.game.getSpeciesId(), this.game.getVariant(), "", (byte)1, this.game.getLevel(), this.game.getStyle(), this.game.ownerId, Flag.NONE);
      this.game.applySprite(this.game.getSpriteId(), false);
      this.game.info.stage = this.stage;
      this.game.setStage(this.stage);
      this.game.refresh();
      bindCombatant(this.game);
      ActorBuilder builder = ActorBuilder.create().atTime(4.0F);
      QuadModel[] models = this.game.nextModels;
      builder.beginGroup();
      int count = models.length;

      QuadModel model;
      // Each next model starts 1.1 below the given position with black fog and is tweened up to
      // that position over 2.4.
      for(int i = 0; i < count; ++i) {
         model = models[i];
         ColorTint fog = model.fogAttr;
         if (fog != null) {
            fog.color.set(Color.BLACK);
         }
         model.translate(position.x, position.y - 1.1F, position.z);
         builder.add(NodeFactory.create(model, 4, 2.4F).toPosition(position.x, position.y, position.z));
      }

      // At time 1.0 the glow is added, the environment is tweened to 1.4, and the unit's change is
      // committed.
      builder.endGroup().atTime(1.0F).add(NodeFactory.call(this::showFlash)).add(NodeFactory.create(this.game.view.environment, 13, 1.0F).toValue(1.4F)).add(NodeFactory.call((step, stepTween) -> {
         this.game.commit();
      }));

      // The same next models then get a colour tween to clear over 0.8.
      for(int i = 0; i < count; ++i) {
         model = models[i];
         builder.add(NodeFactory.create(model, 10, 0.8F).toColor(new float[]{Color.CLEAR.r, Color.CLEAR.g, Color.CLEAR.b, Color.CLEAR.a}));
      }

      // Star particles and four sounds form one group, after which the builder moves on to time
      // 1.5.
      ActorBuilder starBuilder = builder.beginGroup().add(particleEffect("shiny_star_prebaked")).addEffect(soundEffect((byte)2, (short)1556, 1, 14, 0.0F, 0.9375F, audioChannel))
            .addEffect(soundEffect((byte)2, (short)1554, 1, 14, 700.0F, 0.859375F, audioChannel))
            .addEffect(soundEffect((byte)2, (short)1556, 1, 14, 0.0F, 0.9375F, audioChannel))
            .addEffect(soundEffect((byte)2, (short)1554, 1, 14, 700.0F, 0.859375F, audioChannel)).endGroup().atTime(1.5F);
      // The scale step plays sound 250 with the battle panning setting over 2.5; chat is then
      // refreshed for the world's side and selection only when a world exists.
      ActorUtil.applyScale((step, stepTween) -> {
         return SoundPlayer.play((short)250, 0.8F, ClientSettings.battlePanning, true);
      }, starBuilder, 2.5F).add(NodeFactory.call((step, stepTween) -> {
         if (GameClient.world != null) {
            GameClient.chat.refresh(GameClient.world.getSideId(), GameClient.world.selectedIndex);
         }
      }));
      // This builder is played directly instead of being registered like the build() timeline.
      builder.attachTo(Director.root);
      Director.play(builder);
   }

   private void showFlash(int index, Tween tween) {
      BitSortedList environment = this.game.view.environment;
      Color color = Color.valueOf("#FF9AA2");
      environment.add(new GlowEffect(GlowEffect.GLOW_TYPE, color, 0.0F));
   }

   @Override
   public final Scene build() {
      Vector3 center = this.game.body.translation;
      // A copy of the body translation, so the lowering tweens and the later exit animation keep
      // the starting point even if the body moves.
      Vector3 position = center.cpy();
      this.game.setAnimationSpeed(0.75F);
      ActorBuilder builder;
      timeline = builder = ActorBuilder.create();
      // The opening delay is the species sound length divided by 1000 plus 0.25, so a length of
      // 1500 waits 1.75 before the sprite sound.
      builder.beginSequence().delay(SoundPlayer.lengthOf(this.game.getSpeciesId()) / 1000.0F + 0.25F).add(Scene.spriteSound((short)1388, this.game.getSpriteId()));
      timeline.beginGroup();
      // With a pending change, the shared overlay is created on first use and stored on the
      // services before its mode is set to highlight.
      if (this.game.pendingChange != null) {
         GameServices services = GameServices.instance;
         SceneOverlay overlay;
         if ((overlay = services.overlay) == null) {
            overlay = new SceneOverlay(new OverlaySource(services));
            services.overlay = overlay;
         }
         overlay.mode = OverlayMode.HIGHLIGHT;
      }

      QuadModel[] models;
      int count = (models = this.game.models).length;

      // Each current model sinks 1.1 over 0.2, the same offset the exit animation starts its
      // models from.
      for(int i = 0; i < count; ++i) {
         QuadModel model = models[i];
         timeline.add(NodeFactory.create(model, 4, 0.2F).toPosition(position.x, position.y - 1.1F, position.z));
      }

      // Resets the pose and hides the unit's panel if the controller finds one; the panel is shown
      // again at the end of the chain.
      timeline.add(NodeFactory.call((step, tween) -> {
         this.game.setPose((byte)0);
         BattleUnitPanel panel;
         if ((panel = this.controller.findPanel(this.game)) != null) {
            panel.setVisible(false);
         }

      }));
      timeline.add(hudVisibility(18, true));
      timeline.add(NodeFactory.call((step, tween) -> {
         GameClient.chat.setBusy(true);
      }));
      timeline.endGroup();
      timeline.atTime(3.0F);
      // At 3.0 the exit animation is built and started from inside this timeline, using the copied
      // position.
      timeline.add(NodeFactory.call((step, tween) -> {
         this.runExitAnimation(position, step, tween);
      }));
      // Colour flash and tints on layers 14 and 16, then at 1.0 a camera pan, sounds and a fade,
      // then sprite 719 frames, repeated sounds and shakes, ending with reverse tints and a fade
      // out.
      NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(timeline.addEffect(colorFlash(4, 8470, 0.0F, 0.75F, 0.1F))
            .addEffect(layerTint(14, 0.1F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(8470))).addEffect(layerTint(16, 0.1F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(8470))).atTime(1.0F)
            .beginGroup().addEffect(soundEffect((byte)2, (short)1818, 0, 14, 0.0F, 0.9921875F, audioChannel)).addEffect(cameraPan(0, 0, 0.0F, 800.0F))
            .addEffect(soundEffect((byte)2, (short)1376, 0, 14, 833.3333F, 0.0F, audioChannel)).addEffect(screenFade(1, 0.6F)).endGroup().beginGroup()
            .addEffect(colorFlash(2, 31, 0.0F, 0.5F, 0.075F)).addEffect(layerTint(16, 1.25F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(31))).addEffect(layerToggle(16, 1)).add(loadSprite(719))
            .addEffect(spriteFrame(-1, 719, 0, 11, 8, 0.25F)), spriteFrame(-1, 719, 2, 11, 8, 0.5F), 0.2F)
            .addEffect(soundEffect((byte)2, (short)1561, 1, 14, 0.0F, 0.9921875F, audioChannel))
            .addEffect(soundEffect((byte)2, (short)1907, 2, 14, 0.0F, 0.9921875F, audioChannel))
            .addEffect(soundEffect((byte)2, (short)1907, 1, 14, 1333.3334F, 0.9921875F, audioChannel))
            .addEffect(soundEffect((byte)2, (short)1907, 3, 14, 2600.0F, 0.9921875F, audioChannel)), spriteFrame(-1, 719, 1, 11, 8, 0.0F), 1.4F)
            .addEffect(screenShake(16, 2, 23, 0.0F, 0.064F, 0.100097656F, -0.100097656F)), spriteFrame(-1, 719, 2, 11, 8, 0.5F), 1.6F),
            spriteFrame(-1, 719, 0, 11, 8, 0.0F), 2.6F).addEffect(spriteFrame(-1, 719, 3, 11, 8, 0.5F)), spriteFrame(-1, 719, 1, 11, 8, 0.25F))
            .addEffect(colorFlash(2, 31, 0.5F, 0.0F, 0.075F)).addEffect(layerTint(16, 0.75F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(31))),
            screenShake(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F)).addEffect(fadeOut(0.4F)).endGroup();
      timeline.add(NodeFactory.call((step, tween) -> {
         BattleUnitPanel panel;
         if ((panel = this.controller.findPanel(this.game)) != null) {
            panel.setVisible(true);
         }

      }));
      timeline.add(hudVisibility(18, false));
      timeline.addEffect(fadeOut(0.4F));
      timeline.endGroup();
      timeline.attachTo(Director.root);
      Director.register(timeline);
      finishBuild();
      return this;
   }

   @Override
   public final boolean handleBack(boolean pressed) {
      return false;
   }
}
