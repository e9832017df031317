/*
 * Control for a music track: play, pause and stop, looping, volume, rewinding to the start, state
 * queries and release through dispose.
 */
package com.dradarix.framework;

public interface Music {
    void play();

    void stop();

    void pause();

    void setLooping(boolean looping);

    void setVolume(float volume);

    void seekBegin();

    public boolean isPlaying();

    public boolean isStopped();

    public boolean isLooping();

    void dispose();
}
