/*
 * Decodes one compressed audio packet into per-channel sample buffers. decodePacket points the
 * shared BitReader at the packet bytes and reads a mode and window flags. It prepares pcm through
 * resetPcm, then, under a lock on the mode's shared MappingDecoder, runs these steps in order:
 * floor decoding, coupling propagation, residue decoding per submap, uncoupling, floor
 * application, inverseTransform and windowing. Results stay in pcm, with pcmEnd, startTick,
 * endTick and capacity describing them, and each call overwrites those left by the previous
 * packet.
 */
package app.ui;

public final class AudioPacketDecoder {
   /**
    * One buffer per channel, reused across packets, so a buffer may be longer than pcmEnd and only
    * its first pcmEnd samples belong to the current packet.
    */
   public float[][] pcm = new float[0][];
   public BitReader reader = new BitReader();
   public int previousWindowFlag;
   /**
    * Used directly as the index into codec.blockSizes, config.windows and config.windowBuffers; a
    * non-zero value also causes the two window flags to be read.
    */
   public int blockFlag;
   public int nextWindowFlag;
   public int pcmEnd;
   public int mode;
   public int capacity;
   public long startTick;
   public long endTick;
   public DecoderSetup config;

   public AudioPacketDecoder(DecoderSetup config) {
      this.config = config;
   }

