/*
 * Plays one asset track through its own MediaPlayer. isPrepared mirrors whether the player can
 * start: the constructor prepares it, stop clears the flag, and the next play prepares again
 * before starting, since a stopped MediaPlayer will not start until it is prepared. Pause keeps
 * the flag, so play resumes where the track was paused.
 */
package com.dradarix.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dradarix.framework.Music;

import java.io.IOException;

/**
 * Stopped means not prepared: play prepares the track again first.
 */
public class AndroidMusic implements Music {
    MediaPlayer mediaPlayer;
    boolean isPrepared = false;

    public AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
        mediaPlayer = new MediaPlayer();
        try {
            // MediaPlayer no longer needs the descriptor once setDataSource returns, so closing it
            // in finally works whether or not prepare succeeds. On failure it is still closed
            // before the IOException reaches AndroidAudio.
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(), assetDescriptor.getLength());
            mediaPlayer.prepare();
            isPrepared = true;
        } finally {
            assetDescriptor.close();
        }
    }

    @Override
    public void play() {
        // Calling play on a playing track leaves it running instead of restarting it.
        if (mediaPlayer.isPlaying())
            return;
        try {
            if (!isPrepared) {
                mediaPlayer.prepare();
                isPrepared = true;
            }
            mediaPlayer.start();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't prepare the music", e);
        }
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
        // After stop, isStopped stays true until play prepares the player again.
        isPrepared = false;
    }

    @Override
    public void pause() {
        // Pausing a track that is not playing does nothing.
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void seekBegin() {
        // Moves to the start without changing whether the track plays.
        mediaPlayer.seekTo(0);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean isStopped() {
        return !isPrepared;
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public void dispose() {
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        // After release this object cannot be used again.
        mediaPlayer.release();
    }
}
