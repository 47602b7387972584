/*
 * Prepares its player synchronously on construction, so a track can play as soon as it is made.
 * stop clears the prepared flag, and play prepares again.
 */
package com.drarano.landergameframework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A MediaPlayer kept in the states it accepts: prepared when made, prepared again before playing
 * after stop, and paused only while playing.
 */
public class AndroidMusic implements Music {
	private final MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * False only between a stop and the next play.
	 */
	private boolean prepared;

	public AndroidMusic(AssetFileDescriptor descriptor) throws IOException {
		mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
				descriptor.getLength());
		mediaPlayer.prepare();
		prepared = true;
	}

	@Override
	public void play() {
		// Returning here keeps a repeated play from calling start again.
		if (mediaPlayer.isPlaying()) {
			return;
		}
		try {
			if (!prepared) {
				mediaPlayer.prepare();
				prepared = true;
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't prepare music", e);
		}
		mediaPlayer.start();
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	@Override
	public void stop() {
		// Skipped when already stopped, so a second stop makes no MediaPlayer call.
		if (prepared) {
			mediaPlayer.stop();
			prepared = false;
		}
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}
}
