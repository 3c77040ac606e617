/*
 * Oscillator whose left and right amplitudes come from a shared sine table and are scaled by a
 * phase that changes on each call. Each generate call advances the phase once and writes one
 * sample at this oscillator's index, using the amplitudes the last initialize read.
 */
package app.ui;

/**
 * An {@link Oscillator} with separate left and right amplitudes
 */
public final class SineOscillator extends Oscillator {
        public float rightAmp;

        public SineOscillator(int index) {
                super(index);
        }

        @Override
        public void setup(BitReader data, ConfigSource owner, Crc16 decoder) {
                super.setup(data, owner, decoder);
        }

        @Override
        public void initialize(BitReader data, ConfigSource ctx) {
                if(enabled != 0) {
                        float[] waveform = ChunkManager.sineTable;
                        // Each readBits(6) gives an index from 0 to 63. Left is read before right,
                        // so the order of the bits in the stream decides which amplitude is which.
                        leftAmp = waveform[data.readBits(6)];
                        rightAmp = waveform[data.readBits(6)];
                }
        }

        @Override
        public boolean isActive(BitReader data) {
                return super.isActive(data);
        }

        @Override
        public boolean generate(int channelConfig, SampleBuffer leftBuf, SampleBuffer rightBuf) {
                if(enabled != 0) {
                        // The phase advances once per call in every channel mode. For example,
                        // phase 0.5, step 2 and offset 0.1 give 1.1.
                        phase = phase * phaseStep + phaseOffset;

                        // Mode 0 writes both buffers, 1 writes only the left, and any other value
                        // writes only the right.
                        if(channelConfig == 0) { // Process left and right channels
                                float leftOut = phase * leftAmp;
                                float rightOut = phase * rightAmp;

                                leftBuf.samples[index] = leftOut;
                                rightBuf.samples[index] = rightOut;
                        } else if(channelConfig == 1) { // Process left channel only
                                float leftOut = phase * leftAmp;

                                leftBuf.samples[index] = leftOut;
                        } else { // Process right channel only
                                float rightOut = phase * rightAmp;

                                rightBuf.samples[index] = rightOut;
                        }
                }

                // Returns true whether or not the oscillator is enabled.
                return true;
        }
}
