/*
 * Represents a trainer as a battle unit. Its category, subtype, sprite id and label come either
 * straight from constructor arguments or from a TrainerDatabase record, which falls back to the
 * default record. onDrag builds the one front-view quad held in actors, using an animated
 * SceneRenderer for some categories and a shared SpriteFrame otherwise. onCellChanged fills
 * spriteFrames and frameHandle for the back view, and onEvent later swaps frameHandle for a
 * GridLayoutPanel built from those same frames, so onCellChanged must run first. render draws
 * whichever of the two is set, and dispose frees the model, textures, listener registration and
 * renderer built along the way. The text and number getters map category and subtype to string
 * ids, message ids and short values, with fallbacks to the superclass or to GameMode tables.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrainerActor extends Unit {

   /**
    * Selects the string range in getClassName and which pack file and special cases onDrag,
    * onCellChanged, getDamage and getSpeed use.
    */
   public final byte     category;
   /**
    * Holds the database key from the second constructor; the first constructor sets it to -1.
    */
   public final short    subId;
   public final byte     subtype;
   /**
    * Index into the sprite pack files. onDrag multiplies it by 8 or 5 to find an entry group.
    */
   public final int      spriteId;
   public final String   label;
   /**
    * Set by onEvent and drawn by render once frameHandle has been cleared.
    */
   public GridLayoutPanel  animator;
   public FrameHandle frameHandle;
   /**
    * Rebuilt on every onDrag call and holds exactly one quad, which getWaypoints returns.
    */
   public ArrayList actors;
   /**
    * Back-view frames built by onCellChanged. render and onEvent read them, and element 0 carries
    * the on-screen position.
    */
   public Sprite[]                spriteFrames     = null;
   /**
    * Owns the atlas built in the category 2, subtype 37 branch of onCellChanged and is disposed in
    * dispose.
    */
   public SceneRenderer            model      = null;
   /**
    * Per-frame textures from the category 3 back-sprite branch. They are owned here and disposed
    * in dispose.
    */
   public ArrayList               textures     = null;
   /**
    * Holds the SpriteFrame this actor listens to, so that dispose can remove the listener again.
    */
   public SpriteFrame         sharedSprite       = null;
   /**
    * Animated front renderer from onDrag. It stays null when the category has no pack-file path or
    * the track has no frames.
    */
   public SceneRenderer                   sprite       = null;
   /**
    * Set by onDeath. getWaypoints reads it to decide whether category 3, sprite 65 shows its quad.
    */
   public boolean                         finished = false;

   /**
    * Builds a trainer from raw values. The label is looked up as string var5, and subId is -1
    * because no database record is involved.
    */
   public TrainerActor(byte var1, byte var2, byte var3, byte var4, int var5, byte var6) {
      super(var1, var6);
      this.category = var2;
      this.subId = -1;
      this.subtype = var3;
      this.spriteId = AnimationLoader.toUnsignedByte(var4);
      this.label = Strings4.text(var5);
   }

   /**
    * Builds a trainer from the database entry (var2, var4). When that pair is missing, the default
    * record supplies subtype, sprite id and label, so those fields are never left unset.
    */
   public TrainerActor(byte var1, byte var2, byte var3, short var4) {
      super(var1, var3);
      this.category = var2;
      this.subId = var4;
      TrainerRecord var5;
      if ((var5 = TrainerDatabase.getInstance().find(var2, var4)) == null) {
         var5 = TrainerDatabase.getInstance().getDefault();
      }

      this.subtype = var5.getKind();
      this.spriteId = AnimationLoader.toUnsignedByte(var5.getId());
      this.label = var5.getName();
   }

   public final String getClassName() {
      // Category 10 uses string 190000 + subtype, for example subtype 5 gives 190005. Other
      // categories get 120 ids each, so category 3 with subtype 63 gives 190000 + 360 + 63 =
      // 190423.
      return this.category == 10 ? Strings4.text(this.subtype + 190000) : Strings4.text((this.category * 120 + 190000) + this.subtype);
   }

   public final String getTrainerName() {
      // Category 0 with subtype 81, 89 or 90, and category 3 with subtype 63, show the category's
      // section text in place of the label.
      return this.category == 0 && (this.subtype == 81 || this.subtype == 89 || this.subtype == 90) ? Strings4.section(this.category) : (this.category == 3 && this.subtype == 63 ? Strings4.section(this.category) : this.label);
   }

   @Override
   public final void onDrag(float var1, float var2) {
      // A fresh list on every call drops any quad built earlier.
      this.actors = new ArrayList();
      QuadModel var3 = null;
      TrainerSpriteSet var6;
      // Battle sprites are only built when the trainer has no custom sprite registered
      if (!((var6 = (TrainerSpriteSet) AnimationLoader.INSTANCE.entries.get(this.category)) == null ? false : var6.customSprites.containsKey(this.spriteId))) {
         // This sprite group packs eight entries per sprite. For spriteId 37 the base is 296, so
         // palette 297, layout 298, tracks 299 and 301, frame set 300 and profile 303.
         if (this.category == 2 && (this.spriteId == 37 || this.spriteId == 38 || this.spriteId == 40)) {
            PackFile var4 = new PackFile(GameClient.loginState.romBaseA.manager.getEntry("/a/0/7/2"));
            FrameLayout var5 = new FrameLayout(var4.readEntry(this.spriteId * 8 + 2), false);
            this.sprite = new SceneRenderer(
                    new ProfileKey(var4.readEntry(this.spriteId * 8 + 7)),
                    new PaletteBank(var4.readEntry(this.spriteId * 8 + 1), true),
                    var5,
                    new TrackLoader(var4.readEntry(this.spriteId * 8 + 3), true),
                    new FrameSet(var4.readEntry(this.spriteId * 8 + 4)),
                    new TrackLoader(var4.readEntry(this.spriteId * 8 + 5), false));
         } else if (this.category == 3) {
            // Five entries per sprite. For spriteId 10 these are palette 50, profile 51, layout 52
            // and track 53.
            PackFile var7 = new PackFile(GameClient.loginState.romBaseB.manager.getEntry("/poketool/trgra/trfgra.narc"));
            TrackLoader var10;
            SceneRenderer var8;
            // The renderer is only built when track sequence 1 has at least one frame. Otherwise
            // sprite becomes null and the shared-sprite path below is used instead.
            if ((var10 = new TrackLoader(var7.readEntry(this.spriteId * 5 + 3), false)).countFrames(1) >= 1) {
               var8 = new SceneRenderer(
                       new ProfileKey(var7.readEntry(this.spriteId * 5 + 1)),
                       new PaletteBank(var7.readEntry(this.spriteId * 5), true),
                       new FrameLayout(var7.readEntry(this.spriteId * 5 + 2), false),
                       null,
                       null,
                       var10);
               // Gives the animated renderer a fixed 80 by 80 drawing buffer.
               var8.bufferWidth = 80;
               var8.bufferHeight = 80;
            } else {
               var8 = null;
            }

            this.sprite = var8;
         } else if (this.category == 4) {
            // Uses the same five-entries-per-sprite layout and frame check as category 3, but
            // reads a different pack.
            PackFile var9 = new PackFile(GameClient.loginState.romBaseC.manager.getEntry("/a/0/5/8"));
            TrackLoader var11;
            SceneRenderer var18;
            if ((var11 = new TrackLoader(var9.readEntry(this.spriteId * 5 + 3), false)).countFrames(1) >= 1) {
               var18 = new SceneRenderer(
                       new ProfileKey(var9.readEntry(this.spriteId * 5 + 1)),
                       new PaletteBank(var9.readEntry(this.spriteId * 5), true),
                       new FrameLayout(var9.readEntry(this.spriteId * 5 + 2), false),
                       null,
                       null,
                       var11);
               var18.bufferWidth = 80;
               var18.bufferHeight = 80;
            } else {
               var18 = null;
            }

            this.sprite = var18;
         }

         // Sets up playback of sequence 1 without looping, then takes the first prepared frame as
         // the quad's texture region so the quad matches that frame's size.
         if (this.sprite != null) {
            this.sprite.sequenceIndex = 1;
            this.sprite.loop = false;
            this.sprite.clockRunning = true;
            this.sprite.rendered = false;
            this.sprite.autoAdvance = true;
            this.sprite.autoAdvance = false;
            Frame firstSprite = this.sprite.prepareBuffer();
            var3 = new QuadModel(firstSprite.regionWidth, firstSprite.regionHeight, firstSprite, true);
            var3.setTranslation(Director.origin);
            // The animated quad sits at y 0.025, while the static fallback below sits at -0.025.
            // Both are offset 0.25 to the right of var2.
            var3.translation.set(var2 + 0.25F, 0.025F, 0.0F);
         }
      }

      // The lookup order is the custom sprite, then the default sprite for spriteId, then
      // SpriteFrame.blankFrame. This actor registers as a listener, and dispose removes it.
      if (var3 == null) {
         TrainerSpriteSet var12;
         SpriteFrame var13;
         if ((var12 = (TrainerSpriteSet) AnimationLoader.INSTANCE.entries.get(this.category)) == null) {
            var13 = SpriteFrame.blankFrame;
         } else {
            SpriteFrame var14;
            if ((var14 = (SpriteFrame) var12.customSprites.get(this.spriteId)) == null) {
               var14 = (SpriteFrame) var12.defaultSprites.get(this.spriteId);
            }

            if (var14 == null) {
               var13 = SpriteFrame.blankFrame;
            } else {
               var13 = var14;
            }
         }

         this.sharedSprite = var13;
         // Registers before the quad is built. dispose depends on sharedSprite being set to remove
         // this listener.
         var13.addListener(this);
         Frame var16 = new Frame(this.sharedSprite.getTexture());
         var3 = new QuadModel(var16.regionWidth, var16.regionHeight, var16, true);
         var3.setTranslation(Director.origin);
         var3.translation.set(var2 + 0.25F, -0.025F, 0.0F);
      }

      // Exactly one of the two paths above has produced a quad, so this adds exactly one non-null
      // element.
      this.actors.add(var3);
   }

   @Override
   public final void onDeath() {
      // Restarts sequence 1 from its start, with autoAdvance on, so the renderer plays through the
      // sequence once it is running.
      if (sprite != null) {
         sprite.sequenceIndex = 1;
         sprite.loop = false;
         sprite.clockRunning = true;
         sprite.rendered = false;
         sprite.autoAdvance = true;
      }
      // From here on, getWaypoints returns the actor list even for category 3, sprite 65.
      this.finished = true;
   }

   @Override
   public final void reset() {
      if (this.sprite != null) {
         // Takes the renderer out of the shared renderer without disposing it; dispose handles
         // that.
         ClientContext.renderer.remove(this.sprite);
      }

   }

   @Override
   public final void onCellChanged(int var1, int var2) {
      // Records whether a special back sprite was built. When none was, the generic loader at the
      // end supplies spriteFrames.
      boolean var13 = false;
      // Checks subtype, not spriteId. The fixed entries 25 to 31 of this pack hold one specific
      // animated back sprite.
      if (this.category == 2 && this.subtype == 37) {
         PackFile var14 = new PackFile(GameClient.loginState.romBaseA.manager.getEntry("/a/0/6/4"));
         FrameLayout var3 = new FrameLayout(var14.readEntry(26), false);
         ProfileKey var4 = new ProfileKey(var14.readEntry(31));
         PaletteBank var5 = new PaletteBank(var14.readEntry(25), true);
         TrackLoader var6 = new TrackLoader(var14.readEntry(27), true);
         FrameSet var7 = new FrameSet(var14.readEntry(28));
         TrackLoader var8 = new TrackLoader(var14.readEntry(29), false);

         short var20 = var3.frames.count;
         for (int var9 = 0; var9 < var20; ++var9) {
            Vector2 var10 = new Vector2();
            Vector2 var11 = new Vector2();
            var3.measure(var9, var10, var11);
            // Layout frames 9 to 13 are measured at a fixed 48 by 48 with their origin at the
            // centre, 24 by 24, whatever the layout reports.
            if (var9 >= 9 && var9 <= 13) {
               var10.x = 48.0F;
               var10.y = 48.0F;
               var11.x = 24.0F;
               var11.y = 24.0F;
            }

            Pixmap var12 = new Pixmap((int) var10.x, (int) var10.y, Pixmap.Format.RGBA8888);
            var3.draw(var9, var5, var4, var12, var11, null);
            var3.release();
            var12.dispose();
         }

         SceneRenderer var15;
         // The renderer is kept in model so that dispose can free it and the atlas it caches.
         this.model = var15 = new SceneRenderer(var4, var5, var3, var6, var7, var8);
         int sequence = 1;
         TextureStore atlas;
         // The atlas is cached on the renderer, so it is only packed when atlasTexture is still
         // null.
         if ((atlas = var15.atlasTexture) == null) {
            // Render each step of the sequence into its own cell and pack all cells into one atlas
            PackRequest packer = new PackRequest(1024, 1024, Pixmap.Format.RGBA8888, 2, true);
            // Each cell samples the sequence 6 frames further on, because frame is floor(tick *
            // 0.6) and tick grows by 10. A 20-frame sequence gives cells at frames 0, 6, 12 and
            // 18, then tick 40 gives 24, which ends the loop.
            int step = 10;
            int tick = 0;
            int frameCount = var15.primary.countFrames(sequence);
            int packed = 0;
            while (true) {
               int frame;
               // Once past the last frame, it frees the atlas source, makes one texture with
               // nearest filtering from everything packed, and disposes the packer.
               if ((frame = (int) Math.floor(tick * 0.6F)) >= frameCount) {
                  var15.atlasSource.release();
                  TextureFilter filter = TextureFilter.Nearest;
                  var15.atlasTexture = packer.createTexture(filter, filter);
                  packer.dispose();
                  atlas = var15.atlasTexture;
                  break;
               }

               // Each cell is a 192 by 128 canvas with its drawing origin at (96, 112), near the
               // bottom centre.
               Pixmap var16 = new Pixmap(192, 128, Pixmap.Format.RGBA8888);
               TrackLoader track = var15.primary;
               Vector2 origin = new Vector2(96.0F, 112.0F);
               BreakTarget table;
               // If the track has no range for this sequence, the cell stays blank but is still
               // packed, so the cell count is unchanged.
               if (sequence < (table = track.track).rangeCount) {
                  SpriteRange current = table.ranges[sequence];
                  ProgressData[] steps = current.frames;
                  int cellOffset = 0;
                  short previousCell = -1;
                  short index = 0;
                  // Walks the steps, subtracting each duration until the frame falls inside one.
                  // cellOffset adds up the durations of consecutive steps sharing a cell and is
                  // reset when the cell changes. With durations 4 and 4 on one cell and frame 6,
                  // the first step leaves frame 2 and offset 4, so rendering uses offset 6. A
                  // frame past every step draws nothing.
                  while (index < current.frameCount) {
                     ProgressData entry = steps[index];
                     short duration = entry.level;
                     short cellIndex;
                     if ((cellIndex = entry.inventory.startX) != previousCell) {
                        cellOffset = 0;
                     }

                     if (frame < duration) {
                        track.renderLinkedParts(index, cellOffset + frame, var15.layout, var15.fallback, var15.atlasSource, var15.resources, var15.context, var16, origin);
                        break;
                     }

                     frame -= duration;
                     cellOffset += duration;
                     index++;
                     previousCell = cellIndex;
                  }
               }

               // Regions are named "0", "1" and so on in packing order.
               packer.addRegion(Integer.toString(packed++), var16);
               var16.dispose();
               tick += step;
            }
         }

         ActorList var17;
         // One Sprite is made per packed atlas region, in queue order.
         this.spriteFrames = new Sprite[(var17 = atlas.queue).size];

         for (int var19 = 0; var19 < var17.size; ++var19) {
            this.spriteFrames[var19] = new Sprite((Frame) var17.get(var19));
         }

         this.frameHandle = new FrameHandle(this.spriteFrames[0]);
         // The first frame is placed at x var1 + 296, y 32. The same position is used in every
         // branch.
         this.spriteFrames[0].x = var1 + 296;
         this.spriteFrames[0].y = 32;
         var13 = true;
      } else if (this.category == 3) {
         // Maps subtype 63 to back sprite 2 and subtypes 90 to 96 to 3 to 9. Any other subtype
         // stays -1 and falls through to the generic sprites.
         int var21 = -1;
         if (this.subtype != 63) {
            switch (this.subtype) {
               case 90:
                  var21 = 3;
                  break;
               case 91:
                  var21 = 4;
                  break;
               case 92:
                  var21 = 5;
                  break;
               case 93:
                  var21 = 6;
                  break;
               case 94:
                  var21 = 7;
                  break;
               case 95:
                  var21 = 8;
                  break;
               case 96:
                  var21 = 9;
                  break;
               default:
                  break;
            }
         } else {
            var21 = 2;
         }

         if (var21 > -1) {
            PackFile var14 = new PackFile(
                    GameClient.loginState.romBaseB.manager.getEntry("/poketool/trgra/trbgra.narc"));
            // Five entries per back sprite. For var21 = 3 these are palette 15, profile 16 and
            // layout 17.
            FrameLayout var3 = new FrameLayout(var14.readEntry(var21 * 5 + 2), false);
            ProfileKey var4 = new ProfileKey(var14.readEntry(var21 * 5 + 1));
            PaletteBank var5 = new PaletteBank(var14.readEntry(var21 * 5 + 0), false);
            new TrackLoader(var14.readEntry(var21 * 5 + 3), false);
            ArrayList var22 = new ArrayList();

            short var23 = var3.frames.count;
            // Each layout frame becomes its own texture of the measured size, and the pixmap is
            // freed once uploaded.
            for (int var7 = 0; var7 < var23; ++var7) {
               Vector2 var8;
               Vector2 var9;
               var3.measure(var7, var8 = new Vector2(), var9 = new Vector2());
               Pixmap var10 = new Pixmap((int) var8.x, (int) var8.y, Pixmap.Format.RGBA8888);
               var3.draw(var7, var5, var4, var10, var9, null);
               var3.release();
               var22.add(new Texture(var10));
               var10.dispose();
            }

            // The textures are kept so that dispose can release them; the sprites only reference
            // them.
            this.textures = var22;
            this.spriteFrames = new Sprite[var22.size()];

            for (int var15 = 0; var15 < this.textures.size(); ++var15) {
               this.spriteFrames[var15] = new Sprite((Texture) this.textures.get(var15));
            }

            this.frameHandle = new FrameHandle(this.spriteFrames[0]);
            this.spriteFrames[0].x = var1 + 296;
            this.spriteFrames[0].y = 32;
            var13 = true;
         }
      }

      // Falls back to the loader's sprites for a default ItemStats when neither special branch
      // applied.
      if (!var13) {
         DataLoader var24 = GameClient.dataLoader;
         SlotState var25 = new SlotState();
         Sprite[] var26 = this.spriteFrames = var24.loadSprites(new ItemStats((byte) 0, var25));
         Sprite var27 = var26[0];
         this.frameHandle = new FrameHandle(var27);
         var27.x = var1 + 296;
         var27.y = 32;
      }

   }

   @Override
   public final List getWaypoints() {
      // A category 3 trainer with sprite 65 stays hidden, returning an empty list, until onDeath
      // has set finished.
      return this.category == 3 && this.spriteId == 65 && !this.finished
              ? Collections.emptyList()
              : this.actors;
   }

   @Override
   public final GameMode getProfile() {
      return GameMode.TRAINER;
   }

   @Override
   public final String describeFor(BattleState var1) {
      // Inverse battles return entry 200490, a blank line and string 200491. RED_BOSS battles
      // return entry 200506 and message 200507 filled with targetIndex. All other battle types
      // return an empty string.
      if (var1.battleType == BattleType.INVERSE_TYPINGS) {
         return TextBuilder.appendEntry(200490, new StringBuilder(), "\n\n").append(Strings4.text(200491)).toString();
      } else {
         return var1.battleType == BattleType.RED_BOSS
                 ? TextBuilder.appendEntry(200506, new StringBuilder(), "\n\n").append(Strings4.format(200507, String.valueOf(var1.targetIndex))).toString()
                 : "";
      }
   }

   @Override
   public final String getName() {
      // Fills message 7 of group 15 with the class name and trainer name.
      return Strings4.format((byte) 2, Category2.MESSAGES, 15, 7, new String[]{this.getClassName(), this.getTrainerName()});
   }

   @Override
   public final String buildSummary(BattleState var1) {
      ArrayList var2;
      (var2 = new ArrayList()).add(this.getClassName());
      var2.add(this.getTrainerName());
      int var3 = 0;

      // Adds one name per slot and an empty string for empty or dead slots, so each argument
      // position matches its slot.
      for (byte var5 = 0; var5 < var1.getSlotCount(this.team); ++var5) {
         Unit3 var4;
         if ((var4 = var1.getSlot(this.team, var5)) != null && !var4.state.isDead()) {
            ++var3;
            var2.add(var4.getName());
         } else {
            var2.add("");
         }
      }

      // Returns an empty string when no living unit is left.
      if (var3 < 1) {
         return "";
      } else {
         // The message id grows with the living count, so 2 living units pick message 15. When the
         // ruleset counts more than 3 for this team, message 5022 is used with only the class and
         // trainer name.
         int var8 = 13 + var3;
         if (var1.ruleset.count(this.team) > 3) {
            var8 = 5022;
            var2.clear();
            var2.add(this.getClassName());
            var2.add(this.getTrainerName());
         }

         return Strings4.format((byte) 2, Category2.MESSAGES, 15, var8, (String[]) var2.toArray(new String[0]));
      }
   }

   @Override
   public final FrameHandle getController() {
      return this.frameHandle;
   }

   @Override
   public final String getSubtitle() {
      return Strings4.lookup(Category2.MESSAGES, 15, 76);
   }

   @Override
   public final boolean applyOrder(ActionQueue var1, boolean var2, String var3, byte var4, Variant[] var5, int var6) {
      // When var2 is false, announces the trainer with message 44 before delegating. The result is
      // true if that announcement happened or if the superclass reported true.
      boolean var7 = !var2;
      if (!var2) {
         var1.addMessage(Strings4.format((byte) 2, Category2.MESSAGES, 15, 44, new String[]{this.getClassName(), this.getTrainerName()}));
      }

      var7 |= super.applyOrder(var1, var2, var3, var4, var5, var6);
      // A positive var6 adds message 58, which names var3 and the number var6.
      if (!var2 && var6 > 0) {
         var1.addMessage(Strings4.format((byte) 2, Category2.MESSAGES, 15, 58, new String[]{var3, var6 + ""}));
      }

      return var7;
   }

   @Override
   public final String getKind() {
      return this.getClassName() + " " + this.getTrainerName();
   }

   @Override
   public final String getLabel() {
      return this.getTrainerName();
   }

   @Override
   public final String describeSlot(byte var1) {
      return this.getTrainerName();
   }

   public final short getSubId() {
      return this.subId;
   }

   @Override
   public final byte getDefault() {
      // Category 4, subtype 109 reports 2; every other trainer reports its own category.
      return this.category == 4 && this.subtype == 109 ? (byte) 2 : this.category;
   }

   @Override
   public final short getDamage() {
      // Maps category and subtype to a fixed value, for example category 2, subtype 38 gives 1133.
      // A subtype not listed, and any category above 4, falls back to super.getDamage(). In
      // category 1 only subtypes 3, 9, 11, 13, 31, 32, 38, 49, 50 and 53 have their own values.
      short var1 = -1;
      switch (this.category) {
         case 0:
            switch (this.subtype) {
               case 23:
               case 24:
               case 84:
               case 87:
                  var1 = 296;
                  break;
               case 30:
               case 90:
                  var1 = 299;
                  break;
               default:
                  var1 = super.getDamage();
            }
            break;
         case 1:
            switch (this.subtype) {
               case 3:
               case 9:
               case 11:
               case 49:
                  var1 = 475;
                  break;
               case 4:
               case 5:
               case 6:
               case 7:
               case 8:
               case 10:
               case 12:
               case 14:
               case 15:
               case 16:
               case 17:
               case 18:
               case 19:
               case 20:
               case 21:
               case 22:
               case 23:
               case 24:
               case 25:
               case 26:
               case 27:
               case 28:
               case 29:
               case 30:
               case 33:
               case 34:
               case 35:
               case 36:
               case 37:
               case 39:
               case 40:
               case 41:
               case 42:
               case 43:
               case 44:
               case 45:
               case 46:
               case 47:
               case 48:
               case 51:
               case 52:
               default:
                  var1 = super.getDamage();
                  break;
               case 13:
               case 53:
                  var1 = 483;
                  break;
               case 31:
                  var1 = 482;
                  break;
               case 32:
                  var1 = 477;
                  break;
               case 38:
                  var1 = 478;
                  break;
               case 50:
                  var1 = 481;
            }
            break;
         case 2:
            switch (this.subtype) {
               case 10:
               case 11:
               case 12:
               case 19:
               case 20:
               case 21:
               case 22:
               case 23:
               case 54:
               case 55:
               case 56:
                  var1 = 1132;
                  break;
               case 37:
               case 38:
                  var1 = 1133;
                  break;
               case 39:
               case 77:
                  var1 = 1134;
                  break;
               case 40:
               case 47:
                  var1 = 1137;
                  break;
               case 78:
               case 79:
               case 80:
               case 81:
                  var1 = 1135;
                  break;
               case 82:
                  var1 = 1139;
                  break;
               case 89:
                  var1 = 1136;
                  break;
               case 100:
                  var1 = 1145;
                  break;
               case 101:
                  var1 = 1138;
                  break;
               default:
                  var1 = super.getDamage();
            }
            break;
         case 3:
            switch (this.subtype) {
               case 62:
               case 64:
               case 74:
               case 75:
               case 76:
               case 77:
               case 78:
               case 79:
                  var1 = 1117;
                  break;
               case 63:
                  var1 = 1124;
                  break;
               case 65:
               case 66:
               case 67:
               case 68:
                  var1 = 1136;
                  break;
               case 69:
                  var1 = 1122;
                  break;
               case 72:
               case 87:
               case 88:
                  var1 = 1134;
                  break;
               case 73:
               case 89:
                  var1 = 1123;
                  break;
               case 86:
                  var1 = 1120;
                  break;
               case 97:
               case 99:
               case 100:
               case 101:
               case 102:
                  var1 = 1202;
                  break;
               default:
                  var1 = super.getDamage();
            }
            break;
         case 4:
            switch (this.subtype) {
               case 23:
               case 119:
                  var1 = 1119;
                  break;
               case 55:
               case 62:
               case 114:
               case 116:
               case 117:
               case 118:
               case 124:
                  var1 = 1120;
                  break;
               case 66:
               case 67:
               case 70:
               case 72:
               case 73:
               case 74:
               case 75:
               case 76:
               case 87:
               case 88:
               case 89:
               case 98:
               case 103:
               case 104:
               case 105:
               case 106:
               case 107:
               case 108:
               case 110:
               case 112:
                  var1 = 1118;
                  break;
               case 86:
                  var1 = 1124;
                  break;
               case 97:
               case 99:
               case 100:
               case 101:
               case 102:
                  var1 = 1147;
                  break;
               case 109:
                  var1 = 1165;
                  break;
               default:
                  var1 = super.getDamage();
            }
            break;
         default:
            var1 = super.getDamage();
      }

      return var1;
   }

   @Override
   public final byte getDefaultSlot() {
      // Category 4, subtype 109 is pinned to slot 2; all others use the client setting.
      return this.category == 4 && this.subtype == 109 ? (byte) 2 : GameClient.settings.defaultSlot;
   }

   @Override
   public final short getSpeed() {
      // -1 marks that no specific value was found. For example category 3, subtype 63 gives 1128.
      short var1 = -1;
      switch (this.category) {
         case 0:
            switch (this.subtype) {
               case 23:
               case 24:
               case 30:
               case 84:
               case 87:
               case 90:
                  var1 = 312;
                  break;
               default:
                  break;
            }
            break;
         case 1:
            switch (this.subtype) {
               case 3:
               case 9:
               case 11:
               case 13:
               case 49:
               case 53:
                  var1 = 424;
                  break;
               case 31:
               case 38:
                  var1 = 355;
                  break;
               case 32:
                  var1 = 354;
                  break;
               default:
                  break;
            }
            break;
         case 2:
            switch (this.subtype) {
               case 10:
               case 11:
               case 12:
               case 19:
               case 20:
               case 21:
               case 22:
               case 23:
               case 54:
               case 55:
               case 56:
                  var1 = 1150;
                  break;
               case 39:
                  var1 = 1151;
                  break;
               case 47:
               case 77:
               case 82:
                  var1 = 1151;
                  break;
               case 78:
               case 79:
               case 80:
               case 81:
                  var1 = 1152;
                  break;
               case 89:
                  var1 = 1152;
                  break;
               case 101:
                  var1 = 1151;
                  break;
               default:
                  break;
            }
            break;
         case 3:
            switch (this.subtype) {
               case 62:
               case 64:
               case 74:
               case 75:
               case 76:
               case 77:
               case 78:
               case 79:
                  var1 = 1129;
                  break;
               case 63:
                  var1 = 1128;
                  break;
               case 65:
               case 66:
               case 67:
               case 68:
                  var1 = 1133;
                  break;
               case 69:
                  var1 = 1130;
                  break;
               case 73:
               case 88:
               case 89:
                  var1 = 1131;
                  break;
               case 86:
                  var1 = 1132;
                  break;
               case 87:
                  var1 = 1131;
                  break;
               case 97:
               case 99:
               case 100:
               case 101:
               case 102:
                  var1 = 1203;
                  break;
               default:
                  break;
            }
            break;
         case 4:
            switch (this.subtype) {
               case 66:
               case 67:
               case 70:
               case 72:
               case 73:
               case 74:
               case 75:
               case 76:
               case 87:
               case 88:
               case 89:
               case 98:
               case 103:
               case 104:
               case 105:
               case 106:
               case 107:
               case 108:
               case 110:
               case 112:
                  var1 = 1131;
                  break;
               case 97:
               case 99:
               case 100:
               case 101:
               case 102:
                  var1 = 1148;
                  break;
               case 109:
                  var1 = 1152;
                  break;
               default:
                  break;
            }
            break;
         default:
            break;
      }

      // No specific value: fall back to the trainer mode's per-category table
      if (var1 == -1) {
         GameMode var2 = GameMode.TRAINER;
         short[] var3;
         // A category outside the table, negative or too large, uses entry 0, so the lookup cannot
         // go out of bounds.
         if (this.category >= 0 && this.category < (var3 = var2.defaultSpeeds).length) {
            var1 = var3[this.category];
         } else {
            var1 = var2.defaultSpeeds[0];
         }
      }

      return var1;
   }

   @Override
   public final void render(Renderer var1) {
      // The static first frame is drawn only while frameHandle is set. onEvent clears it, after
      // which only the animator is drawn.
      if (this.frameHandle != null) {
         this.spriteFrames[0].draw(var1);
      }

      if (this.animator != null) {
         this.animator.render(var1);
      }

   }

   @Override
   public final void onTick(float var1, byte var2) {
      // Only units on the side other than the local side forward the effect to the battle screen.
      if (this.team != GameClient.world.getSideId()) {
         GameClient.clientHolder.battleScreen.onEffectApplied(this.team, var1, var2);
      }

   }

   @Override
   public final void dispose() {
      // Frees what this actor owns, the model and textures, and detaches from the shared sprite.
      // sprite is disposed but its reference is kept.
      if (this.model != null) {
         this.model.dispose();
         this.model = null;
      }

      if (this.textures != null) {
         for (Texture var2 : (ArrayList<Texture>) this.textures) {
            var2.dispose();
         }

         this.textures = null;
      }

      SpriteFrame var3;
      if ((var3 = this.sharedSprite) != null) {
         var3.removeListener(this);
         this.sharedSprite = null;
      }

      if (this.sprite != null) {
         this.sprite.dispose();
      }

   }

   @Override
   public final void onEvent(int var1, boolean var2) {
      // Only a true var2 builds the animator, using the frames from onCellChanged and var1.
      if (var2) {
         byte[] var3 = new byte[GameClient.world.getSlotCount(this.team)];

         for (byte var4 = 0; var4 < var3.length; ++var4) {
            Unit3 var5;
            if ((var5 = GameClient.world.getSlot(this.team, var4)) == null) {
               var3[var4] = -1;
            } else {
               var3[var4] = var5.getSlot();
            }
         }

         this.animator = new GridLayoutPanel(this.spriteFrames, var1);
         if (this.category == 2 && this.subtype == 37) {
            // The category 2, subtype 37 atlas cells get a cell size of 60.
            this.animator.cellSize = 60;
         }

         this.animator.build();
      }

      // Cleared on every call, so render stops drawing the static frame and getController returns
      // null.
      this.frameHandle = null;
   }
}