   /**
    * Returns 0 on success and -1 when the leading bit is set or a header read returns -1; on -1,
    * pcm and the timing fields keep their earlier contents.
    */
   public final int decodePacket(ByteStream packet) {
      CodecTables codec = this.config.codec;
      BitReader reader = this.reader;
      byte[] bytes = packet.bytes;
      int offset = packet.position;
      int length = packet.limit;
      // Reader counters are reset so no bit position from the previous packet carries over.
      reader.byteIndex = offset;
      reader.data = bytes;
      reader.bytesRead = 0;
      reader.bitIndex = 0;
      reader.limit = length;
      if (reader.readBits(1) != 0) {
         return -1;
      }

      int modeIndex;
      if ((modeIndex = this.reader.readBits(this.config.mappingBits)) == -1) {
         return -1;
      }

      this.mode = modeIndex;
      // With blockFlag 0 both window flags are forced to 0, so the window lookup needs no header
      // bits.
      if ((this.blockFlag = codec.mappings[modeIndex].hasSubmaps) != 0) {
         this.previousWindowFlag = this.reader.readBits(1);
         if ((this.nextWindowFlag = this.reader.readBits(1)) == -1) {
            return -1;
         }
      } else {
         this.previousWindowFlag = 0;
         this.nextWindowFlag = 0;
      }

      this.startTick = packet.startTick;
      this.endTick = packet.endTick - 3L;
      this.capacity = packet.capacity;
      this.pcmEnd = codec.blockSizes[this.blockFlag];
      // pcmEnd must be set first, because resetPcm sizes and clears each channel by it.
      this.resetPcm();

      int currentMode = this.mode;
      int mappingType = codec.mapIndexes[codec.mappings[currentMode].mappingIndex];
      ModeDescriptor descriptor = ModeDescriptor.modes[mappingType];
      Object residue = this.config.residues[currentMode];
      MappingDecoder decoder = (MappingDecoder) descriptor;
      // The MappingDecoder comes from the static ModeDescriptor.modes table, so its scratch arrays
      // are shared by every decoder using that mapping type; the lock keeps two packets from
      // mixing their bundles and floor memos.
      synchronized (decoder) {
         DecoderSetup config = this.config;
         CodecTables tables = config.codec;
         MappingSetup table = (MappingSetup) residue;
         ChannelMapping mapping = table.lookupTable;
         ModeInfo modeInfo = table.modeInfo;
         int flag = this.blockFlag;
         int end;
         this.pcmEnd = end = tables.blockSizes[flag];
         float[] window = config.windows[flag][this.previousWindowFlag][this.nextWindowFlag][modeInfo.windowType];
         // Scratch arrays grow only when shorter than channelCount and are never shrunk.
         if (decoder.pcmBundle == null || decoder.pcmBundle.length < tables.channelCount) {
            int channels = tables.channelCount;
            decoder.pcmBundle = new float[channels][];
            decoder.nonZero = new int[channels];
            decoder.zeroBundle = new int[channels];
            decoder.floorMemo = new Object[channels];
         }

         // decode the floor of every channel
         for (int ch = 0; ch < tables.channelCount; ch++) {
            float[] channel = this.pcm[ch];
            int submap = mapping.channelMap[ch];
            // The channel's previous memo is passed in and replaced by the result; a null result
            // marks the channel as unused for this packet.
            decoder.floorMemo[ch] = table.floorDecoders[submap].decodeFloor(this, table.floorStates[submap], decoder.floorMemo[ch]);
            if (decoder.floorMemo[ch] != null) {
               decoder.nonZero[ch] = 1;
            } else {
               decoder.nonZero[ch] = 0;
            }

            // Only the first end/2 samples are cleared because the residue fills that half;
            // inverseTransform later writes the full block.
            for (int i = 0; i < end / 2; i++) {
               channel[i] = 0.0F;
            }
         }

         // coupled channels are non-zero when either of them is
         for (int i = 0; i < mapping.couplingCount; i++) {
            int[] nonZero = decoder.nonZero;
            int first = mapping.couplingA[i];
            // Both channels of a pair are marked non-zero if either is, so the residue decoder is
            // asked to fill both.
            if (nonZero[first] != 0 || nonZero[mapping.couplingB[i]] != 0) {
               nonZero[first] = 1;
               nonZero[mapping.couplingB[i]] = 1;
            }
         }

         // decode the residue of every submap
         for (int submapIndex = 0; submapIndex < mapping.submapCount; submapIndex++) {
            int count = 0;
            // Channels of this submap are gathered in channel order, with zeroBundle holding 1 for
            // those with a floor. Example: channelMap {0,1,0} and submap 0 give bundle {pcm[0],
            // pcm[2]} and count 2.
            for (int ch = 0; ch < tables.channelCount; ch++) {
               if (mapping.channelMap[ch] == submapIndex) {
                  if (decoder.nonZero[ch] != 0) {
                     decoder.zeroBundle[count] = 1;
                  } else {
                     decoder.zeroBundle[count] = 0;
                  }

                  decoder.pcmBundle[count++] = this.pcm[ch];
               }
            }

            table.residueDecoders[submapIndex].decodeResidue(this, table.residueStates[submapIndex], decoder.pcmBundle, decoder.zeroBundle, count);
         }

         // undo the channel coupling
         for (int n5 = mapping.couplingCount - 1; n5 >= 0; n5--) {
            float[][] pcm = this.pcm;
            float[] k5 = pcm[mapping.couplingA[n5]];
            float[] c5 = pcm[mapping.couplingB[n5]];
            for (int i5 = 0; i5 < end / 2; i5++) {
               float p5 = k5[i5];
               float h5 = c5[i5];
               if (p5 > 0.0F) {
                  if (h5 > 0.0F) {
                     k5[i5] = p5;
                     c5[i5] = p5 - h5;
                  } else {
                     c5[i5] = p5;
                     k5[i5] = p5 + h5;
                  }
               } else if (h5 > 0.0F) {
                  k5[i5] = p5;
                  c5[i5] = p5 + h5;
               } else {
                  c5[i5] = p5;
                  k5[i5] = p5 - h5;
               }
            }
         }

         // apply the decoded floor curves
         for (int ch = 0; ch < tables.channelCount; ch++) {
            float[] channel = this.pcm[ch];
            int submap = mapping.channelMap[ch];
            // applyFloor receives the memo stored for that channel, which is null for unused
            // channels.
            table.floorDecoders[submap].applyFloor(this, table.floorStates[submap], decoder.floorMemo[ch], channel);
         }

         for (int ch = 0; ch < tables.channelCount; ch++) {
            float[] channel = this.pcm[ch];
            SpectrumBuffer mdct = (SpectrumBuffer) config.windowBuffers[this.blockFlag][0];
            this.inverseTransform(mdct, channel);
         }

         for (int ch = 0; ch < tables.channelCount; ch++) {
            float[] channel = this.pcm[ch];
            // Windowing and clearing both cover all end samples, the full block written by
            // inverseTransform.
            if (decoder.nonZero[ch] != 0) {
               for (int i = 0; i < end; i++) {
                  channel[i] *= window[i];
               }
            } else {
               for (int i = 0; i < end; i++) {
                  channel[i] = 0.0F;
               }
            }
         }
      }

      return 0;
   }

   /**
    * Keeps each channel buffer at least pcmEnd long and clears its first pcmEnd samples; missing
    * or shorter buffers are replaced by new zeroed arrays of exactly pcmEnd. Replacing the outer
    * array drops every existing buffer.
    */
   private void resetPcm() {
      CodecTables codec = this.config.codec;
      int channels;
      if (this.pcm.length < (channels = codec.channelCount)) {
         this.pcm = new float[channels][];
      }

      for (int ch = 0; ch < codec.channelCount; ch++) {
         float[] channel = this.pcm[ch];
         if (channel != null && channel.length >= this.pcmEnd) {
            for (int i = 0; i < this.pcmEnd; i++) {
               this.pcm[ch][i] = 0.0F;
            }
         } else {
            this.pcm[ch] = new float[this.pcmEnd];
         }
      }
   }

