/*
 * One shared instance holds the voice list and a separate lock object. The class itself
 * synchronizes nothing, so callers must hold lock while they touch voices.
 */
package app.ui;

import java.util.ArrayList;

/**
 * The voices to be mixed, shared by all of them; AudioVoice.stop adds a voice here. The list is
 * changed only under lock. No output plays it yet: the sound system is a stand-in (SoundManager).
 */
public final class VoiceMixer {
    public static final VoiceMixer instance = new VoiceMixer();
    public final Object lock = new Object();
    public final ArrayList<AudioVoice> voices = new ArrayList<>();
}
