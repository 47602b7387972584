/*
 * Opens each asset as a file descriptor, which the try block closes when the call returns. Every
 * track gets its own MediaPlayer, and all sounds go into one SoundPool that plays at most 20 at a
 * time.
 */
package com.drarano.landergameframework;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.Context;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Plays music through MediaPlayer and sounds through SoundPool, both from the app's assets.
 */
public class AndroidAudio implements Audio {
	private final AssetManager assets;
	private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

	public AndroidAudio(Context context) {
		this.assets = context.getAssets();
	}

	@Override
	public Music createMusic(String fileName) {
		try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
			return new AndroidMusic(descriptor);
		} catch (IOException e) {
			// Load failures are rethrown unchecked with the file name, so a missing asset fails at
			// load time rather than returning null.
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	@Override
	public Sound createSound(String fileName) {
		try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
			return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