   // inverse MDCT of one channel, in place
   private void inverseTransform(SpectrumBuffer mdct, float[] data) {
      // work and out are scratch arrays reused for every channel of this block size, so the whole
      // transform runs under this lock.
      synchronized (mdct) {
         int n = mdct.size;
         if (mdct.work.length < n / 2) {
            mdct.work = new float[n / 2];
         }

         if (mdct.out.length < n / 2) {
            mdct.out = new float[n / 2];
         }

         float[] work = mdct.work;
         float[] out = mdct.out;
         float[] trig = mdct.twiddle;
         int half = n >>> 1;
         int quarter = n >>> 2;
         int eighth = n >>> 3;

         // rotate the input into the work buffer
         int in = 1;
         int w = 0;
         int t = half;
         for (int i = 0; i < eighth; i++) {
            t -= 2;
            work[w++] = -data[in + 2] * trig[t + 1] - data[in] * trig[t];
            work[w++] = data[in] * trig[t + 1] - data[in + 2] * trig[t];
            in += 4;
         }

         in = half - 4;
         for (int i = 0; i < eighth; i++) {
            t -= 2;
            work[w++] = data[in + 2] * trig[t] + data[in] * trig[t + 1];
            work[w++] = data[in] * trig[t] - data[in + 2] * trig[t + 1];
            in -= 4;
         }

         // first butterfly stage
         int upper = quarter;
         int lower = 0;
         t = half;
         for (int i = 0; i < quarter; i += 2) {
            float x0 = work[upper];
            float x1 = work[lower];
            float diff0 = x0 - x1;
            out[quarter + i] = x0 + x1;
            upper++;
            lower++;
            float diff1 = work[upper] - work[lower];
            t -= 4;
            out[i] = diff1 * trig[t + 1] + diff0 * trig[t];
            out[i + 1] = diff1 * trig[t] - diff0 * trig[t + 1];
            out[quarter + i + 1] = work[upper] + work[lower];
            upper++;
            lower++;
         }

         // remaining butterfly stages, swapping the buffers after each one
         for (int stage = 0; stage < mdct.stages - 3; stage++) {
            int span = n >>> (stage + 2);
            int step = 1 << (stage + 3);
            int base = half - 2;
            int trigIndex = 0;
            for (int r = 0; r < span >>> 2; r++) {
               int p0 = base;
               int p1 = p0 - (span >> 1);
               float cos = trig[trigIndex];
               float sin = trig[trigIndex + 1];
               base -= 2;
               for (int s = 0; s < 2 << stage; s++) {
                  float a0 = out[p0];
                  float b0 = out[p1];
                  float diffEven = a0 - b0;
                  work[p0] = a0 + b0;
                  float a1 = out[p0 + 1];
                  float b1 = out[p1 + 1];
                  float diffOdd = a1 - b1;
                  work[p0 + 1] = a1 + b1;
                  work[p1 + 1] = diffOdd * cos - diffEven * sin;
                  work[p1] = diffOdd * sin + diffEven * cos;
                  p0 -= span;
                  p1 -= span;
               }

               trigIndex += step;
            }

            float[] swap = out;
            out = work;
            work = swap;
         }

         // bit reversal
         int bit = 0;
         int lo = 0;
         int hi = half - 1;
         int trigIndex = n;
         for (int i = 0; i < eighth; i++) {
            int p0 = mdct.bitReverse[bit++];
            int p1 = mdct.bitReverse[bit++];
            float diffEven = out[p0] - out[p1 + 1];
            float sumOdd = out[p0 - 1] + out[p1];
            float sumEven = out[p0] + out[p1 + 1];
            float diffOdd = out[p0 - 1] - out[p1];
            float t0 = trig[trigIndex++];
            float t1 = trig[trigIndex++];
            work[lo++] = (sumEven + diffEven * t1 + sumOdd * t0) * 0.5F;
            work[hi--] = (-diffOdd + sumOdd * t1 - diffEven * t0) * 0.5F;
            work[lo++] = (diffOdd + sumOdd * t1 - diffEven * t0) * 0.5F;
            work[hi--] = (sumEven - diffEven * t1 - sumOdd * t0) * 0.5F;
         }

         // final rotation back into the channel
         int src = 0;
         int o1 = quarter;
         int o2 = quarter - 1;
         int o3 = quarter + half;
         int o4 = o3 - 1;
         t = half;
         for (int i = 0; i < quarter; i++) {
            float re = work[src];
            float im = work[src + 1];
            float c0 = trig[t];
            float s0 = trig[t + 1];
            float sum = -(im * s0 + re * c0);
            float diff = re * s0 - im * c0;
            data[o1] = -diff;
            data[o2] = diff;
            data[o3] = sum;
            data[o4] = sum;
            o1++;
            o2--;
            o3++;
            o4--;
            src += 2;
            t += 2;
         }
      }
   }
}
