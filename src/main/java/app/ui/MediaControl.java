/*
 * Playback control contract in which implementations supply state queries and controls, while
 * isReady defaults to false, seek does nothing and post throws.
 */
package app.ui;

public interface MediaControl {
  byte getState();
  short getStatus();

  boolean isPlaying();

  default boolean isReady() {
    return false;
  }

  void pause();

  void resume();

  void setMuted(boolean paramBoolean);

  void setSpeed(float paramFloat);

  void setVolume(float paramFloat);

  void stop();

  default void seek(float ms) {}

  default void post(Runnable r) {
    throw new UnsupportedOperationException();
  }
}
