/*
 * Loads 41 numbered PNG textures from the owner's asset store and animates billboard particles
 * through them as frames. The constructor loads the textures, then builds one TextureRegion and
 * one aspect region per texture, both kept at the same index as the texture. allocateChannels
 * binds the life and texture-region channels, so it must run before update. On each update, every
 * particle's life percentage picks a frame, and that frame's UVs and half-size are written into
 * the particle's region channel. dispose calls delete on the store for each numbered path that
 * exists.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.particles.ParallelArray;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencerExt;

public final class AnimatedRegionInfluencer extends RegionInfluencerExt.AnimatedExt {
   public Texture[] textures;
   public TextureRegion[] regionObjects;
   public BillboardParticleBatch batch;
   public ParallelArray.FloatChannel lifeChannel;
   public ParallelArray.FloatChannel regionChannel;
   public final AssetOwner owner;

   /**
    * Requires owner.assets to be non-null, because the copy below reads indices 0 through 40 of
    * the loaded array.
    */
   public AnimatedRegionInfluencer(AssetOwner owner, BillboardParticleBatch batch) {
      this.owner = owner;
      Texture[] loaded = this.loadTextures();
      Texture[] copied = new Texture[41];
      copied[0] = loaded[0];
      copied[1] = loaded[1];
      copied[2] = loaded[2];
      copied[3] = loaded[3];
      copied[4] = loaded[4];
      copied[5] = loaded[5];
      copied[6] = loaded[6];
      copied[7] = loaded[7];
      copied[8] = loaded[8];
      copied[9] = loaded[9];
      copied[10] = loaded[10];
      copied[11] = loaded[11];
      copied[12] = loaded[12];
      copied[13] = loaded[13];
      copied[14] = loaded[14];
      copied[15] = loaded[15];
      copied[16] = loaded[16];
      copied[17] = loaded[17];
      copied[18] = loaded[18];
      copied[19] = loaded[19];
      copied[20] = loaded[20];
      copied[21] = loaded[21];
      copied[22] = loaded[22];
      copied[23] = loaded[23];
      copied[24] = loaded[24];
      copied[25] = loaded[25];
      copied[26] = loaded[26];
      copied[27] = loaded[27];
      copied[28] = loaded[28];
      copied[29] = loaded[29];
      copied[30] = loaded[30];
      copied[31] = loaded[31];
      copied[32] = loaded[32];
      copied[33] = loaded[33];
      copied[34] = loaded[34];
      copied[35] = loaded[35];
      copied[36] = loaded[36];
      copied[37] = loaded[37];
      copied[38] = loaded[38];
      copied[39] = loaded[39];
      copied[40] = loaded[40];
      this.textures = copied;
      this.regionObjects = new TextureRegion[41];
      // The regions list is filled in the same order as textures, so a frame index selects the
      // matching texture and region together.
      ActorList list = new ActorList(false, 41, RegionInfluencer.AspectTextureRegion.class);
      this.regions = list;
      list.ensureCapacity(this.textures.length);

      // textures.length is 41 here, so indices 0 to 40 are filled.
      for(int i = 0; i < this.textures.length; ++i) {
         this.regionObjects[i] = new TextureRegion(this.textures[i]);
         this.regions.add(new RegionInfluencer.AspectTextureRegion(this.regionObjects[i]));
      }

      this.batch = batch;
   }

   @Override
   public final void update() {
      int offset = 0;
      // The life channel keeps its life percentage at offset 2 of each particle's stride, so
      // reading starts at the first particle's percentage.
      int lifeOffset = 2;

      // Walks the region channel one particle at a time, while lifeOffset advances through the
      // life channel by its own stride in step.
      for(int end = this.controller.particles.size * this.regionChannel.strideSize; offset < end; offset += this.regionChannel.strideSize) {
         // The frame is chosen from the particle's life percentage.
         int index = Math.min(this.textures.length - 1, (int)(this.lifeChannel.data[lifeOffset] * (float)this.textures.length));
         // For example, a percentage of 0.5 gives (int)(0.5 * 41) = 20. A percentage of 1.0 gives
         // 41, which the min clamps to 40.
         RegionInfluencer.AspectTextureRegion region = (RegionInfluencer.AspectTextureRegion)this.regions.get(index);
         // The batch holds one texture and this call runs for every particle, so the texture left
         // set is the one chosen for the last particle.
         this.batch.setTexture(this.textures[index]);
         float[] data = this.regionChannel.data;
         data[offset + 0] = region.u;
         data[offset + 1] = region.v;
         data[offset + 2] = region.u2;
         data[offset + 3] = region.v2;
         // Offsets 4 and 5 are the half width and half height. The half height comes from the
         // region's aspect ratio, so frames keep their proportions.
         data[offset + 4] = 0.5F;
         data[offset + 5] = region.halfInvAspectRatio;
         lifeOffset += this.lifeChannel.strideSize;
      }

   }

   @Override
   public final RegionInfluencerExt.AnimatedExt copy() {
      // The copy shares owner and batch but runs the constructor again, which loads all textures
      // once more.
      return new AnimatedRegionInfluencer(this.owner, this.batch);
   }

   @Override
   public final void allocateChannels() {
      this.lifeChannel = (ParallelArray.FloatChannel)this.controller.particles.addChannel(ParticleChannels.Life);
      this.regionChannel = (ParallelArray.FloatChannel)this.controller.particles.addChannel(ParticleChannels.TextureRegion);
   }

   @Override
   public final void dispose() {
      for(int i = 0; i < 41; ++i) {
         if (this.owner.assets.exists(this.owner.pathPrefix + (i + 1) + ".png")) {
            this.owner.assets.delete(this.owner.pathPrefix + (i + 1) + ".png");
         }
      }

   }

   /**
    * Each path is the owner's pathPrefix followed by 1 through 41 and ".png". The get is made
    * while holding the asset store's lock. When no store exists, the method returns an empty
    * array.
    */
   public final Texture[] loadTextures() {
      if (this.owner.assets != null) {
         Texture[] loaded = new Texture[41];

         for(int i = 0; i < 41; ++i) {
            String path = this.owner.pathPrefix + (i + 1) + ".png";
            this.owner.assets.load(path);
            Object asset;
            synchronized(this.owner.assets) {
               asset = this.owner.assets.get(Texture.class, path);
            }
            loaded[i] = (Texture)asset;
         }

         return loaded;
      } else {
         return new Texture[0];
      }
   }
}
