/*
 * Turns asset files into playable music and sounds. Each music track gets its own MediaPlayer
 * through AndroidMusic, while every sound is loaded into the one SoundPool made here and wrapped
 * with its sample id in AndroidSound. Load failures surface as unchecked exceptions that name the
 * file.
 */
package com.dradarix.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dradarix.framework.Audio;
import com.dradarix.framework.Music;
import com.dradarix.framework.Sound;

import java.io.IOException;

/**
 * Music streams through a MediaPlayer each; sounds are loaded into one shared SoundPool.
 */
public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // Lets up to 20 sounds play at the same moment.
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Music createMusic(String file) {
        try {
            // AndroidMusic closes the descriptor itself once the player is set up.
            return new AndroidMusic(assets.openFd(file));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + file + "'", e);
        }
    }

    @Override
    public Sound createSound(String file) {
        // Try-with-resources closes the descriptor as soon as load returns.
        try (AssetFileDescriptor assetDescriptor = assets.openFd(file)) {
            return new AndroidSound(soundPool, soundPool.load(assetDescriptor, 0));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + file + "'", e);
        }
    }
}
