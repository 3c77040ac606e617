/*
 * Abstract base for one sound voice: subclasses provide sample output, volume handling and the
 * finish test, while this class holds the shared pause, stop and fade flags and an onFinish
 * callback. The control methods only set these fields or register the voice with
 * VoiceMixer.instance.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;
import java.nio.ByteBuffer;
import org.slf4j.LoggerFactory;

public abstract class AudioVoice implements MediaControl, Disposable {

    static {
        LoggerFactory.getLogger(AudioVoice.class);
    }

    /**
     * 960 frames at 48000 samples per second is 20 ms; both values are static and shared by every
     * voice.
     */
    public static int frameSize = 960;
    public static int sampleRate = 48000;
    public byte type;
    public short priority;
    public AudioKind kind;
    public long lastTick = 0L;
    public boolean paused = false;
    public boolean stopped = false;
    public boolean fading = false;
    public long fadeStart;
    public long fadeEnd;
    public float volume = 0.0f;
    public Runnable onFinish = null;

    public AudioVoice(byte type, short priority, AudioKind kind) {
        this.type = type;
        this.priority = priority;
        this.kind = kind;
    }

    public abstract int readSamples(ByteBuffer buffer, int channels);

    @Override
    public abstract void setVolume(float volume);

    public abstract boolean isFinished();

    @Override
    public final void stop() {
        VoiceMixer mixer = VoiceMixer.instance;

        // Checking and adding under the mixer lock makes them one step, so this call never adds a
        // second copy of the voice.
        synchronized (mixer.lock) {
            if (!mixer.voices.contains(this)) {
                mixer.voices.add(this);
            }
        }

        paused = false;
    }

    @Override
    public final void pause() {
        paused = true;
    }

    @Override
    public final boolean isPlaying() {
        return stopped;
    }

    @Override
    public final void resume() {
        paused = false;
    }

    @Override
    public final void setMuted(boolean muted) {
        if (stopped) {
            return;
        }

        // Muting a running voice opens a 450 ms fade window starting now, and is ignored if a fade
        // is already open; unmuting, or muting while paused, sets stopped instead and notifies the
        // fanfare listener, if one is set, for FANFARE voices.
        if (muted && !paused) {
            if (fading) {
                return;
            }

            fading = true;
            fadeStart = System.currentTimeMillis();
            fadeEnd = System.currentTimeMillis() + 450L;
        } else {
            stopped = true;

            if (kind == AudioKind.FANFARE && GameClient.fanfareListener != null) {
                GameClient.fanfareListener.finish();
            }
        }
    }

    @Override
    public final byte getState() {
        return type;
    }

    @Override
    public final short getStatus() {
        return priority;
    }

    @Override
    public final boolean isReady() {
        return fading;
    }

    @Override
    public final void post(Runnable r) {
        onFinish = r;
    }
}
